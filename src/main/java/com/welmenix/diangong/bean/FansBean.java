package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of the user's fans (forumapp/myFans) with the user's own summary.
 */
public class FansBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * user : {"name":"张三","intro":"点个赞就走","thumb":"","star":"4.0","fans":2,"focus":1,"collect":"3","forumNum":10}
     * data : [{"follow":"5","followtype":"2","name":"王师傅","thumb":"","star":"5.0","intro":"十年电工"}]
     */

    private String msg;
    private int return_code;
    /**
     * The same summary as in FocusBean, which the user centre's header shows.
     */
    private FocusBean.UserEntity user;
    private List<DataEntity> data;

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public FocusBean.UserEntity getUser() {
        return user;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One fan: follow is the fan's user id and followtype the fan's type ("1" user, "2"
     * electrician).
     */
    public static class DataEntity {
        private String follow;
        private String followtype;
        private String name;
        private String thumb;
        private String star;
        private String intro;

        public String getFollow() {
            return follow;
        }

        public String getFollowtype() {
            return followtype;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStar() {
            return star;
        }

        public String getIntro() {
            return intro;
        }
    }
}
