/*
 * Carries a type code, a source string, an id and a list position, all set once in the constructor
 * and exposed only through getters.
 */
package com.prinorex.card.entity;

public class PingBiEvent {

    /**
     * Three distinct type codes; the constructor does not check that type matches one of them.
     */
    public static final int TYPE_TOPIC = 0x02;
    public static final int TYPE_DYNAMIC = 0x01;
    public static final int TYPE_USER = 0x03;

    int type;
    String from;
    int position;
    String id;

    /**
     * Arguments come in the order type, from, id, position, so id comes before position even
     * though the fields are declared the other way round.
     */
    public PingBiEvent(int type, String from, String id, int position) {
        this.type = type;
        this.from = from;
        this.position = position;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
    }
}
