// Stand-in for the Aliyun VOD upload SDK (Aliyun's own repository, not on Maven Central): a file in the upload queue.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
