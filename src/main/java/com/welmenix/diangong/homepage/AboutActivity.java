/*
 * Hosts a WebView under a title bar: it hides rel_s, colours the top bar, enables JavaScript and
 * keeps link navigation inside the page. Back finishes the activity. Subclasses change only the
 * title() and url() hooks.
 */
package com.welmenix.diangong.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.diangong.R;

/**
 * 网页界面：加载调用方在 "url" 中传入的地址，标题取 "title"（未传时为"关于"）；其他网页界面改写 title() 和 url()
 */
public class AboutActivity extends Activity {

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
        // title() is called inside onCreate, so an override must not depend on fields a subclass
        // sets later.
        title_center.setText(title());
        rel_s.setVisibility(View.GONE);
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));

        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(url());

        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected String title() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "关于" : title;
    }

    protected String url() {
        return getIntent().getStringExtra("url");
    }
}
