/*
 * Holds one topic post: author, text, media, tags, counters, pin and poll data, and the current
 * user's like, follow and vote state. All fields are private with plain getters and setters. The
 * only logic is that list_need_to_vote starts as an empty ArrayList rather than null. Serializable
 * lets the object go into an Android Bundle. Java serialization walks every field, so the TagInfo,
 * Video_size_infoBean and OptionBean objects reachable from it, and their runtime lists, must be
 * serializable too.
 */
package com.prinorex.card.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题。放进Bundle传递,持有的对象也都要可序列化。
 */

public class TopicBean implements Serializable {

    /**
     * The topic id is a long, while uid and topic_id are ints.
     */
    private long id;
    private int uid;                  // 作者id
    private int type;                 // 2 官方
    private String nickname;
    private String head_image;
    private String title;
    private String content;
    private String time_type;         // 发布时间的文字描述
    private int virtual_read_num;
    private int top_num;              // 非0 置顶
    private int topic_id;             // 我回复的话题列表中,对应的话题id
    private List<TagInfo> tagsInfo;
    private List<String> image_urls;
    private String video_url;
    private String video_cover;
    private String video_id;
    private Video_size_infoBean video_size_info;
    private int praised;              // 1 当前用户已点赞
    /**
     * Kept apart from praised, and the setters do not link the two. Flipping praised from 0 to 1
     * must be paired with raising this count, for example from 7 to 8.
     */
    private int praise_num;
    /**
     * This is a plain counter; nothing in this class derives it from a list of comments.
     */
    private int comment_num;
    private int user_concerned;       // 1 当前用户已关注作者
    /**
     * Null until set. Each OptionBean must be serializable for the topic to go into a Bundle,
     * since serialization follows the list into its elements.
     */
    private List<OptionBean> vote_options;
    private int vote_select;          // 最多可选几项
    private int user_voted;           // 1 还可以投票
    /**
     * Starts as an empty ArrayList, so a new topic can be added to without a null check. ArrayList
     * is serializable, so the initial value does not block Bundle use. After Java deserialization,
     * the field holds whatever list was written.
     */
    private List<String> list_need_to_vote = new ArrayList<>();   // 本地:待提交的选项id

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime_type() {
        return time_type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public int getVirtual_read_num() {
        return virtual_read_num;
    }

    public void setVirtual_read_num(int virtual_read_num) {
        this.virtual_read_num = virtual_read_num;
    }

    public int getTop_num() {
        return top_num;
    }

    public void setTop_num(int top_num) {
        this.top_num = top_num;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * Returns the stored list itself, so a caller's edits to the tags change this topic.
     */
    public List<TagInfo> getTagsInfo() {
        return tagsInfo;
    }

    public void setTagsInfo(List<TagInfo> tagsInfo) {
        this.tagsInfo = tagsInfo;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public Video_size_infoBean getVideo_size_info() {
        return video_size_info;
    }

    public void setVideo_size_info(Video_size_infoBean video_size_info) {
        this.video_size_info = video_size_info;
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

    public int getUser_concerned() {
        return user_concerned;
    }

    public void setUser_concerned(int user_concerned) {
        this.user_concerned = user_concerned;
    }

    public List<OptionBean> getVote_options() {
        return vote_options;
    }

    public void setVote_options(List<OptionBean> vote_options) {
        this.vote_options = vote_options;
    }

    public int getVote_select() {
        return vote_select;
    }

    public void setVote_select(int vote_select) {
        this.vote_select = vote_select;
    }

    public int getUser_voted() {
        return user_voted;
    }

    public void setUser_voted(int user_voted) {
        this.user_voted = user_voted;
    }

    /**
     * Returns the live list, not a copy. Selections added or removed by a caller are kept in this
     * topic. The String elements match the List<String> that VotePresenter.vote takes.
     */
    public List<String> getList_need_to_vote() {
        return list_need_to_vote;
    }

    /**
     * Passing null replaces the initial empty list, and getList_need_to_vote then returns null, so
     * callers that add to it would fail.
     */
    public void setList_need_to_vote(List<String> list_need_to_vote) {
        this.list_need_to_vote = list_need_to_vote;
    }
}
