/*
 * Plain holder for an upload response: a code and a message beside a nested DataBean that carries
 * the upload fields. It has no logic; each field is set and read through its own accessor.
 */
package com.prinorex.card.entity;

/**
 * 上传凭证,整个返回体就是这个结构 {code, message, data}
 */

public class AliAuthorAddressBean {

    /**
     * Returned as given; nothing here checks it.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean {

        private String uploadAuth;
        private String uploadAddress;
        private String imageURL;
        private String videoId;
        /**
         * Snake-case names stand as they are; renaming a field changes the key that any name-based
         * mapper looks for.
         */
        private String file_name;   // 多图上传时对应的本地文件路径

        public String getUploadAuth() {
            return uploadAuth;
        }

        public void setUploadAuth(String uploadAuth) {
            this.uploadAuth = uploadAuth;
        }

        public String getUploadAddress() {
            return uploadAddress;
        }

        public void setUploadAddress(String uploadAddress) {
            this.uploadAddress = uploadAddress;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
