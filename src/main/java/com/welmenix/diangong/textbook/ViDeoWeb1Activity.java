package com.welmenix.diangong.textbook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.global.GlobalBaseData;

/**
 * 视频教程网页：按列表传入的 "id" 打开
 */
public class ViDeoWeb1Activity extends Activity {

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
        title_center.setText("视频区");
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
        webview.loadUrl(GlobalBaseData.VIDEO_H5 + getIntent().getStringExtra("id"));

        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
