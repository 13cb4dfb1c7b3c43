/*
 * Holds a single-item detail reply: msg and return_code at the top level, plus one data object.
 * That object describes an entry with text, location, rating, counts, int flags, photo paths,
 * share and comment links, and a list of comments. Field names match the keys in the sample
 * comments, such as return_code and commenturl. A key that is never set leaves its String or List
 * field null and its int field 0.
 */
package com.welmenix.diangong.bean;

import java.util.List;

public class CardDetailBean {
    /**
     * msg : 获取信息失败，请稍后重试
     * return_code : 1
     */

    private String msg;
    /**
     * return_code is an int beside the msg text. If it is never set it reads as 0.
     */
    private int return_code;

    /**
     * data is one object here, not a list as in CollectsListbean, and it stays null until set.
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

    public DataEntity getData() {
        return data;
    }

    /**
     * Has the same core fields as CollectsListbean.DataEntity, plus url, commenturl, sharecontent,
     * sharephoto and the comment list.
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
         * star is text, for example "1.0" in the list sample. Parse it to get a number:
         * Float.parseFloat("1.0") gives 1.0f.
         */
        private String star;
        private String url;
        private String commenturl;
        private String sharecontent;
        private String sharephoto;
        /**
         * up is an int count. isup, iscollect and isfocus are ints that the list sample shows as 0
         * or 1, so an unset key cannot be told apart from an explicit 0.
         */
        private int up;
        private int isup;
        private int iscollect;
        private int isfocus;
        /**
         * photo is a list of image strings. The list sample shows an empty list, so check isEmpty
         * as well as null.
         */
        private List<String> photo;
        /**
         * Comments come nested in the same reply as CommentEntity items, and the list is null if
         * the key is absent.
         */
        private List<CommentEntity> comment;

        public String getSharephoto() {
            return sharephoto;
        }

        public void setSharephoto(String sharephoto) {
            this.sharephoto = sharephoto;
        }

        public String getSharecontent() {
            return sharecontent;
        }

        public void setSharecontent(String sharecontent) {
            this.sharecontent = sharecontent;
        }

        public String getCommenturl() {
            return commenturl;
        }

        public void setCommenturl(String commenturl) {
            this.commenturl = commenturl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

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

        /**
         * setPhoto and setComment store the given list itself. Later changes to that list
         * therefore show through getPhoto and getComment.
         */
        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public void setComment(List<CommentEntity> comment) {
            this.comment = comment;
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

        public List<String> getPhoto() {
            return photo;
        }

        public List<CommentEntity> getComment() {
            return comment;
        }

        /**
         * One comment record. The sample shows plain numbers for id, sender, receiver and depth,
         * yet every field is held as a String, so compare them with equals or parse them first.
         */
        public static class CommentEntity {
            /**
             * id : 11
             * content : e公司去翁
             * sender : 212
             * stype : 222
             * receiver : 999
             * rtype : 111
             * depth : 1
             * senderName : fdf
             * receiverName : df
             */

            private String id;
            private String content;
            private String sender;
            private String stype;
            private String receiver;
            private String rtype;
            /**
             * depth is text. Parse it before any numeric comparison: Integer.parseInt("1") gives
             * 1.
             */
            private String depth;
            private String senderName;
            /**
             * senderName and receiverName are carried alongside the sender and receiver values.
             */
            private String receiverName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setSender(String sender) {
                this.sender = sender;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public void setRtype(String rtype) {
                this.rtype = rtype;
            }

            public void setDepth(String depth) {
                this.depth = depth;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getContent() {
                return content;
            }

            public String getSender() {
                return sender;
            }

            public String getStype() {
                return stype;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getRtype() {
                return rtype;
            }

            public String getDepth() {
                return depth;
            }

            public String getSenderName() {
                return senderName;
            }

            /**
             * Like every getter in this file, this returns the stored value as it is: null when
             * the key was absent, with no default.
             */
            public String getReceiverName() {
                return receiverName;
            }
        }
    }
}
