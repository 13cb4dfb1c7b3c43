/*
 * Fills AboutActivity's title() and url() hooks with 视频区 and the address VIDEO_H5, followed by the
 * caller's "id" extra.
 */
package com.welmenix.diangong.textbook;

import com.welmenix.diangong.global.GlobalBaseData;
import com.welmenix.diangong.homepage.AboutActivity;

/**
 * 视频教程网页：按列表传入的 "id" 打开
 */
public class ViDeoWeb1Activity extends AboutActivity {

    @Override
    protected String title() {
        return "视频区";
    }

    @Override
    protected String url() {
        return GlobalBaseData.VIDEO_H5 + getIntent().getStringExtra("id");
    }
}
