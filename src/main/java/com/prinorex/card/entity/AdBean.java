package com.prinorex.card.entity;

/**
 * 启动页广告(banner接口)
 */

public class AdBean {

    private String image;   // 广告图片地址
    private String url;     // 点击后打开的链接,可为空

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
