/*
 * Holds a list reply of collected entries. It has msg, return_code, a user profile of the
 * FocusBean.UserEntity shape and a data list. Each data item carries text, location, rating text,
 * counts, int flags and photo paths. The sample comments show empty strings for several text
 * fields, so a getter may return "" as well as null.
 */
package com.welmenix.diangong.bean;

import java.util.List;

public class CollectsListbean {
    /**
     * msg : 查询成功
     * return_code : 1
     * data : [{"id":"41","userid":"2","type":"0","location":"","content":"1","timeline":"","flag":"个人","name":"",
     * "thumb":"","star":"1.0","up":2,"isup":1,"iscollect":0,"isfocus":0,"photo":[]}]
     */

    private String msg;
    private int return_code;
    /**
     * user reuses FocusBean.UserEntity, so its fields and types follow that class: star and
     * collect are Strings, while fans, focus and forumNum are ints. Editing that class changes
     * this reply as well.
     */
    private FocusBean.UserEntity user;

    public FocusBean.UserEntity getUser() {
        return user;
    }

    public void setUser(FocusBean.UserEntity user) {
        this.user = user;
    }

    /**
     * id : 41
     * userid : 2
     * type : 0
     * location :
     * content : 1
     * timeline :
     * flag : 个人
     * name :
     * thumb :
     * star : 1.0
     * up : 2
     * isup : 1
     * iscollect : 0
     * isfocus : 0
     * photo : []
     */

    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    /**
     * Stores the given list as it is. A null is kept, so getData may return null as well as an
     * empty list.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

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
     * Has the same fields as CardDetailBean.DataEntity minus url, commenturl, sharecontent,
     * sharephoto and comment. A list item therefore cannot supply those links.
     */
    public static class DataEntity {
        private String id;
        private String userid;
        private String type;
        private String location;
        private String content;
        private String timeline;
        private String flag;
        private String name;
        private String thumb;
        /**
         * star stays a String such as "1.0". Float.parseFloat turns it into 1.0f.
         */
        private String star;
        /**
         * up, isup, iscollect and isfocus are ints that read 0 when the key is absent, so a
         * missing key looks the same as an explicit 0.
         */
        private int up;
        private int isup;
        private int iscollect;
        private int isfocus;
        /**
         * photo is a list of strings. The sample shows [], an empty list rather than null.
         */
        private List<String> photo;

        public void setId(String id) {
            this.id = id;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setType(String type) {
            this.type = type;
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

        public void setFlag(String flag) {
            this.flag = flag;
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

        public void setUp(int up) {
            this.up = up;
        }

        public void setIsup(int isup) {
            this.isup = isup;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        public void setIsfocus(int isfocus) {
            this.isfocus = isfocus;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getType() {
            return type;
        }

        public String getLocation() {
            return location;
        }

        public String getContent() {
            return content;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getFlag() {
            return flag;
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

        public int getUp() {
            return up;
        }

        public int getIsup() {
            return isup;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getIsfocus() {
            return isfocus;
        }

        /**
         * Returns the list object itself, so a caller's edits change this bean.
         */
        public List<String> getPhoto() {
            return photo;
        }
    }
}
