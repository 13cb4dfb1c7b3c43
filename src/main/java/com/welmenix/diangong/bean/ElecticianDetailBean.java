package com.welmenix.diangong.bean;

/**
 * An electrician's card as the booking page shows it (orderapp/showinfo): the keys of
 * ElectricianDetail_Bean's card plus detail.
 */
public class ElecticianDetailBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"thumb":"","gender":"1","name":"王师傅","intro":"十年电工","exp":"10","rate":"98",
     * "birthday":"470764800","phone":"13800000000","province":"四川","city":"成都","area":"武侯区",
     * "work_time":"周末全天","hint":"可上门勘察","detail":"人民南路1号"}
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

    /**
     * detail is the address within the area. Personal_Message_Bean reads the same keys.
     */
    public static class DataEntity extends ElectricianDetail_Bean.DataEntity {
        private String detail;

        public String getDetail() {
            return detail;
        }
    }
}
