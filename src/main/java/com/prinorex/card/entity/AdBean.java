/*
 * Holds one launch-screen ad, made up only of its image address.
 */
package com.prinorex.card.entity;

/**
 * 启动页广告(banner接口)
 */

public class AdBean {

    private String image;   // 广告图片地址

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
