package com.welmenix.diangong.bean;

/**
 * Header picture of the find-an-electrician form (img/findbanner).
 */
public class BannerBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * thumb : http://www.app-service.example/banner.png
     */

    private String msg;
    private String return_code;
    private String thumb;

    public String getMsg() {
        return msg;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getThumb() {
        return thumb;
    }
}
