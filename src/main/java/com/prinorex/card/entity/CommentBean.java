/*
 * Holds one comment: its author, text, time, like state and counts, a short list of replies and
 * its image addresses. Being Serializable, it can travel inside other serialized objects, but its
 * lists serialize only if their elements can.
 */
package com.prinorex.card.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论。DynamicBean 持有它,所以也要可序列化。
 */

public class CommentBean implements Serializable {

    /**
     * A long, while uid is an int.
     */
    private long id;
    private int uid;
    private String nickname;
    private String head_image;
    private String content;
    /**
     * Kept as a string; no parsing happens here.
     */
    private String create_time;
    private int praised;          // 1 当前用户已点赞
    /**
     * praise_num is stored as given; setPraised does not change it, so a like toggle must update
     * both fields.
     */
    private int praise_num;
    private int comment_num;      // 只在本地使用
    /**
     * Serializing a non-null list needs ReplayBean to be serializable as well.
     */
    private List<ReplayBean> replys;   // 前几条回复
    /**
     * Kept apart from replys and never derived from its size.
     */
    private int replys_num;
    /**
     * Image addresses; null when none were set.
     */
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

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<ReplayBean> getReplys() {
        return replys;
    }

    public void setReplys(List<ReplayBean> replys) {
        this.replys = replys;
    }

    public int getReplys_num() {
        return replys_num;
    }

    public void setReplys_num(int replys_num) {
        this.replys_num = replys_num;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }
}
