/*
 * Event that carries one int list position, set once in the constructor and read back by
 * getPosition.
 */
package com.prinorex.card.entity;

/**
 * 删除话题后发出的事件,带列表中的位置
 */

public class DeleteTopicMessage {

    private int position;

    public DeleteTopicMessage(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
