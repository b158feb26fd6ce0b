/*
 * Describes one user row in a follow or fans list: uid, nickname, avatar url and an int follow
 * flag. It is plain storage with getters and setters and no logic.
 */
package com.prinorex.card.entity;

/**
 * 关注/粉丝列表中的用户
 */

public class FollowUserbean {

    private int uid;
    private String nickname;
    private String head_image;
    private int user_concern;   // 1 当前用户已关注他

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

    /**
     * The flag is an int, not a boolean. This class gives a meaning only to the value 1; any other
     * value is left to callers.
     */
    public int getUser_concern() {
        return user_concern;
    }

    public void setUser_concern(int user_concern) {
        this.user_concern = user_concern;
    }
}
