package com.welmenix.diangong.bean;

/**
 * The user's own profile (userinfo/detail): the keys of an electrician's card with detail.
 */
public class Personal_Message_Bean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"thumb":"","gender":"1","name":"王师傅","intro":"十年电工","exp":"10","birthday":"470764800",
     * "phone":"13800000000","province":"四川","city":"成都","area":"武侯区","work_time":"周末全天",
     * "hint":"可上门勘察","detail":"人民南路1号"}
     */

    private String msg;
    private String return_code;
    /**
     * gender "0" is female here, anything else male.
     */
    private ElecticianDetailBean.DataEntity data;

    public String getMsg() {
        return msg;
    }

    public String getReturn_code() {
        return return_code;
    }

    public ElecticianDetailBean.DataEntity getData() {
        return data;
    }
}
