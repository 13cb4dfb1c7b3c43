/*
 * Shows one user's profile header and a paged list of that user's posts, for the user id and type
 * passed in the starting Intent. getData asks MyOkHttpClient.getCardsList for a page of 10. The
 * JSON reply comes back through ResponceOk, where Gson parses it, the rows are appended to the
 * shared list and, on page 1 only, the header is filled by setMessage. Pull-to-refresh resets to
 * page 1 and clears the list, and load-more moves to the next page. Tapping a row opens
 * QuanZhiDetailActivity with that row's id.
 */
package com.welmenix.diangong.quanzhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.FocusBean;
import com.welmenix.diangong.bean.ForNumListBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.myview.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Implementing MyOkHttpResult lets the activity pass itself as the callback that receives the
 * response JSON.
 */
public class TaActivity extends Activity implements MyOkHttpResult {


    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.title_center)
    TextView titleCenter;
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
    @Bind(R.id.headImg)
    ImageView headImg;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.typeStart)
    TextView typeStart;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.cardNum)
    TextView cardNum;
    @Bind(R.id.focusNum)
    TextView focusNum;
    @Bind(R.id.fansNum)
    TextView fansNum;
    /**
     * The page number sent to the server. It starts at 1, goes back to 1 on refresh and goes up by
     * one on each load-more. When a reply arrives, it also decides whether the header is
     * refreshed.
     */
    int page = 1;
    TaAdapter adapter;
    /**
     * This is the same list instance handed to TaAdapter. Adding to it and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    ArrayList<ForNumListBean.DataEntity> list;
    String userid = "";
    String type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ta);
        // Views must be bound before initData runs, because initData writes to titleCenter, relS
        // and lv right away.
        ButterKnife.bind(this);
        initData();
        initView();
        addListener();
        // The first request is made only after initData has read userid and type and attached the
        // adapter, so the reply has a list to fill.
        getData();
    }

    private void initData() {
        list = new ArrayList<>();
        titleCenter.setText("用户中心");
        relS.setVisibility(View.GONE);
        // getStringExtra returns null if the extra is absent, which replaces the "" default.
        userid = getIntent().getStringExtra("userid");
        type = getIntent().getStringExtra("type");
        adapter = new TaAdapter(this, list);
        lv.setAdapter(adapter);
        MethodTools.SwipeRefreshUtil(idSwipeLy, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, without waiting for the reply.
                idSwipeLy.setRefreshing(false);
                page = 1;
                // The rows are cleared before asking for page 1 again. Otherwise the fresh page
                // would be appended after the old rows.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoad() {
                // The page is advanced before the request. For example, after the first load (page
                // 1), pulling up requests page 2 and its rows are appended.
                page++;
                getData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the ListView's adapter by position and cast to the
                // list's element type.
                ForNumListBean.DataEntity dataEntity = (ForNumListBean.DataEntity) lv.getAdapter().getItem(position);
                startActivity(new Intent(getApplication(), QuanZhiDetailActivity.class).putExtra("id", dataEntity.getId()));
            }
        });
    }

    private void initView() {

    }

    private void addListener() {
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getData() {
        // Both the page size and the page are sent as strings. For example, page 3 sends "10" and
        // "3". The activity is passed as both the context and the callback.
        MyOkHttpClient.getCardsList(userid, type, 10 + "", page + "", this, this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        ForNumListBean bean = gson.fromJson(json, ForNumListBean.class);
        // A return_code of 0 is treated as success. Any other code shows the server's msg as a
        // toast and leaves the list unchanged.
        if (bean.getReturn_code() == 0) {
            if (page == 1) {
                setMessage(bean.getUser());
            }
            // The page's rows are appended to the end. For page 1 the list is already empty,
            // whether this is the first load or a refresh.
            list.addAll(bean.getData());
        } else {
            Toast.makeText(getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A null user leaves the header exactly as it was.
     */
    public void setMessage(FocusBean.UserEntity entity) {
        if (entity != null) {
            // Glide crops the avatar to a circle. If the image fails to load, it shows the
            // headimageview mipmap instead.
            Glide.with(this).load(entity.getThumb()).centerCrop().error(R.mipmap.headimageview).transform(new GlideCircleTransform(this)).into(headImg);
            name.setText(entity.getName());
            content.setText(entity.getIntro());
            // This uses the type from the Intent. "1" labels the user as 用户 (user) and anything
            // else as 电工 (electrician). For example, type "2" with 4 stars shows "电工 4星".
            if ("1".equals(type)) {
                typeStart.setText("用户 " + entity.getStar() + "星");
            } else {
                typeStart.setText("电工 " + entity.getStar() + "星");
            }
            // Appending "" makes each count a String, so setText displays it as text.
            focusNum.setText(entity.getFocus() + "");
            fansNum.setText(entity.getFans() + "");
            cardNum.setText(entity.getForumNum() + "");
        }
    }

}
