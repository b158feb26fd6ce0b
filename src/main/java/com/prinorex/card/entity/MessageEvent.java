/*
 * Event whose int type tells receivers which other fields are meaningful. Each constructor fills a
 * different subset and leaves the rest null or 0, and there are no setters.
 */
package com.prinorex.card.entity;

/**
 * EventBus 消息,type 区分用途
 */

public class MessageEvent {

    private int type;
    private String message;
    private int position;
    private String first;
    private String second;
    private String third;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * The other constructors leave position at 0. A receiver therefore cannot tell a position of 0
     * passed here from an unset one without checking type.
     */
    public MessageEvent(int type, String message, int position) {
        this.type = type;
        this.message = message;
        this.position = position;
    }

    /**
     * This form leaves message null. The three strings are stored in the order given and read back
     * through getFirst, getSecond and getThird.
     */
    public MessageEvent(int type, String first, String second, String third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }
}
