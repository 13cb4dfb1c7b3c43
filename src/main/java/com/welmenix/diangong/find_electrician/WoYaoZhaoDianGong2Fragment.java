/*
 * Shows a paged list of electricians matching a search whose parameters arrive as fragment
 * arguments, with a header showing the total count. onCreateView runs initData, initView and
 * addListener in that order, then shows a loading dialog and calls getData, whose callback
 * dismisses it. getData posts the arguments plus page number and a time-based signature, then
 * either installs the first page into the adapter or appends later pages to the adapter's own
 * list. Pull-to-refresh resets the page to 1 and load-more increments it, and a "-210" reply on a
 * later page rolls the page back. Tapping a row stores its id on MainActivity and switches to tab
 * 5.
 */
package com.welmenix.diangong.find_electrician;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ElectricianList_Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.GlobalBaseData;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class WoYaoZhaoDianGong2Fragment extends Fragment {
    View layout;
    Context context;
    LinearLayout rel_back;
    TextView title_center;
    RelativeLayout rel_s;
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout no_data1;
    /**
     * Set to the live fragment in onCreateView so other screens can reach it statically.
     */
    public static WoYaoZhaoDianGong2Fragment instance = null;
    ListView lv;
    LayoutInflater inflater;
    View headview;
    TextView num_tv;
    /**
     * Holds only the most recent response; accumulated rows live in the adapter's bean instead.
     */
    ElectricianList_Bean bean;
    /**
     * Snapshot of the adapter's bean taken when a row is tapped.
     */
    ElectricianList_Bean bean1;
    RelativeLayout top_backgroud;
    String productid = "";
    String phone = "";
    String set_province = "";
    String set_city = "";
    String set_area = "";
    String set_detail = "";
    String num = "";
    String hint = "";
    //页数大小
    String pagecount = "8";
    //页码
    int page = 1;
    ListviewAdapter1 adapter;
    /**
     * Index into the adapter's data for the tapped row: the list position minus one for the
     * header, so position 3 gives 2.
     */
    int postion1 = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        layout = inflater.inflate(R.layout.activity_wo_yao_zhao_dian_gong2, null);
        context = getActivity();
        // initData must run first: it inflates the header view that initView adds to the list.
        initData();
        initView();
        addListener();
        Dialogs.shows(getActivity(), "正在加载中...");
        getData();
        return layout;
    }

    private void initData() {
        inflater = LayoutInflater.from(context);
        headview = inflater.inflate(R.layout.zhaodiangong2_headview_adapter, null);
        num_tv = (TextView) headview.findViewById(R.id.num_tv);
        // Assumes arguments were supplied with these keys; every value is later sent as a request
        // parameter.
        productid = getArguments().getString("productid");
        phone = getArguments().getString("phone");
        set_province = getArguments().getString("set_province");
        set_city = getArguments().getString("set_city");
        set_area = getArguments().getString("set_area");
        set_detail = getArguments().getString("set_detail");
        num = getArguments().getString("num");
        hint = getArguments().getString("hint");
        Log.i("productied",productid);
    }

    private void initView() {
        no_data1 = (RelativeLayout) layout.findViewById(R.id.no_data1);
        mSwipeLayout = (SwipeRefreshLayout) layout.findViewById(R.id.id_swipe_ly);
        title_center = (TextView) layout.findViewById(R.id.title_center);
        rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
        rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout) layout.findViewById(R.id.top_backgroud);
        title_center.setText("我要找电工");
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
        rel_s.setVisibility(View.GONE);
        lv = (ListView) layout.findViewById(R.id.lv);
        // The header takes list position 0, so every data row sits one position later than its
        // index in the adapter.
        lv.addHeaderView(headview);
        // The adapter is created here but only attached to the list once the first page arrives in
        // getData.
        adapter = new ListviewAdapter1(getActivity());
    }

    private void addListener() {
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back hands navigation to MainActivity's tab 1 and clears mTab04 there.
                MainActivity.instance.setSelect(1);
                MainActivity.instance.findTabPage = "1";
                MainActivity.instance.mTab04 = null;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and is ignored; lv.getAdapter() is the header-aware
                // wrapper, so getItem takes the raw list position.
                if (position != 0) {
                    ElectricianList_Bean.DataEntity data = (ElectricianList_Bean.DataEntity) lv.getAdapter().getItem(position);
                    postion1 = position - 1;
                    bean1 = adapter.getData();
                    MainActivity.instance.eid = data.getId();
                    MainActivity.instance.findTabPage = "5";
                    MainActivity.instance.setSelect(5);
                }
            }
        });
        MethodTools.SwipeRefreshUtil(mSwipeLayout, lv,
                new MethodTools.OnSwipeRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting to 1 makes the response replace the data and re-attach the
                        // adapter instead of appending.
                        page = 1;
                        getData();
                    }

                    @Override
                    public void onLoad() {
                        // The page is advanced before the request; a "-210" reply undoes this.
                        page++;
                        getData();
                    }
                }
        );
    }

    public void getData() {
        String timeline = MethodTools.getTime();
        // The signature is the MD5 of the fresh timestamp plus a fixed suffix, so it changes on
        // every call.
        String md5 = MethodTools.md5(timeline + "SIGN_SALT_PLACEHOLDER");
        String userid = MethodTools.getSharePreference(getActivity()).getUserid();
        RequestParams paramsm = new RequestParams();
        paramsm.put("timeline", timeline);
        paramsm.put("sign", md5);
        paramsm.put("userid", userid);
        paramsm.put("productid", productid);
        paramsm.put("phone", phone);
        paramsm.put("set_province", set_province);
        paramsm.put("set_city", set_city);
        paramsm.put("set_area", set_area);
        paramsm.put("set_detail", set_detail);
        paramsm.put("num", num);
        paramsm.put("hint", hint);
        paramsm.put("pagecount", pagecount);
        paramsm.put("page", page + "");
        GlobalBaseData.httpClient.post("http://www.service.example/index.php/find/findlist", paramsm,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        // The reply can arrive after the fragment is detached; without an activity
                        // the UI updates and Toast below would have no context.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.i("find_electician", content);
                        Gson gson = new Gson();
                        bean = gson.fromJson(content, ElectricianList_Bean.class);
                        if ("0".equals(bean.getReturn_code())) {
                            // Later pages are added to the list inside the adapter's bean, which
                            // holds every row loaded so far.
                            if (page != 1) {
                                adapter.getData().getData().addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // The header shows the server's total count, for example "(23)";
                                // setAdapter then shows the first page from the top.
                                num_tv.setText("(" + bean.getSum() + ")");
                                adapter.addData(bean);
                                lv.setAdapter(adapter);
                            }
                            no_data1.setVisibility(View.GONE);
                        } else if ("-210".equals(bean.getReturn_code())) {
                            if (page != 1) {
                                page--;
                            } else {
                                no_data1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any other code shows the server's message and leaves the list as it
                            // was.
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        Dialogs.dismis();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        Dialogs.dismis();
                        // On failure the empty view is shown whatever the page, and page is left
                        // unchanged.
                        no_data1.setVisibility(View.VISIBLE);
                    }
                });

    }
}
