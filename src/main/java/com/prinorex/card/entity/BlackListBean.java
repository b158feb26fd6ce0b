/*
 * Holds one blocked user: a numeric uid, a nickname and an avatar address, with plain accessors
 * and no checks.
 */
package com.prinorex.card.entity;

/**
 * 黑名单用户
 */

public class BlackListBean {

    /**
     * An int, unlike CommentBean's long comment id.
     */
    private int uid;
    private String nickname;
    private String head_image;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }
}
