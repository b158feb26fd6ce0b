// Stand-in for the RongCloud IM SDK: a conversation with one target and its latest message.
package io.rong.imlib.model;

public class Conversation {

    /** The stub server carries one-to-one chats only. */
    public enum ConversationType {
        PRIVATE
    }

    private final String targetId;
    private final MessageContent latestMessage;
    private final long sentTime;

    public Conversation(String targetId, MessageContent latestMessage, long sentTime) {
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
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
}
