package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of the home page's electricians by region (find/index).
 */
public class HomePageListBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : [{"id":"7","thumb":"","name":"王师傅","rate":"98","phone":"13800000000","exp":"10",
     * "province":"四川","city":"成都","area":"武侯区"}]
     */

    private String msg;
    /**
     * "0" is success; "-210" means no (more) electricians.
     */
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

    /**
     * Rows of find/index, as in ElectricianList_Bean.
     */
    public static class DataEntity extends ElectricianList_Bean.DataEntity {
    }
}
