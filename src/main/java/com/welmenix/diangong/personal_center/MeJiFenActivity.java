/*
 * Shows the user's points history as a paged list with pull-to-refresh and load-more. onCreate
 * binds the views, reads the user id and type from shared preferences, and adds a header with the
 * title and point totals above the list. It then requests page 1. Each request asks for 10 items
 * of the current page. ResponceOk parses the reply with Gson, fills the list the adapter reads and
 * updates the header totals. The page field is shared by the refresh callbacks and ResponceOk.
 */
package com.welmenix.diangong.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ScoreBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MeJiFenActivity extends Activity implements View.OnClickListener, MyOkHttpResult {

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.go)
    TextView go;

    ArrayList<ScoreBean.DataEntity> list;
    View headview;
    TextView titleCenter;
    RelativeLayout relS;
    LinearLayout relBack;
    TextView allJiFen;
    TextView zanJiFen;
    String userid = "";
    String type = "";
    JIFenAdapter adapter;
    /**
     * Current page, starting at 1. onLoad raises it before a request, and ResponceOk lowers it
     * again if that request returns an error.
     */
    public int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen);
        ButterKnife.bind(this);
        initData();
        initView();
        requestNet();
    }

    private void initData() {

    }

    private void initView() {
        list = new ArrayList<>();
        type = MethodTools.getSharePreference(this).getType();
        userid = MethodTools.getSharePreference(this).getUserid();
        headview = getLayoutInflater().inflate(R.layout.jifen_headview_item, null);
        titleCenter = (TextView) headview.findViewById(R.id.title_center);
        relS = (RelativeLayout) headview.findViewById(R.id.rel_s);
        relBack = (LinearLayout) headview.findViewById(R.id.rel_back);
        allJiFen = (TextView) headview.findViewById(R.id.all_jifen);
        zanJiFen = (TextView) headview.findViewById(R.id.zan_jifen);
        titleCenter.setText("我的积分");
        relS.setVisibility(View.GONE);
        adapter = new JIFenAdapter(this, list);
        // The header is added before setAdapter so it shows above the list items.
        lv.addHeaderView(headview);
        lv.setAdapter(adapter);
        relBack.setOnClickListener(this);
        go.setOnClickListener(this);
        //下拉刷新和上拉加载
        MethodTools.SwipeRefreshUtil(idSwipeLy, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and resets to page 1, so the reply replaces the old
                // items rather than adding to them.
                idSwipeLy.setRefreshing(false);
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestNet();
            }

            @Override
            public void onLoad() {
                // Load-more asks for the next page, whose items are appended to the existing list.
                page++;
                requestNet();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                //兑换
                startActivity(new Intent(this, MyStoreActivity.class));
                break;
            case R.id.rel_back:
                finish();
                break;

        }
    }

    public void requestNet() {
        MyOkHttpClient.getScore(userid, type, "10", page + "", this, this);

    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        // A page-1 reply always replaces the list, even when it returns an error code.
        if (page == 1) {
            list.clear();
        }
        ScoreBean scoreBean = gson.fromJson(json, ScoreBean.class);
        if (scoreBean.getReturn_code() == 0) {
            list.addAll(scoreBean.getData());
            allJiFen.setText(scoreBean.getTotal() + "");
            zanJiFen.setText("集赞获得积分 " + scoreBean.getUp());
        } else {
            // This undoes the increment from onLoad so the next load retries the same page. For
            // example, if page 3 fails, page goes back to 2 and the next onLoad asks for 3 again.
            // Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            Toast.makeText(getApplication(), scoreBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // The list is refreshed in both branches, so a page-1 error still shows the cleared list.
        adapter.notifyDataSetChanged();
    }
}
