/*
 * Holds a string id paired with an int uid. Both are written through setters and read back
 * unchanged.
 */
package com.prinorex.card.entity;

/**
 * 发表评论后返回的新评论id和作者id
 */

public class IDBean {

    private String id;
    private int uid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
