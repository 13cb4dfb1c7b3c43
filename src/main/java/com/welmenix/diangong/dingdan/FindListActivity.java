/*
 * Lists electricians for a region taken from the starting Intent, page by page, in a
 * pull-to-refresh ListView with a header row that shows a total count. onCreate binds the views,
 * reads the Intent extras and builds the list state, wires the header and adapter, adds listeners
 * and then asks for page 1. Replies come back through ResponceOk: page 1 replaces listbean and
 * later pages append to it. The adapter holds the same list object, so notifyDataSetChanged is
 * enough to redraw. Tapping a row opens FindListDetailActivity with the row's id plus the extras
 * this screen received.
 */
package com.welmenix.diangong.dingdan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ElectricianList_Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

 public class FindListActivity extends Activity implements  MyOkHttpResult {
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.top_backgroud)
    RelativeLayout topBackgroud;
    @Bind(R.id.top_right)
    TextView topRight;
    @Bind(R.id.rel_s)
    RelativeLayout relS;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.no_data1)
    RelativeLayout noData1;
    /**
     * This is shared by reference with the adapter, so it must be changed in place (clear/addAll)
     * and never reassigned.
     */
    public ArrayList<ElectricianList_Bean.DataEntity> listbean;
    /**
     * Points at the most recently created instance of this screen and is set in onCreate.
     */
    public static FindListActivity instance = null;
    FindListAgainAdapter adapter;
    @Bind(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * This is the 1-based page number sent with each request. A pull refresh resets it to 1 and a
     * load-more callback increments it.
     */
    int page = 1;

    View headview;
    TextView numTv;


    String pagecount = "8";
    /**
     * These fields are filled from Intent extras in initData. getStringExtra returns null for an
     * absent key, so the empty defaults can be replaced by null. Only the three region values are
     * sent to the server; the rest are forwarded to the detail screen unchanged.
     */
    String productid="";
    String phone="";
    String set_province="";
    String set_city="";
    String set_area="";
    String set_detail="";
    String num="";
    String hint="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list_again);
        ButterKnife.bind(this);

        instance = this;
        // The order matters because initView needs headview and listbean from initData, and
        // getData needs the region values and the bound views.
        initData();
        initView();
        addListener();
        getData();
    }

    private void initData() {
        headview = LayoutInflater.from(this).inflate(R.layout.zhaodiangong2_headview_adapter,null);
        numTv = (TextView) headview.findViewById(R.id.num_tv);

        listbean = new ArrayList<>();
        productid = getIntent().getStringExtra("productid");
        phone = getIntent().getStringExtra("phone");
        set_province = getIntent().getStringExtra("set_province");
        set_city = getIntent().getStringExtra("set_city");
        set_area = getIntent().getStringExtra("set_area");
        set_detail = getIntent().getStringExtra("set_detail");
        num = getIntent().getStringExtra("num");
        hint = getIntent().getStringExtra("hint");

    }

    private void initView() {
        titleCenter.setText("我要找电工");
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
       relS.setVisibility(View.GONE);

        lv = (ListView) findViewById(R.id.lv);
        // The header takes position 0, which shifts every electrician down by one in click
        // positions.
        lv.addHeaderView(headview);
        adapter = new FindListAgainAdapter(this,listbean);
        lv.setAdapter(adapter);
    }

    private void addListener() {
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, so it has no bean behind it.
                if (position==0)return;
                // lv.getAdapter() returns the header-wrapping adapter, which already subtracts the
                // header, so it is given the raw position. A tap on position 3 yields the third
                // electrician.
                ElectricianList_Bean.DataEntity bean = (ElectricianList_Bean.DataEntity) lv.getAdapter().getItem(position);
                Intent i = new Intent(getApplication(), FindListDetailActivity.class);
                i.putExtra("id",bean.getId());
                i.putExtra("productid",productid);
                i.putExtra("phone",phone);
                i.putExtra("set_province",set_province);
                i.putExtra("set_city",set_city);
                i.putExtra("set_area",set_area);
                i.putExtra("set_detail",set_detail);
                i.putExtra("num",num);
                i.putExtra("hint",""+hint);
                // This is the index into listbean. For example, tapping position 3 sends pos 2.
                i.putExtra("pos",position-1);
                startActivity(i);
            }
        });
//        集成下拉刷新和上拉加载
        MethodTools.SwipeRefreshUtil(mSwipeLayout, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() { // 顶部刷新
                // Page 1 makes ResponceOk clear the list, so the reply replaces the old rows
                // instead of being added to them.
                page = 1;
                getData();
                // The spinner is stopped as soon as getData returns rather than when the reply
                // arrives.
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onLoad() { // 加载更多
                // The counter advances before the request, so the page that gets fetched is the
                // new value, for example 2 after the first load.
                page++;
                getData();
            }
        });
    }

    public void getData() {
        // The page number is sent as text, for example "2". This activity is passed twice, and its
        // ResponceOk receives the reply.
        MyOkHttpClient.FindIndexList(set_province,set_city,set_area,""+page,this,this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson g = new Gson();
        ElectricianList_Bean bean = g.fromJson(json,ElectricianList_Bean.class);
        if  ("0".equals(bean.getReturn_code())) {
            if (bean.getData() !=null) {
                if (page == 1) {
                    listbean.clear();
                }
                listbean.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                // The header shows the server's total in parentheses, for example a sum of 12
                // shows "(12)".
                numTv.setText("("+bean.getSum()+")");
            }

            // The empty view is hidden for any "0" reply, even one without data.
            noData1.setVisibility(View.GONE);
        } else if ("-210".equals(bean.getReturn_code())){
            noData1.setVisibility(View.VISIBLE);
        }
        Dialogs.dismis();
    }

}
