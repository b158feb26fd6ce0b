// Stand-in for the RongCloud IM SDK: the kit's entry: init, connection and the app-wide hooks.
package io.rong.imkit;

import android.app.Application;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.notification.MessageNotificationHelper;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the kit afresh: any connection is dropped, and the unread counts and notifications
     * follow the client's messages. The stub server serves one app, so the key selects nothing.
     */
    public static void init(Application application, String appKey, boolean enablePush) {
        RongIMClient client = RongIMClient.getInstance();
        client.reset();
        UnReadMessageManager.getInstance().reset();
        client.addMessageStoreListener(UnReadMessageManager.getInstance());
        MessageNotificationHelper.init(application, enablePush);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /** Fills the cache and refreshes any conversation screen that shows the user. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        UnReadMessageManager.getInstance().addObserver(types, observer);
    }
}
