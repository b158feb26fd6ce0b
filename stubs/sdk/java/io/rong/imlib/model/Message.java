// Stand-in for the RongCloud IM SDK: one message of a conversation, with its sender, time and expansion map.
package io.rong.imlib.model;

import java.util.HashMap;
import java.util.Map;

public class Message {
    private long messageId;
    private String targetId;
    private String senderUserId;
    private long sentTime;
    private MessageContent content;
    private boolean canIncludeExpansion;
    private HashMap<String, String> expansion;

    /** Only private conversations exist, so the type needs no field. */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.content = content;
        return message;
    }

    /** The server's id, 0 until the message is sent. */
    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /** The other user of the conversation, whoever sent the message. */
    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setCanIncludeExpansion(boolean canIncludeExpansion) {
        this.canIncludeExpansion = canIncludeExpansion;
    }

    /** Kept only once expansion has been allowed with setCanIncludeExpansion(true). */
    public void setExpansion(HashMap<String, String> expansion) {
        if (canIncludeExpansion) {
            this.expansion = expansion;
        }
    }

    public Map<String, String> getExpansion() {
        return expansion;
    }
}
