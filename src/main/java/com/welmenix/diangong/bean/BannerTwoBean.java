package com.welmenix.diangong.bean;

import java.util.List;

/**
 * Pictures of the home page's middle banner (forumapp/centerSlider).
 */
public class BannerTwoBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : [{"thumb":"http://www.homeservice.example/slider1.png"}]
     */

    private String msg;
    private int return_code;
    private List<DataEntity> data;

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One banner picture. HomePageBannerBean uses it too.
     */
    public static class DataEntity {
        private String thumb;

        public String getThumb() {
            return thumb;
        }
    }
}
