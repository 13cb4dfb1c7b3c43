package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of teaching documents (teaching/doclist).
 */
public class Document_Bean {
    /**
     * return_code : 0
     * data : [{"id":"3","title":"家庭电路安装规范","thumb":"http://www.service.example/doc3.png","timeline":"1510757314"}]
     */

    private String return_code;
    private List<DataEntity> data;

    public String getReturn_code() {
        return return_code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One document. Video_Bean's rows have the same keys. timeline is a time in seconds.
     */
    public static class DataEntity {
        private String id;
        private String title;
        private String thumb;
        private String timeline;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTimeline() {
            return timeline;
        }
    }
}
