// Stand-in for the RongCloud IM SDK: the kit's entry for sending and for the conversation screen's click listener.
package io.rong.imkit;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static ConversationClickListener conversationClickListener;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /**
     * Uploads an image message's file and sends it. The server has no push fields: a notification
     * shows the message itself, so pushContent and pushData are not sent.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, callback);
    }
}
