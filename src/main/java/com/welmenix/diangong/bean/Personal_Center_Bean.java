package com.welmenix.diangong.bean;

/**
 * Summary at the top of the personal centre (userinfo/center).
 */
public class Personal_Center_Bean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"thumb":"","name":"王师傅","province":"四川","city":"成都","intro":"十年电工","rate":"98",
     * "count":"12","exp":"10"}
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
     * rate, count (orders taken) and exp (years of work) are shown to electricians only, all as
     * text. rate is "/" while there is none.
     */
    public static class DataEntity {
        private String thumb;
        private String name;
        private String province;
        private String city;
        private String intro;
        private String rate;
        private String count;
        private String exp;

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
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

        public String getRate() {
            return rate;
        }

        public String getCount() {
            return count;
        }

        public String getExp() {
            return exp;
        }
    }
}
