/*
 * Holds a count reply: msg, return_code and two int counts, total and worknum. A count that is
 * never set reads 0, so a missing key looks the same as a real zero.
 */
package com.welmenix.diangong.bean;

public class MsgBean {
    /**   "worknum": 总工作量
     * msg : 查询成功
     * return_code : 1
     * total : 一共有多少条信息需要查看
     */

    private String msg;
    private int return_code;
    private int total;
    private int worknum;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWorknum(int worknum) {
        this.worknum = worknum;
    }

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public int getTotal() {
        return total;
    }

    public int getWorknum() {
        return worknum;
    }
}
