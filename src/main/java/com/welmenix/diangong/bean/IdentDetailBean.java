/*
 * Holds one survey record's full answer: a message, a String return code and the record under
 * data. The record mixes a person's card (name, rate, phone, region, intro, gender), the order
 * (times, product type, count), an address given by the set_ fields, and the rating left
 * afterwards. EIdentDetailBean declares its data with this DataEntity, so changing a field changes
 * both screens' parsing.
 */
package com.welmenix.diangong.bean;

/**
 * One survey record in full (userinfo/listInfo, userinfo/listInfoe).
 */
public class IdentDetailBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"order_id":"2017111522483430","name":"张三","rate":"98","phone":"13800000000","province":"四川",
     * "city":"成都","intro":"十年电工","apply_time":"1510757314","order_time":"1510843714","product_type":"空调",
     * "num":"2","set_province":"四川","set_city":"成都","set_area":"武侯区","set_detail":"人民南路1号",
     * "hint":"","stars":"0","comment":"","gender":"1"}
     */

    private String msg;
    /**
     * A String: success is the text "0".
     */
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
     * rate is the rating, "/" while there is none. stars is "0" until the record is rated.
     * gender "1" is male. apply_time and order_time are times in seconds. EIdentDetailBean
     * reads the same record.
     */
    public static class DataEntity {
        private String order_id;
        private String name;
        /**
         * A String so it can hold "/".
         */
        private String rate;
        private String phone;
        private String province;
        private String city;
        private String intro;
        /**
         * apply_time and order_time are seconds; multiply by 1000 for Java milliseconds. In the
         * sample order_time is 1510843714 − 1510757314 = 86400 seconds, one day, after apply_time.
         */
        private String apply_time;
        private String order_time;
        private String product_type;
        /**
         * A count as text, e.g. "2"; parse it before doing arithmetic.
         */
        private String num;
        /**
         * set_province through set_detail are an address separate from province and city, and only
         * this one has a detail line.
         */
        private String set_province;
        private String set_city;
        private String set_area;
        private String set_detail;
        private String hint;
        private String stars;
        private String comment;
        private String gender;

        public String getOrder_id() {
            return order_id;
        }

        public String getName() {
            return name;
        }

        public String getRate() {
            return rate;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getIntro() {
            return intro;
        }

        public String getApply_time() {
            return apply_time;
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

        public String getSet_province() {
            return set_province;
        }

        public String getSet_city() {
            return set_city;
        }

        public String getSet_area() {
            return set_area;
        }

        public String getSet_detail() {
            return set_detail;
        }

        public String getHint() {
            return hint;
        }

        public String getStars() {
            return stars;
        }

        public String getComment() {
            return comment;
        }

        public String getGender() {
            return gender;
        }
    }
}
