/*
 * Event that carries one int list position, set in the constructor and read back by getPosition.
 */
package com.prinorex.card.entity;

/**
 * 删除动态后发出的事件,带列表中的位置
 */

public class DeleteDynamicMessage {

    private int position;

    public DeleteDynamicMessage(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
