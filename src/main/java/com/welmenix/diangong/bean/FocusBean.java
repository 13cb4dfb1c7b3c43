/*
 * Holds a follow-list reply: msg, return_code, one user profile and a data list of followed
 * entries. UserEntity is shared, because CollectsListbean and ForNumListBean also type their user
 * field as FocusBean.UserEntity. A change to it therefore affects all three replies. Text fields
 * read null and int fields read 0 when a key is missing.
 */
package com.welmenix.diangong.bean;

import java.util.List;

public class FocusBean {

    /**
     * msg : 需要我关注的大神#查询成功
     * return_code : 1
     * user : {"name":"ewewe","intro":"点个赞就走231","thumb":"默认投稿人的名字","star":"你","fans":2,"focus":1,"collect":"3","forumNum":10}
     * data : [{"focus":"有帮助的帖子","focustype":"0","name":"技师","thumb":"153","star":"1.0","intro":"点个赞就走"}]
     */

    private String msg;
    private int return_code;
    /**
     * name : ewewe
     * intro : 点个赞就走231
     * thumb : 默认投稿人的名字
     * star : 你
     * fans : 2
     * focus : 1
     * collect : 3
     * forumNum : 10
     */

    private UserEntity user;
    /**
     * focus : 有帮助的帖子
     * focustype : 0
     * name : 技师
     * thumb : 153
     * star : 1.0
     * intro : 点个赞就走
     */

    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public UserEntity getUser() {
        return user;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * The profile block. fans, focus and forumNum are ints, while star and collect are Strings
     * even where the sample shows numbers.
     */
    public static class UserEntity {
        private String name;
        private String intro;
        private String thumb;
        /**
         * star is free text. The sample value is not a number, so Float.parseFloat could throw
         * NumberFormatException on it; check the text before parsing.
         */
        private String star;
        private int fans;
        private int focus;
        /**
         * collect is text and must be parsed before doing arithmetic on it: Integer.parseInt("3")
         * gives 3.
         */
        private String collect;
        private int forumNum;

        public void setName(String name) {
            this.name = name;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public void setForumNum(int forumNum) {
            this.forumNum = forumNum;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStar() {
            return star;
        }

        public int getFans() {
            return fans;
        }

        public int getFocus() {
            return focus;
        }

        public String getCollect() {
            return collect;
        }

        public int getForumNum() {
            return forumNum;
        }
    }

    /**
     * One followed entry. The sample has focus, focustype, name, thumb, star and intro, but not
     * userid or usertype, so those two can be null.
     */
    public static class DataEntity {
        private String focus;
        /**
         * focustype is a digit string such as "0", so compare it with equals.
         */
        private String focustype;
        private String name;
        private String thumb;
        private String star;
        private String intro;
        private String userid;
        private String usertype;

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        public void setFocustype(String focustype) {
            this.focustype = focustype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getFocus() {
            return focus;
        }

        public String getFocustype() {
            return focustype;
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
            // Returns the stored intro, which is null when the key was absent.
            return intro;
        }
    }
}
