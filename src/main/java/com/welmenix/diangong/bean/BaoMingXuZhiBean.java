package com.welmenix.diangong.bean;

/**
 * Terms shown before signing up as an electrician (other/regInfo).
 */
public class BaoMingXuZhiBean {
    /**
     * return_code : 0
     * data : {"content":"报名须知……"}
     */

    private int return_code;
    private DataEntity data;

    public int getReturn_code() {
        return return_code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
