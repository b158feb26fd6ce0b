/*
 * A tag with an int id and a name. It is Serializable so that it can sit inside DynamicBean and
 * TopicBean when they are serialized. The no-arg constructor leaves id at 0 and name null.
 */
package com.prinorex.card.entity;

import java.io.Serializable;

/**
 * 动态/话题上的标签
 */

public class TagInfo implements Serializable {

    private int id;
    private String name;

    public TagInfo() {
    }

    public TagInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
