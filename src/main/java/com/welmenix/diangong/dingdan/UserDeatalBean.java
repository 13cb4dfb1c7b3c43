/*
 * Holds one parsed server reply: a message, a return code, and a DataEntity with order and person
 * details, through plain getters and setters that contain no logic. Gson fills it by matching
 * field names to JSON keys, so each field name must equal its key exactly. Renaming one silently
 * leaves that value at its default. Keys absent from the JSON leave the Strings and photo null and
 * return_code 0.
 */
package com.welmenix.diangong.dingdan;

import java.util.List;

public class UserDeatalBean {


    private String msg;
    /**
     * An absent key also reads as 0, which cannot be told apart from an explicit 0 sent by the
     * server.
     */
    private int return_code;

    /**
     * Null when the key is absent or JSON null, so callers must check it before reading any
     * detail.
     */
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    /**
     * Returns the stored object itself, so changes made through it show in this bean.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Every value here is kept as a String, including ones such as rate, num, status and
     * userstars. Callers compare or parse them as text. The order of the fields does not affect
     * Gson mapping.
     */
    public static class DataEntity {
        /**
         * Fields declared with their accessors between them map the same way as the block below,
         * because Gson matches by name only.
         */
        private String huntercomment;

        public String getHuntercomment() {
            return huntercomment;
        }

        public void setHuntercomment(String huntercomment) {
            this.huntercomment = huntercomment;
        }

        private String complainhunter;

        public String getComplainhunter() {
            return complainhunter;
        }

        public void setComplainhunter(String complainhunter) {
            this.complainhunter = complainhunter;
        }

        private String change;

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        private String userstars;

        public String getUserstars() {
            return userstars;
        }

        public void setUserstars(String userstars) {
            this.userstars = userstars;
        }

        /**
         * id and order_id are separate keys, and Gson fills each only from its own key.
         */
        private String id;
        private String order_id;
        private String status;
        private String usercommentstatus;
        private String huntercommentstatus;
        private String apply_time;
        private String order_time;
        private String num;
        private String product;
        /**
         * set_province, set_city, set_area and set_detail use the same key strings that
         * OrderAgainActivity uses for its Intent extras, though here they are read from JSON.
         */
        private String set_province;
        private String set_city;
        private String set_area;
        private String set_detail;
        private String hint;
        private String name;
        private String rate;
        private String phone;
        private String gender;
        /**
         * This group is separate from the set_ group: each is filled from its own key, and neither
         * falls back to the other.
         */
        private String province;
        private String city;
        private String area;
        private String detail;
        private String intro;
        /**
         * Must arrive as a JSON array of strings. A single string or an object under "photo" makes
         * Gson fail the whole parse.
         */
        private List<String> photo;

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUsercommentstatus(String usercommentstatus) {
            this.usercommentstatus = usercommentstatus;
        }

        public void setHuntercommentstatus(String huntercommentstatus) {
            this.huntercommentstatus = huntercommentstatus;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setSet_province(String set_province) {
            this.set_province = set_province;
        }

        public void setSet_city(String set_city) {
            this.set_city = set_city;
        }

        public void setSet_area(String set_area) {
            this.set_area = set_area;
        }

        public void setSet_detail(String set_detail) {
            this.set_detail = set_detail;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through
         * getPhoto.
         */
        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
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

        public String getApply_time() {
            return apply_time;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getNum() {
            return num;
        }

        public String getProduct() {
            return product;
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

        public String getName() {
            return name;
        }

        public String getRate() {
            return rate;
        }

        public String getPhone() {
            return phone;
        }

        public String getGender() {
            return gender;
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

        public String getDetail() {
            return detail;
        }

        public String getIntro() {
            return intro;
        }

        /**
         * Returns the stored list itself, or null when the reply had no "photo" key.
         */
        public List<String> getPhoto() {
            return photo;
        }
    }
}
