/*
 * Shows a paged list of electricians filtered by province, city and area, requested through
 * MyOkHttpClient and delivered back through ResponceOk. onCreateView binds the views, sets up the
 * list with swipe refresh and paging, loads the region tree from an asset file, sends the first
 * query and builds the popup used to pick a region. The three filter bars open that popup at one
 * of three levels. The click handlers, the popup and the request code share the level, the picked
 * province and city indices and the page number as fields. getData reads the filter from the three
 * text views on every call, so what they show is what is queried.
 */
package com.welmenix.diangong.dingdan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.TuiJianActivity;
import com.welmenix.diangong.bean.FindElecBean;
import com.welmenix.diangong.bean.ProvincialCity;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.myview.VerticalSwipeRefreshLayout;
import com.welmenix.diangong.personal_center.CityListViewAdapter;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

// 我要找电工
public class LookElecticianFragment extends Fragment implements MyOkHttpResult, View.OnClickListener {
    View layout;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.province_tv)
    TextView provinceTv;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.city_tv)
    TextView cityTv;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.erea_tv)
    TextView ereaTv;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.id_swipe_ly)
    VerticalSwipeRefreshLayout idSwipeLy;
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
    FindElectAdapter adapter;
    CityListViewAdapter adapterProvince;
    /**
     * list is shared with adapter: ResponceOk and onRefresh change it in place and then notify the
     * adapter.
     */
    ArrayList<FindElecBean.DataEntity> list;
    @Bind(R.id.tuijian_rl)
    RelativeLayout tuijian_rl;
    Context context;
    @Bind(R.id.mytuijian)
    ImageView mytuijian;
    public LookElecticianFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come first because initView, getData and the popup code all use bound
        // fields; getjson runs before the popup is built since the popup's lists and click handler
        // read provincialCity.
        layout = inflater.inflate(R.layout.fragment_find_elec, null);
        ButterKnife.bind(this, layout);
        context = getActivity();
        initView();
        getjson();
        getData();
        moreProvince(inflater);
        return layout;

    }

    private void initView() {
        titleCenter.setText("我要找电工");
        relS.setVisibility(View.GONE);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        list = new ArrayList<FindElecBean.DataEntity>();
        adapter = new FindElectAdapter(getActivity(), list);
        lv.setAdapter(adapter);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        relBack.setOnClickListener(this);
        mytuijian.setOnClickListener(this);
        // Refresh empties the rows and restarts at page 1 before querying; load asks for the next
        // page, and ResponceOk appends its rows to the ones kept.
        MethodTools.SwipeRefreshUtil(idSwipeLy, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                idSwipeLy.setRefreshing(false);
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {
                page++;
                getData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row is read back from the list's adapter at the tapped position, and only
                // its id goes to the detail screen as the "id" extra.
                FindElecBean.DataEntity data = (FindElecBean.DataEntity) lv.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), ElecticianDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
    }

    PopupWindow mPopupWindowProvince;
    ListView lv_Province;


    public void moreProvince(LayoutInflater inflater) {
        View popupView = inflater.inflate(R.layout.listviewpup, null);
        lv_Province = (ListView) popupView.findViewById(R.id.lv);
        adapterProvince = new CityListViewAdapter(getActivity());
        // The popup is a third as wide as MethodTools.getwidth reports and as tall as its content;
        // being focusable, with a background and outside touch enabled, it closes on a touch
        // outside it.
        mPopupWindowProvince = new PopupWindow(popupView, MethodTools.getwidth(getActivity()) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowProvince.setFocusable(true);
        mPopupWindowProvince.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowProvince.setOutsideTouchable(true);
        lv_Province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // level says which list the popup is showing. Picking a province clears the city
                // index and resets city and area to "不限", so an area list cannot open for a city
                // of another province.
                if ("1".equals(level)) {
                    provinceIndex = position;
                    provinceTv.setText(provincialCity.getCitylist().get(position).getP());
                    cityIndex = -1;
                    cityTv.setText("不限");
                    ereaTv.setText("不限");
                } else if ("2".equals(level)) {
                    cityIndex = position;
                    cityTv.setText(provincialCity.getCitylist().get(provinceIndex).getC().get(position).getN());
                    ereaTv.setText("不限");
                } else if ("3".equals(level)) {
                    // An area pick changes only the text; no index is stored because no list sits
                    // below area.
                    ereaTv.setText(provincialCity.getCitylist().get(provinceIndex).getC().get(cityIndex).getA().get(position).getS());

                }
                // A new filter starts again from page 1, so this query replaces the current list.
                page = 1;
                getData();
                mPopupWindowProvince.dismiss();
            }
        });
    }

    public void dialogshowProvince(View v, String type) {

        // The adapter gets the whole region tree plus the indices needed to reach the level:
        // provinces alone, the cities of provinceIndex, or the areas of cityIndex within
        // provinceIndex. One list view and one adapter serve all three levels.
        if ("1".equals(type)) {
            adapterProvince.addData(provincialCity, type);
            lv_Province.setAdapter(adapterProvince);
        } else if ("2".equals(type)) {
            adapterProvince.addData(provincialCity, type, provinceIndex);
            lv_Province.setAdapter(adapterProvince);
        } else if ("3".equals(type)) {
            adapterProvince.addData(provincialCity, type, provinceIndex, cityIndex);
            lv_Province.setAdapter(adapterProvince);
        }

        // Tapping a bar while the popup is up closes it instead of reopening it, though the
        // adapter has already been refilled for the tapped level.
        if (mPopupWindowProvince.isShowing()) {
            Log.i("show", "1");
            mPopupWindowProvince.dismiss();

        } else {
            Log.i("show", "2");
            mPopupWindowProvince.showAsDropDown(v);
        }
    }

    /**
     * The checks go from the widest level down, so a 不限 level clears itself and every narrower
     * one: province 不限 sends three empty strings, and province A with city 不限 sends A, "", "". The
     * page goes as a string, and the reply comes back to this fragment's ResponceOk.
     */
    private void getData() {
        String province = provinceTv.getText().toString();
        String city = cityTv.getText().toString();
        String area = ereaTv.getText().toString();
        if ("不限".equals(province)) {
            province = "";
            city = "";
            area = "";
        } else if ("不限".equals(city)) {
            city = "";
            area = "";
        } else if ("不限".equals(area)) {
            area = "";
        }
        MyOkHttpClient.FindIndexList(province, city, area, page + "", getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * provinceIndex and cityIndex are positions in provincialCity's lists and stay -1 until one is
     * picked; level is "1", "2" or "3" for the list the popup shows; page is the 1-based page that
     * getData asks for next.
     */
    int provinceIndex = -1;
    int cityIndex = -1;
    String level = "1";
    int page = 1;

    @Override
    public void ResponceOk(String json, int type) {
        // Page 1 replaces the rows, which covers a filter change that did not clear the list
        // first; later pages append.
        if (page == 1) {
            list.clear();
        }
        Gson g = new Gson();
        FindElecBean bean = g.fromJson(json, FindElecBean.class);
        // A return_code other than 0 adds no rows; tuijian_rl is shown only when that happens on
        // page 1, and it is hidden for a later page or for any reply with code 0.
        if (bean.getReturn_code() == 0) {
            tuijian_rl.setVisibility(View.GONE);
            list.addAll(bean.getData());
        } else {
            if (page != 1) {
                tuijian_rl.setVisibility(View.GONE);
            } else {
                tuijian_rl.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Paging restarts from page 1 only when a row of the popup is picked and a new filter
            // is sent; opening or closing a bar keeps the rows and the page loaded.
            case R.id.ll1:
                level = "1";
                dialogshowProvince(ll1, level);
                break;
            case R.id.ll2:
                level = "2";
                // City needs a picked province and area needs both, because their lists are
                // reached through provinceIndex and cityIndex.
                if (provinceIndex != -1) {
                    dialogshowProvince(ll2, level);
                } else {
                    Toast.makeText(getActivity(), "请先选择省份", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ll3:
                level = "3";
                if (provinceIndex != -1 && cityIndex != -1) {
                    dialogshowProvince(ll3, level);
                } else {
                    Toast.makeText(getActivity(), "请先选择省份和城市", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rel_back:
                // Back hands control to MainActivity through its static instance, selecting index
                // 0.
                MainActivity.instance.setSelect(0);
                break;
            case R.id.mytuijian:
                startActivity(new Intent(getActivity(), TuiJianActivity.class));
                break;

        }
    }

    ProvincialCity provincialCity;

    /**
     * Reads the asset test.json in one read sized by available(), decodes it as UTF-8 and parses
     * it into provincialCity.
     */
    public void getjson() {
        String ret = "";
        String fileName = "test.json";
        try {
            InputStream is = getResources().getAssets().open(fileName);
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            ret = EncodingUtils.getString(buffer, "utf-8");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson g = new Gson();
        provincialCity = g.fromJson(ret, ProvincialCity.class);
        // Appends a 不限 province that holds one 不限 city, which holds one 不限 area. It is added last,
        // so it is the final province row; picking it points provinceIndex at it, and the city and
        // area popups then list only 不限.
        ProvincialCity.City c = new ProvincialCity.City();
        c.setP("不限");
        ArrayList<ProvincialCity.Erea> erealist = new ArrayList<ProvincialCity.Erea>();
        ProvincialCity.Erea e = new ProvincialCity.Erea();
        e.setN("不限");
        erealist.add(e);
        c.setC(erealist);

        ArrayList<ProvincialCity.Erea1> erealist1 = new ArrayList<ProvincialCity.Erea1>();
        ProvincialCity.Erea1 e1 = new ProvincialCity.Erea1();
        e1.setS("不限");
        erealist1.add(e1);
        e.setA(erealist1);
        provincialCity.getCitylist().add(c);
    }
}
