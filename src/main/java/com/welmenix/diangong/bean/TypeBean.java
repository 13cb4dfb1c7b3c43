package com.welmenix.diangong.bean;

import java.util.List;

/**
 * The product types offered when booking an electrician (orderapp/form).
 */
public class TypeBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"product":[{"id":"1","title":"空调"},{"id":"2","title":"热水器"}]}
     */

    private String msg;
    private int return_code;
    private DataEntity data;

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ProductEntity> product;

        public List<ProductEntity> getProduct() {
            return product;
        }

        /**
         * Keys as in Find_Electrician_Bean.Entity.
         */
        public static class ProductEntity extends Find_Electrician_Bean.Entity {
        }
    }
}
