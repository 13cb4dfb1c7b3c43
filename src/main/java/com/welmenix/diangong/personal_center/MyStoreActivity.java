/*
 * Reuses the AboutActivity web page screen, supplying only its title and the store page address
 * from AppURL.
 */
package com.welmenix.diangong.personal_center;

import com.welmenix.diangong.homepage.AboutActivity;
import com.welmenix.diangong.http.AppURL;

/**
 * 积分商城（兑换）网页
 */
public class MyStoreActivity extends AboutActivity {

    @Override
    protected String title() {
        return "积分商城";
    }

    @Override
    protected String url() {
        return AppURL.STOREHTML;
    }
}
