package com.welmenix.diangong.bean;

/**
 * The newest app version, for the about page (other/getversion).
 */
public class VersionBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * version : 1.0
     */

    private String msg;
    private String return_code;
    private String version;

    public String getMsg() {
        return msg;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getVersion() {
        return version;
    }
}
