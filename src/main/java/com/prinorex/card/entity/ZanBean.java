/*
 * Describes one like record: who liked (nickname, head_image, create_time), the kind of target via
 * type, that target's id, and a nested DetailBean describing the liked object and its author. The
 * class only stores values. Nothing here checks that type agrees with which DetailBean fields are
 * filled, so readers must branch on type themselves.
 */
package com.prinorex.card.entity;

import java.util.List;

/**
 * 点赞记录。type 1 话题 2 动态 3 话题评论 4 动态评论
 */

public class ZanBean {

    private int type;
    /**
     * For a like on a comment (type 3 or 4), this is the comment's id. The post to open comes from
     * detail.topic_id or detail.dynamic_id respectively.
     */
    private int type_id;          // 被点赞对象的id
    private String nickname;      // 点赞的人
    private String head_image;
    private String create_time;
    private DetailBean detail;    // 被点赞的对象及其作者

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Static, so it can be created without a ZanBean instance, which a reflective parser needs.
     * Its nickname, head_image and create_time describe the liked object's author and time, not
     * the person who liked it.
     */
    public static class DetailBean {

        private String nickname;
        private String head_image;
        private String create_time;
        private String content;
        /**
         * The liked object's images and video cover. Both stay null unless set, so a reader that
         * shows a thumbnail must handle posts without media.
         */
        private List<String> image_urls;
        private String video_cover;
        private int topic_id;         // 话题评论所属的话题
        private int dynamic_id;       // 动态评论所属的动态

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImage_urls() {
            return image_urls;
        }

        public void setImage_urls(List<String> image_urls) {
            this.image_urls = image_urls;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public int getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(int dynamic_id) {
            this.dynamic_id = dynamic_id;
        }
    }
}
