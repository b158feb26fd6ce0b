/*
 * Holds one report reason's label, fixed in the constructor, and a checked flag that starts false
 * and changes only through setChecked.
 */
package com.prinorex.card.entity;

/**
 * 举报原因,本地生成
 */

public class ComplaintBean {

    private String name;
    private boolean checked;

    public ComplaintBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
