package com.welmenix.diangong.bean;

import java.util.List;

/**
 * Pictures of the home page's top banner and the number of sign-ups (find/slider).
 */
public class HomePageBannerBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * total : 128
     * data : [{"thumb":"http://www.homeservice.example/slider1.png"}]
     */

    private String msg;
    private int return_code;
    private int total;
    /**
     * Same picture entries as the middle banner, so BannerTwoBean's row type is reused.
     */
    private List<BannerTwoBean.DataEntity> data;

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public int getTotal() {
        return total;
    }

    public List<BannerTwoBean.DataEntity> getData() {
        return data;
    }
}
