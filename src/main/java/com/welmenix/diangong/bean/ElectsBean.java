/*
 * Holds a list reply of application records. Each record has an order id, apply and order times,
 * product and count text, a status, two comment statuses and a complaint field. Every record field
 * is a String, so numeric-looking codes such as status are compared as text. Unset fields read
 * null.
 */
package com.welmenix.diangong.bean;

import java.util.List;

public class ElectsBean {


    /**
     * msg : 电工界点还没入选的商家和个人
     * return_code : 1
     * data : [{"id":"1","order_id":"2017111522483430","apply_time":"2017-11-15 22:48:34","order_time":null,"product":"入选商家","num":"一次","status":"2","huntercommentstatus":"0","usercommentstatus":"0","complainuser":""}]
     */

    private String msg;
    /**
     * return_code is the only int in this reply. The record values in the sample are all quoted.
     */
    private int return_code;
    /**
     * id : 1
     * order_id : 2017111522483430
     * apply_time : 2017-11-15 22:48:34
     * order_time : null
     * product : 入选商家
     * num : 一次
     * status : 2
     * huntercommentstatus : 0
     * usercommentstatus : 0
     * complainuser :
     */

    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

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
     * One record. The sample shows order_time as null and complainuser as "", so code reading it
     * must handle both null and empty text.
     */
    public static class DataEntity {
        private String id;
        /**
         * order_id in the sample has 16 digits, beyond the int maximum of 2147483647, which has 10
         * digits. Integer.parseInt would throw NumberFormatException on it, while Long.parseLong
         * fits it.
         */
        private String order_id;
        /**
         * apply_time is text with a date and a time of day separated by a space. Parse it before
         * comparing or sorting.
         */
        private String apply_time;
        private String order_time;
        private String product;
        private String num;
        /**
         * status and the two comment statuses are digit strings such as "2" or "0". Compare them
         * with "2".equals(status), not with ==.
         */
        private String status;
        private String huntercommentstatus;
        private String usercommentstatus;
        private String complainuser;

        public String getComplainuser() {
            return complainuser;
        }

        public void setComplainuser(String complainuser) {
            this.complainuser = complainuser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setHuntercommentstatus(String huntercommentstatus) {
            this.huntercommentstatus = huntercommentstatus;
        }

        public void setUsercommentstatus(String usercommentstatus) {
            this.usercommentstatus = usercommentstatus;
        }

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getProduct() {
            return product;
        }

        public String getNum() {
            return num;
        }

        public String getStatus() {
            return status;
        }

        public String getHuntercommentstatus() {
            return huntercommentstatus;
        }

        /**
         * Returns the stored text or null. No default is filled in for a missing key.
         */
        public String getUsercommentstatus() {
            return usercommentstatus;
        }
    }
}
