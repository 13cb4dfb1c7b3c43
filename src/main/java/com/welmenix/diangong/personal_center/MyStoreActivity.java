package com.welmenix.diangong.personal_center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.http.AppURL;

/**
 * 积分商城（兑换）网页
 */
public class MyStoreActivity extends Activity {

    RelativeLayout top_backgroud, rel_s;
    LinearLayout rel_back;
    TextView title_center;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        title_center = (TextView) findViewById(R.id.title_center);
        rel_back = (LinearLayout) findViewById(R.id.rel_back);
        rel_s = (RelativeLayout) findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout) findViewById(R.id.top_backgroud);
        title_center.setText("积分商城");
        rel_s.setVisibility(View.GONE);
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));

        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(AppURL.STOREHTML);

        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
