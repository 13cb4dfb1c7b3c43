/*
 * Fills AboutActivity's title() and url() hooks with 教材区 and the address ARTICLE_H5, followed by
 * the caller's "id" extra.
 */
package com.welmenix.diangong.textbook;

import com.welmenix.diangong.global.GlobalBaseData;
import com.welmenix.diangong.homepage.AboutActivity;

/**
 * 教材（技术知识）网页：按列表传入的 "id" 打开
 */
public class JiaoCaiWebActivity extends AboutActivity {

    @Override
    protected String title() {
        return "教材区";
    }

    @Override
    protected String url() {
        return GlobalBaseData.ARTICLE_H5 + getIntent().getStringExtra("id");
    }
}
