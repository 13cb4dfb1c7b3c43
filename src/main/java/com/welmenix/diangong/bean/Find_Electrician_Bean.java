package com.welmenix.diangong.bean;

import java.util.List;

/**
 * The product types offered on the survey request form (find/form).
 */
public class Find_Electrician_Bean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"product":[{"id":"1","title":"空调"},{"id":"2","title":"热水器"}]}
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

    public static class DataEntity {
        private List<Entity> product;

        public List<Entity> getProduct() {
            return product;
        }
    }

    /**
     * One product type. TypeBean's product rows have the same keys.
     */
    public static class Entity {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
