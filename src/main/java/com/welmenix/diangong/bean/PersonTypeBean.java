/*
 * Holds a save reply with msg, return_code and status. status is a String, "true" in the sample,
 * so test it with "true".equals(getStatus()), which also handles null.
 */
package com.welmenix.diangong.bean;

public class PersonTypeBean {
    /**
     * msg : 保存的type类型数据错误
     * return_code : 2
     * status : true
     */

    private String msg;
    private int return_code;
    private String status;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public String getStatus() {
        return status;
    }
}
