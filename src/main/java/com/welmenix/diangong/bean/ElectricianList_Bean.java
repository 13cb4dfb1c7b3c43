package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of electricians (find/index, find/findlist) and how many there are in all.
 */
public class ElectricianList_Bean {
    /**
     * msg : 查询成功
     * return_code : 0
     * sum : 12
     * data : [{"id":"7","thumb":"","name":"王师傅","rate":"98","phone":"13800000000","exp":"10",
     * "province":"四川","city":"成都","area":"武侯区"}]
     */

    private String msg;
    /**
     * "0" is success; "-210" means no (more) electricians.
     */
    private String return_code;
    private int sum;
    private List<DataEntity> data;

    public String getMsg() {
        return msg;
    }

    public String getReturn_code() {
        return return_code;
    }

    public int getSum() {
        return sum;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One electrician. rate is the rating, "/" while there is none. HomePageListBean and
     * FindElecBean read the same rows.
     */
    public static class DataEntity {
        private String id;
        private String thumb;
        private String name;
        private String rate;
        private String phone;
        private String exp;
        private String province;
        private String city;
        private String area;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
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

        public String getExp() {
            return exp;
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
    }
}
