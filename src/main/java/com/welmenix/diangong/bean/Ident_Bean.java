/*
 * Holds one page of survey records as a list under data, with a String return code and message;
 * EIdent_Bean's rows extend DataEntity, so both lists read the same keys.
 */
package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of survey records (userinfo/getlist, userinfo/appointment).
 */
public class Ident_Bean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : [{"order_id":"2017111522483430","thumb":"","name":"张三","order_time":"1510757314",
     * "product_type":"空调","num":"2","status":"0","phone":"13800000000"}]
     */

    private String msg;
    /**
     * Success is the text "0", not a number.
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
     * One record. status "0" is not yet confirmed, anything else is installed. order_time is a
     * time in seconds.
     */
    public static class DataEntity {
        private String order_id;
        private String thumb;
        private String name;
        /**
         * Seconds; multiply by 1000 for Java milliseconds, e.g. "1510757314" becomes
         * 1510757314000.
         */
        private String order_time;
        private String product_type;
        /**
         * A count as text; parse it before arithmetic.
         */
        private String num;
        /**
         * Only the exact text "0" means unconfirmed; "1", "2" or any other value counts as
         * installed.
         */
        private String status;
        private String phone;

        public String getOrder_id() {
            return order_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getNum() {
            return num;
        }

        public String getStatus() {
            return status;
        }

        public String getPhone() {
            return phone;
        }
    }
}
