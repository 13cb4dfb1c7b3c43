package com.welmenix.diangong.bean;

import java.util.List;

/**
 * The electrician's page of survey records: the same userinfo/getlist answer as Ident_Bean.
 */
public class EIdent_Bean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : [{"order_id":"2017111522483430","thumb":"","name":"张三","order_time":"1510757314",
     * "product_type":"空调","num":"2","status":"0","phone":"13800000000"}]
     */

    private String msg;
    private String return_code;
    private List<DataEntity> data;

    public String getMsg() {
        return msg;
    }

    public String getReturn_code() {
        return return_code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends Ident_Bean.DataEntity {
    }
}
