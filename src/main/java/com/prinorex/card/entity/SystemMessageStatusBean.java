/*
 * Wraps a single int read status with a getter and setter, and gives no meaning to particular
 * values.
 */
package com.prinorex.card.entity;

public class SystemMessageStatusBean {

    private int notice_read_status;

    public int getNotice_read_status() {
        return notice_read_status;
    }

    public void setNotice_read_status(int notice_read_status) {
        this.notice_read_status = notice_read_status;
    }
}
