/*
 * Reuses AboutActivity's screen and supplies only its own title text.
 */
package com.welmenix.diangong;

import com.welmenix.diangong.homepage.AboutActivity;

/**
 * 热门专题详情：加载列表传入的 "url"
 */
public class HotActivity extends AboutActivity {

    @Override
    protected String title() {
        return "热门专题";
    }
}
