// Stand-in for the Aliyun VOD upload SDK (Aliyun's own repository, not on Maven Central): the title and description given with a file (the upload sends only the file).
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {

    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }
}
