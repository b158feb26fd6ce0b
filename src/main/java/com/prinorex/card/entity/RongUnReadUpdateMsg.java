/*
 * Event that carries one unread count, set in the constructor and read by getCount, with no
 * setter.
 */
package com.prinorex.card.entity;

/**
 * 融云私聊未读数变化(粘性事件)
 */

public class RongUnReadUpdateMsg {

    private int count;

    public RongUnReadUpdateMsg(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
