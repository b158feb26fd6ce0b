// Stand-in for the Aliyun VOD upload SDK (Aliyun's own repository, not on Maven Central): the title and description given with a file.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
