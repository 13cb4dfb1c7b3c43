package com.welmenix.diangong.bean;

import java.util.List;

/**
 * One page of teaching videos (teaching/videolist).
 */
public class Video_Bean {
    /**
     * return_code : 0
     * data : [{"id":"5","title":"开关插座的安装","thumb":"http://www.service.example/video5.png","timeline":"1510757314"}]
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
     * A video row has the keys of a document row.
     */
    public static class DataEntity extends Document_Bean.DataEntity {
    }
}
