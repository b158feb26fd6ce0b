/*
 * Describes one vote option as a mutable Serializable bean. Fields such as id, option text, vote
 * counts and percentages sit beside per-option state such as isSelected, action and hint. Every
 * accessor reads or writes its field directly, with no checks or conversion.
 */
package com.prinorex.card.entity;

import java.io.Serializable;

/**
 * 投票选项
 */

public class OptionBean implements Serializable {

    /**
     * Stored as an int rather than a boolean, so callers compare its value themselves; this class
     * gives no meaning to particular numbers.
     */
    private int is_user_voted_option;
    private String option;
    private int id;
    /**
     * Starts as "add" in both constructors; setAction may replace it with any string, including
     * null.
     */
    private String action = "add"; // 默认是add
    private boolean isSelected;    // 是否选中
    private String vote_percent;   // 投票比例
    private int vote_num;          // 投票数
    private int topic_id;
    /**
     * Kept apart from vote_percent and vote_num; no method here computes any of them from another,
     * so a caller must set each one.
     */
    private float vote_progress;
    private String hint;

    public OptionBean() {
    }

    /**
     * Sets only hint. The other fields keep Java defaults (0, null, false), except action, which
     * is still "add".
     */
    public OptionBean(String hint) {
        this.hint = hint;
    }

    public int getIs_user_voted_option() {
        return is_user_voted_option;
    }

    public void setIs_user_voted_option(int is_user_voted_option) {
        this.is_user_voted_option = is_user_voted_option;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public float getVote_progress() {
        return vote_progress;
    }

    public void setVote_progress(float vote_progress) {
        this.vote_progress = vote_progress;
    }

    public String getVote_percent() {
        return vote_percent;
    }

    public void setVote_percent(String vote_percent) {
        this.vote_percent = vote_percent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public int getVote_num() {
        return vote_num;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
