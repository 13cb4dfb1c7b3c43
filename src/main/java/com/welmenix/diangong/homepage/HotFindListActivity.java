/*
 * Shows a searchable, paged list of hot topics and opens the chosen topic's url in HotActivity.
 * Three triggers all lead into getData: pull-to-refresh and the search key reset page to 1, and
 * loading more increments it. getData sends the page size, page number and search text to
 * MyOkHttpClient, with this activity as the callback. ResponceOk parses the reply and, on
 * return_code 0, clears the shared beans list only for page 1 before appending, so later pages
 * accumulate. The adapter was built on that same list, so notifyDataSetChanged is all it needs.
 */
package com.welmenix.diangong.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.HotActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.HotFindListBean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HotFindListActivity extends Activity implements MyOkHttpResult {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.top_right)
    ImageView topRight;
    @Bind(R.id.rel_s)
    RelativeLayout relS;
    @Bind(R.id.top_backgroud)
    RelativeLayout topBackgroud;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @Bind(R.id.seach_et)
    EditText seachEt;
    private HotFindAdapter adapter;
    /**
     * Page numbers start at 1, and page 1 is the signal in ResponceOk to drop the current items.
     */
    private int page = 1;
    private int pageCount = 10;
    private List<HotFindListBean.DataBean.ListBean> beans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_find_list);
        // Must run before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleCenter.setText("热门专题");
        relS.setVisibility(View.GONE);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new HotFindAdapter(this, beans);
        lv.setAdapter(adapter);
        MethodTools.SwipeRefreshUtil(idSwipeLy, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is hidden right away, not when the response arrives.
                idSwipeLy.setRefreshing(false);
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {
                page++;
                getData();
            }
        });
        Dialogs.shows(this, "加载中...");
        getData();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses position as an index into beans, in the same order the adapter received the
                // items.
                startActivity(new Intent(HotFindListActivity.this, HotActivity.class).putExtra("url", beans.get(position).getUrl()));
            }
        });
        seachEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of Enter or Search starts a search, so one press sends
                // one request; returning true consumes the key.
                if ((KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });

    }

    private void getData() {
        // The search text is read at call time, so paging and refresh keep the current filter.
        MyOkHttpClient.getHotFindList(this, pageCount + "", page + "", seachEt.getText().toString(), this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        HotFindListBean bean = new Gson().fromJson(json, HotFindListBean.class);
        if (bean.getReturn_code() == 0) {
            if (page == 1) {
                beans.clear();
            }
            beans.addAll(bean.getData().getList());
            // Checks the accumulated total, not this reply: a second page with no items after ten
            // are shown leaves the size at 10, and no message appears.
            if (beans.size()==0){
                Toast.makeText(this,"暂无数据",Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
