/*
 * Holds an electrician card answer: a message, a return code and the card under data. Field names
 * repeat the JSON keys of the sample, and only getters exist, so values come from parsing alone.
 * ElecticianDetailBean's card extends DataEntity, so a field added here is read there too.
 */
package com.welmenix.diangong.bean;

/**
 * An electrician's card (find/showinfo, orderapp/showinfo).
 */
public class ElectricianDetail_Bean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"thumb":"","gender":"1","name":"王师傅","intro":"十年电工","exp":"10","rate":"98",
     * "birthday":"470764800","phone":"13800000000","province":"四川","city":"成都","area":"武侯区",
     * "work_time":"周末全天","hint":"可上门勘察"}
     */

    private String msg;
    /**
     * Kept as a String, so success is checked against "0" as text, unlike ElecticianDetailBean's
     * int code.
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
     * gender "1" is male. exp is the years of work. rate is the rating, "/" while the
     * electrician has taken no order. birthday is a time in seconds.
     */
    public static class DataEntity {
        private String thumb;
        private String gender;
        private String name;
        private String intro;
        private String exp;
        /**
         * A String because the value can be "/", which a numeric field could not hold.
         */
        private String rate;
        /**
         * Seconds since the epoch; multiply by 1000 for Java millisecond times, e.g. "470764800"
         * becomes 470764800000.
         */
        private String birthday;
        private String phone;
        /**
         * Province, city and area give the region; the booking page's card adds detail within it.
         */
        private String province;
        private String city;
        private String area;
        private String work_time;
        private String hint;

        public String getThumb() {
            return thumb;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getExp() {
            return exp;
        }

        public String getRate() {
            return rate;
        }

        public String getBirthday() {
            return birthday;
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

        public String getArea() {
            return area;
        }

        public String getWork_time() {
            return work_time;
        }

        public String getHint() {
            return hint;
        }
    }
}
