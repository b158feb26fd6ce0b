/*
 * Width and height are ints that stay 0 until set, so a ratio taken from an unset height divides
 * by zero. The class is Serializable for the beans that hold it.
 */
package com.prinorex.card.entity;

import java.io.Serializable;

/**
 * 视频宽高,用来决定播放器的比例
 */

public class Video_size_infoBean implements Serializable {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
