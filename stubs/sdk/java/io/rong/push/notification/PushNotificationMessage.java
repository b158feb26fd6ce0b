// Stand-in for the RongCloud IM SDK: what a push notification shows: the conversation, the sender's name and the text.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String targetId;
    private final String senderName;
    private final String pushContent;

    public PushNotificationMessage(String targetId, String senderName, String pushContent) {
        this.targetId = targetId;
        this.senderName = senderName;
        this.pushContent = pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushContent() {
        return pushContent;
    }
}
