// Stand-in for the RongCloud IM SDK: a conversation with one target, its latest message and its unread count.
package io.rong.imlib.model;

public class Conversation {

    /** The stub server carries one-to-one chats only. */
    public enum ConversationType {
        PRIVATE
    }

    private final String targetId;
    private final MessageContent latestMessage;
    private final long sentTime;
    private final int unreadMessageCount;

    public Conversation(String targetId, MessageContent latestMessage, long sentTime, int unreadMessageCount) {
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    /** When the latest message was sent, in ms. */
    public long getSentTime() {
        return sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
