package com.welmenix.diangong.bean;

/**
 * Answer of logging in or registering: who the user is.
 */
public class Login_Bean {
    /**
     * msg : 登录成功
     * return_code : 0
     * data : {"userid":"2","type":"1"}
     */

    private String msg;
    private String return_code;
    private DataEntity data;

    public String getMsg() {
        return msg;
    }

    public String getReturn_code() {
        return return_code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * type is the kind of account ("1" user, "2" electrician); both are kept in the preferences.
     */
    public static class DataEntity {
        private String userid;
        private String type;

        public String getUserid() {
            return userid;
        }

        public String getType() {
            return type;
        }
    }
}
