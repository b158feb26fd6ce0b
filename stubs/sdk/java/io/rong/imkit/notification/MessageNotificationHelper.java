// Stand-in for the RongCloud IM SDK: the push channel; posts a notification for each message another user sends while
// connected, and handles its tap through the app's push listener or by opening the conversation.
package io.rong.imkit.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

public class MessageNotificationHelper implements RongIMClient.MessageStoreListener {
    private static final String ACTION_CLICKED = ".rong.NOTIFICATION_CLICKED";
    private static final String CHANNEL_ID = "rong_messages";
    private static final String EXTRA_TARGET_ID = "targetId";
    private static final String EXTRA_SENDER_NAME = "senderName";
    private static final String EXTRA_CONTENT = "pushContent";

    private static Application receiverHost;

    private final Context context;
    private final boolean enabled;

    private MessageNotificationHelper(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    /** For the kit's init: registers the tap receiver (once per application) and follows the client's messages. */
    public static void init(Application application, boolean enablePush) {
        if (receiverHost != application) {
            receiverHost = application;
            IntentFilter filter = new IntentFilter(application.getPackageName() + ACTION_CLICKED);
            if (Build.VERSION.SDK_INT >= 33) {
                application.registerReceiver(new ClickReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                application.registerReceiver(new ClickReceiver(), filter);
            }
        }
        RongIMClient.getInstance().addMessageStoreListener(new MessageNotificationHelper(application, enablePush));
    }

    @Override
    public void onMessagesChanged(List<Message> added, boolean firstSync) {
        // The messages loaded on connect are history, not arrivals.
        if (firstSync || !enabled) {
            return;
        }
        String me = RongIMClient.getInstance().getCurrentUserId();
        for (Message message : added) {
            if (!message.getSenderUserId().equals(me)) {
                show(message);
            }
        }
    }

    private void show(Message message) {
        NotificationConfig.Interceptor interceptor = RongConfigCenter.notificationConfig().getInterceptor();
        if (interceptor != null && interceptor.isNotificationIntercepted(message)) {
            return;
        }
        boolean high = interceptor != null && interceptor.isHighPriorityMessage(message);
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        PushNotificationMessage push = new PushNotificationMessage(message.getTargetId(),
                sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId(),
                describe(message.getContent()));
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (listener != null && listener.preNotificationMessageArrived(context, PushType.RONG, push)) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Messages",
                    high ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
            if (interceptor != null) {
                channel = interceptor.onRegisterChannel(channel);
            }
            manager.createNotificationChannel(channel);
            channelId = channel.getId();
        }
        Intent intent = new Intent(context.getPackageName() + ACTION_CLICKED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_TARGET_ID, push.getTargetId())
                .putExtra(EXTRA_SENDER_NAME, push.getSenderName())
                .putExtra(EXTRA_CONTENT, push.getPushContent());
        int id = push.getTargetId().hashCode();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);
        if (interceptor != null) {
            pendingIntent = interceptor.onPendingIntent(pendingIntent, intent);
        }
        int icon = context.getApplicationInfo().icon;
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(push.getSenderName())
                .setContentText(push.getPushContent())
                .setWhen(message.getSentTime())
                .setPriority(high ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
        if (listener != null) {
            listener.afterNotificationMessageArrived(context, PushType.RONG, push);
        }
    }

    private static String describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return content instanceof ImageMessage ? "[Image]" : "";
    }

    /** Receives the taps on the notifications. */
    private static final class ClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushNotificationMessage push = new PushNotificationMessage(intent.getStringExtra(EXTRA_TARGET_ID),
                    intent.getStringExtra(EXTRA_SENDER_NAME), intent.getStringExtra(EXTRA_CONTENT));
            PushEventListener listener = RongPushClient.getPushEventListener();
            if (listener == null || !listener.onNotificationMessageClicked(context, PushType.RONG, push)) {
                RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, push.getTargetId());
            }
        }
    }
}
