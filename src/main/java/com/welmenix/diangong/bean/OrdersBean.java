package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of the customer's orders (orderapp/getlist).
 */
public class OrdersBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : [{"id":"1","thumb":"","name":"王师傅","order_time":"1510843714","product":"空调","num":"2",
     * "status":"0","usercommentstatus":"0","huntercommentstatus":"0","complainhunter":"0","phone":"13800000000"}]
     */

    private String msg;
    private int return_code;
    private List<DataEntity> data;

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
     * One order with the electrician's name, picture and phone. status: "0" 待服务, "1" 已申请更改时间,
     * "2" 电工拒绝更改时间, "3" 服务中, "4" 待验收, "5" 待评价/已完成, "6" and "7" 已取消. The comment and
     * complaint flags are "1" once done. order_time is a time in seconds.
     */
    public static class DataEntity {
        private String id;
        private String thumb;
        private String name;
        private String order_time;
        private String product;
        private String num;
        private String status;
        private String usercommentstatus;
        private String huntercommentstatus;
        private String complainhunter;
        private String phone;

        public String getId() {
            return id;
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

        public String getProduct() {
            return product;
        }

        public String getNum() {
            return num;
        }

        public String getStatus() {
            return status;
        }

        public String getUsercommentstatus() {
            return usercommentstatus;
        }

        public String getHuntercommentstatus() {
            return huntercommentstatus;
        }

        public String getComplainhunter() {
            return complainhunter;
        }

        public String getPhone() {
            return phone;
        }
    }
}
