package com.welmenix.diangong.bean;

/**
 * One survey record in full, as the electrician sees it: the same userinfo/listInfo answer as
 * IdentDetailBean.
 */
public class EIdentDetailBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"order_id":"2017111522483430","name":"张三","phone":"13800000000","apply_time":"1510757314", ...}
     */

    private String msg;
    private String return_code;
    private IdentDetailBean.DataEntity data;

    public String getMsg() {
        return msg;
    }

    public String getReturn_code() {
        return return_code;
    }

    public IdentDetailBean.DataEntity getData() {
        return data;
    }
}
