/*
 * Holds one page of hot topics. The list sits two levels down, under data then list, so callers
 * read getData().getList(); either step returns null when its key is absent from the reply.
 */
package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of hot topics, filtered by title (find/hotList).
 */
public class HotFindListBean {
    /**
     * msg : 查询成功
     * return_code : 0
     * data : {"list":[{"title":"夏季用电安全","thumb":"http://www.homeservice.example/hot1.png",
     * "url":"http://www.homeservice.example/index.php/app/hot/1"}]}
     */

    private String msg;
    /**
     * An int, so success is compared with 0 as a number.
     */
    private int return_code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public int getReturn_code() {
        return return_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not empty, if the reply has no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One topic; url is the page HotActivity opens.
         */
        public static class ListBean {
            private String title;
            private String thumb;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
