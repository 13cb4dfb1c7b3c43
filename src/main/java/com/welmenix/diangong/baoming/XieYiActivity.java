/*
 * Shows a terms page in a WebView under the shared title bar, and the back bar closes the screen.
 * onCreate runs initData, which is empty, then initView, then addListener. addListener uses
 * rel_back and webview, which initView assigns, so that order must hold.
 */
package com.welmenix.diangong.baoming;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.diangong.R;

public class XieYiActivity extends Activity {

    RelativeLayout top_backgroud, rel_s;
    LinearLayout rel_back;
    TextView title_center;

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        initData();
        initView();
        addListener();
    }

    private void initView() {

        title_center = (TextView) findViewById(R.id.title_center);
        rel_back = (LinearLayout) findViewById(R.id.rel_back);
        rel_s = (RelativeLayout) findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout) findViewById(R.id.top_backgroud);

        title_center.setText("用户协议");
        // rel_s is hidden on this screen, and the title text and bar colour are set in code.
        rel_s.setVisibility(View.GONE);
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));


        webview = (WebView) findViewById(R.id.webview);
        // JavaScript is turned on for the loaded page.
        webview.getSettings().setJavaScriptEnabled(true);

        webview.loadUrl("http://www.terms-site.example/index.php/app/term");
    }


    private void addListener() {
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded into this same WebView and true is returned, so navigation
                // stays on this screen.
                view.loadUrl(url);
                return true;
            }
        });
    }


    private void initData() {

    }
}
