/*
 * One feedback option, made of an int id and its text, plus a checked flag. The flag starts false
 * and holds only in-memory selection state alongside the received fields.
 */
package com.prinorex.card.entity;

/**
 * 功能反馈的选项
 */

public class FunctionFeedBackBean {

    private int id;
    private String content;
    private boolean checked;   // 本地:是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
