// Stand-in for the RongCloud IM SDK: notification settings; the interceptor sees every notification before it is posted.
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public class NotificationConfig {
    private Interceptor interceptor;

    public interface Interceptor {
        /** Returning true posts no notification for the message. */
        boolean isNotificationIntercepted(Message message);

        /** Returning true posts the notification with high priority. */
        boolean isHighPriorityMessage(Message message);

        /** May replace the PendingIntent (a broadcast to the kit) that a tap on the notification fires. */
        PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent);

        /** May change the channel before it is created. */
        NotificationChannel onRegisterChannel(NotificationChannel channel);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
