/*
 * Holds one order-detail reply: an envelope of data, msg and return_code, with the order record in
 * the nested DataEntity. Every member is a plain field with a getter and setter and no checks, so
 * unset fields stay null and return_code stays 0. When filled by Gson, as the beans in
 * ElecticianDetailActivity are, each JSON key fills the field of the identical name, underscores
 * included.
 */
package com.welmenix.diangong.dingdan;

import java.util.List;

/**
 * Renaming any field here changes which JSON key it reads, because no serialized-name annotations
 * are present.
 */
public class ElectsDetailBean {

    private DataEntity data;
    private String msg;
    /**
     * Defaults to 0, the value ElecticianDetailActivity treats as success in its own beans, so a
     * reply missing this key would look successful.
     */
    private int return_code;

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

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it can be built on its own without an enclosing ElectsDetailBean instance.
     */
    public static class DataEntity {

        /**
         * complainuser is declared apart from the other fields but is read and written just like
         * them.
         */
        private String complainuser;


        public String getComplainuser() {
            return complainuser;
        }

        public void setComplainuser(String complainuser) {
            this.complainuser = complainuser;
        }

        /**
         * All order values are kept as strings, including ones that look numeric such as num,
         * stars and status; callers must parse them before comparing or doing arithmetic.
         */
        private String id;
        private String order_id;
        /**
         * apply_time and order_time are raw strings; any formatting, like the getStrTime call used
         * for birthdays in ElecticianDetailActivity, happens in the caller.
         */
        private String apply_time;
        private String order_time;
        private String product;
        private String num;
        private String set_province;
        /**
         * set_province, set_city and set_area are separate parts; joining them for display is left
         * to callers.
         */
        private String set_city;
        private String set_area;
        private String set_detail;
        private String hint;
        private String comment;
        private String stars;
        private String status;
        private String usercommentstatus;
        private String huntercommentstatus;
        private String name;
        private String phone;
        private String gender;
        /**
         * The only list-valued field; it stays null when the key is absent.
         */
        private List<String> photo;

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

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setStars(String stars) {
            this.stars = stars;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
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

        public String getComment() {
            return comment;
        }

        public String getStars() {
            return stars;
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

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGender() {
            return gender;
        }

        /**
         * Returns the stored list itself, not a copy; changes made through it change this bean.
         */
        public List<String> getPhoto() {
            return photo;
        }
    }
}
