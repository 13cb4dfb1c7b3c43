package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of the points log (orderapp/scoreLog) with the point totals.
 */
public class ScoreBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * total : 120
     * up : 20
     * data : [{"content":"发帖","timeline":"1510757314","score":"+5"}]
     */

    private String msg;
    private int return_code;
    /**
     * All points, and the points earned from likes.
     */
    private int total;
    private int up;
    private List<DataEntity> data;

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public int getTotal() {
        return total;
    }

    public int getUp() {
        return up;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One change of points: what for, when (seconds) and the change as text.
     */
    public static class DataEntity {
        private String content;
        private String timeline;
        private String score;

        public String getContent() {
            return content;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getScore() {
            return score;
        }
    }
}
