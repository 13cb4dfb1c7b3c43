package com.welmenix.diangong.bean;

/**
 * Plain answer of a form post. return_code is read as a String: "0" means success.
 */
public class Bean {
    /**
     * msg : 提交成功
     * return_code : 0
     */

    private String msg;
    private String return_code;

    public String getMsg() {
        return msg;
    }

    public String getReturn_code() {
        return return_code;
    }
}
