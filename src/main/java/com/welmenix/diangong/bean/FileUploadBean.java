package com.welmenix.diangong.bean;

/**
 * Answer of find/fileUpload. Unlike the other answers, success is return_code 200.
 */
public class FileUploadBean {
    /**
     * msg : 上传成功
     * return_code : 200
     * data : {"photos":"12,13"}
     */

    private String msg;
    private int return_code;
    private DataEntity data;

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The stored files as one comma-separated String, sent back later as is (e.g. ele_certify).
         */
        private String photos;

        public String getPhotos() {
            return photos;
        }
    }
}
