/*
 * Holds a reply listing posts. It has msg, return_code, a user profile of the FocusBean.UserEntity
 * shape and a data list. Each post in the list has an id, one photo string, location, content and
 * timeline. The nested UserEntity matches FocusBean.UserEntity except that its star is an int.
 */
package com.welmenix.diangong.bean;

import java.util.List;

public class ForNumListBean   {
    /**
     * msg : 查询成功
     * return_code : 1
     * data : [{"id":"41","photo":"","location":"成都","content":"10","timeline":""}]
     */

    private String msg;
    private int return_code;
    /**
     * star : 0
     * fans : 0
     * focus : 1
     * collect : 34
     * forumNum : 0
     */

    private FocusBean.UserEntity user;
    /**
     * id : 41
     * photo :
     * location : 成都
     * content : 10
     * timeline :
     */

    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    /**
     * The profile follows FocusBean.UserEntity, so star is read as a String here, even though this
     * class's own UserEntity keeps star as an int.
     */
    public void setUser(FocusBean.UserEntity user) {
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

    public FocusBean.UserEntity getUser() {
        return user;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Has the same fields as FocusBean.UserEntity, but star is an int. An int cannot hold text
     * such as "1.0", so the two types cannot be swapped where star is concerned.
     */
    public static class UserEntity {
        private String name;
        private String intro;
        private String thumb;
        /**
         * As an int, star reads 0 when the key is absent.
         */
        private int star;
        private int fans;
        private int focus;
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

        public void setStar(int star) {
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

        public int getStar() {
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
     * One post. photo is a single String here, unlike the List<String> photo in the
     * CollectsListbean and CardDetailBean entries.
     */
    public static class DataEntity {
        private String id;
        /**
         * The sample shows photo and timeline as "". Test for empty text as well as null before
         * loading an image.
         */
        private String photo;
        private String location;
        private String content;
        private String timeline;

        public void setId(String id) {
            this.id = id;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getLocation() {
            return location;
        }

        public String getContent() {
            return content;
        }

        public String getTimeline() {
            // Returns timeline exactly as sent, which may be "" or null.
            return timeline;
        }
    }
}
