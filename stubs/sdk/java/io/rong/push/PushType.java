// Stand-in for the RongCloud IM SDK: the channel a push notification came through.
package io.rong.push;

public enum PushType {
    /** The stand-in's own channel: notifications for messages that arrive while connected. */
    RONG
}
