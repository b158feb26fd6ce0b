/*
 * Pairs a string id with a display name. The no-arg constructor leaves both null for setters to
 * fill; the two-argument constructor sets both at once.
 */
package com.prinorex.card.entity;

/**
 * 发布时@的好友,本地生成
 */

public class FriendBean {

    private String id;
    private String name;

    public FriendBean() {
    }

    public FriendBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
