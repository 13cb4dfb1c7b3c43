package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of forum posts (forumapp/lists), each with its comments.
 */
public class CardsBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : [{"id":"41","userid":"2","type":"1","location":"成都","content":"求推荐","timeline":"1510757314",
     * "flag":"0","name":"张三","thumb":"","star":"4.0","up":2,"isup":0,"iscollect":0,"isfocus":0,"photo":[],
     * "comment":[{"id":"11","content":"好","sender":"3","stype":"1","receiver":"2","rtype":"1","depth":"1",
     * "senderName":"李四","receiverName":"张三"}]}]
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
     * A post row has the same keys as a collected post (CollectsListbean) plus its comments,
     * which have the keys of the detail page's comments (CardDetailBean).
     */
    public static class DataEntity extends CollectsListbean.DataEntity {
        private List<CardDetailBean.DataEntity.CommentEntity> comment;

        public List<CardDetailBean.DataEntity.CommentEntity> getComment() {
            return comment;
        }
    }
}
