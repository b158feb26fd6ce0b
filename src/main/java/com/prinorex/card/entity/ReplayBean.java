/*
 * Holds one reply under a comment: its id, the first-level comment it belongs to, the author and
 * replied-to nicknames, avatar, text, time, like state and attached image urls. Fields are private
 * with plain getters and setters. It is Serializable so that an enclosing serializable object can
 * hold it. Every field is a primitive, a String or a List of String, so only a non-serializable
 * runtime list class could make serialization fail.
 */
package com.prinorex.card.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论的回复。CommentBean 持有它,所以也要可序列化。
 */

public class ReplayBean implements Serializable {

    /**
     * The reply id and parent_id are longs, while the author uid is an int.
     */
    private long id;
    private int uid;
    private long parent_id;          // 所属的一级评论id
    private String nickname;
    private String parent_nickname;  // 被回复人的昵称
    private String head_image;
    private String content;
    private String create_time;
    /**
     * Int like flag kept apart from praise_num. The setters keep no link between the two, so code
     * that toggles one must update the other, for example praised 0 to 1 with praise_num 2 to 3.
     */
    private int praised;
    private int praise_num;
    private List<String> image_urls;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getParent_nickname() {
        return parent_nickname;
    }

    public void setParent_nickname(String parent_nickname) {
        this.parent_nickname = parent_nickname;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this reply.
     */
    public List<String> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }
}
