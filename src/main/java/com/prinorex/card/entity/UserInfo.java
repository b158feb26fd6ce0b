/*
 * Holds a user's profile: ids, login and chat tokens, phone, personal details, activity counts and
 * a follow flag. It has plain private fields with getters and setters and no validation. Unlike
 * DynamicBean and TopicBean it is not Serializable, so it cannot travel in a Bundle as a
 * Serializable. AccountSafeActivity replaces the saved instance with null on account cancellation.
 */
package com.prinorex.card.entity;

/**
 * 用户信息,登录后保存在本地(SPUtils)
 */

public class UserInfo {

    private int id;
    /**
     * On account cancellation, AccountSafeActivity clears both the saved UserInfo and a separate
     * "token" entry, setting it to an empty string. A token therefore sits in two stored places,
     * and changing one without the other leaves them out of step.
     */
    private String token;             // 登录/绑定手机时返回
    private String nickname;
    private String head_image;
    private String phone;
    /**
     * The country code is a separate string from phone, so building a full number means joining
     * the two.
     */
    private String phone_country_code;
    private String ry_token;          // 融云token
    private String target_id;         // 融云用户id
    private int type;                 // 2 官方
    private int sex;                  // 2 女
    /**
     * Kept as text and never parsed in this class, so any date format is up to whoever reads or
     * writes it.
     */
    private String birthday;
    private String city;
    /**
     * These counters are plain ints with no link to any list. They change only through their
     * setters.
     */
    private int dynamic_num;
    private int topic_num;
    private int concern_num;
    private int fans_num;
    private int drafts_num;
    private int user_concern;         // 1 当前用户已关注他

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_country_code() {
        return phone_country_code;
    }

    public void setPhone_country_code(String phone_country_code) {
        this.phone_country_code = phone_country_code;
    }

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public int getTopic_num() {
        return topic_num;
    }

    public void setTopic_num(int topic_num) {
        this.topic_num = topic_num;
    }

    public int getConcern_num() {
        return concern_num;
    }

    public void setConcern_num(int concern_num) {
        this.concern_num = concern_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getDrafts_num() {
        return drafts_num;
    }

    public void setDrafts_num(int drafts_num) {
        this.drafts_num = drafts_num;
    }

    public int getUser_concern() {
        return user_concern;
    }

    public void setUser_concern(int user_concern) {
        this.user_concern = user_concern;
    }
}
