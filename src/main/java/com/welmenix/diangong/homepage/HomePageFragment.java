/*
 * Drives the home tab: it fills two image carousels and a listing from signed POST requests, and
 * filters that listing with a province, city and area picker built from a bundled JSON asset.
 * onCreateView finds the views first, then attaches listeners, then shows a loading dialog and
 * fires the slider, centre banner, listing and version requests, and each of their response
 * callbacks dismisses that dialog. The picker keeps its state in provincePosition, cityPosition
 * and regionLevel, which must be filled top-down because each lower list is reached through the
 * higher picks. Shortcut tiles switch tabs through the shared MainActivity.instance, and a version
 * mismatch leads through an update dialog and a storage permission check to an APK download.
 */
package com.welmenix.diangong.homepage;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.welmenix.diangong.BannerAdapter;
import com.welmenix.diangong.DownLoadApkUtil;
import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.TuiJianActivity;
import com.welmenix.diangong.bean.BannerTwoBean;
import com.welmenix.diangong.bean.HomePageBannerBean;
import com.welmenix.diangong.bean.HomePageListBean;
import com.welmenix.diangong.bean.PersonTypeBean;
import com.welmenix.diangong.bean.ProvincialCity;
import com.welmenix.diangong.bean.VersionCheckBean;
import com.welmenix.diangong.dingdan.ElecticianDetailActivity;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.http.ToastUtils;
import com.welmenix.diangong.myview.MyNoScrolListview;
import com.welmenix.diangong.myview.VerticalSwipeRefreshLayout;
import com.welmenix.diangong.personal_center.CityListViewAdapter;
import com.welmenix.diangong.viewpager.AutoScrollViewPager;
import com.welmenix.diangong.viewpager.GuangGaoAdapter;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

/**
 * Hosts the home page and also serves as the list adapter's item-click target and the ad pager's
 * page listener; most of the interface callbacks are left empty.
 */
public class HomePageFragment extends Fragment implements MethodTools.MyItemClickListener, ViewPager.OnPageChangeListener, MethodTools.MyItem3ClickListener {
    FrameLayout banner_fl;
    LinearLayout loading_ll;
    VerticalSwipeRefreshLayout mSwipeLayout;
    MyNoScrolListview lv;
    GuangGaoAdapter guanggaoadapter;
    AutoScrollViewPager viewpager;
    View layout;
    Context context;
    AsyncHttpClient httpClient = new AsyncHttpClient();
    ListviewAdapter adapter;
    /**
     * Page number sent with each listing request; getData appends results when it is above 1 and
     * replaces the list when it is 1, and every region tile resets it to 1.
     */
    int page = 1;
    TextView province_tv,city_tv,erea_tv,baomingshu;
    LinearLayout ll1,ll2,ll3;
    PopupWindow mPopupWindowProvince;
    ListView lv_Province;
    CityListViewAdapter adapterProvince;
    ProvincialCity provincialCity;
    /**
     * Index of the chosen province in provincialCity's list, or -1 while nothing is chosen; the
     * city and area popups stay closed until it is set.
     */
    int provincePosition=-1;
    /**
     * Index of the chosen city inside the chosen province, or -1; choosing a new province resets
     * it so a stale index is never used against a different city list.
     */
    int cityPosition=-1;
    RadioGroup guanggao_radioGroup;
    /**
     * Which list the shared popup shows and what a tap in it updates: "1" province, "2" city, "3"
     * area.
     */
    String regionLevel="1";
    private TextView tvMore;
    LinearLayout llt,llt2,llt3,llt4,llt5,llt6;
    RelativeLayout top_backgroud;
    LinearLayout rel_back;
    RelativeLayout rel_s;
    ScrollView scrollView;
    TextView title_center;

    ImageView mytuijian;
    RelativeLayout tuijian_rl;
    LinearLayout llJifen;
    TextView tvJifen;
    ConvenientBanner convenientBanner;
    ArrayList<BannerTwoBean.DataEntity> bean;
    /**
     * Static handle set in onCreateView to the most recently created fragment, so other code can
     * reach it without a reference.
     */
    public static HomePageFragment instance=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in layout because initView and the popup code look up all
        // views through it.
        layout = inflater.inflate(R.layout.fragment_home_page, null);
        this.context = getActivity();
       instance=this;
        // Order matters: listeners in addListener need the views that initView finds, and getData
        // reads the three region TextViews, so both must run before the requests start.
        initData();
        initView();
        addListener();
        // A single loading dialog covers all four startup requests; whichever answers first
        // dismisses it, and the later dismis calls find it already gone.
        Dialogs.shows(getActivity(),"正在加载中...");
        getBanner();
        getCenterBanner();
        getjson();
        // moreProvince builds the popup now, but its item taps index into provincialCity, which
        // getjson has just loaded.
        moreProvince(inflater);
        getData();
        versionCheck();
        return layout;
    }

    private void initData() {

    }
    /**
     * Two dot images for the centre banner's page indicator, one for the unselected state and one
     * for the selected state.
     */
    private int[] mPageIndicator1={R.mipmap.tab_dot01, R.mipmap.tab_dot02};
    private void setBanner(ArrayList<BannerTwoBean.DataEntity>bean){
        // Each page of the ConvenientBanner gets a fresh BannerAdapter holder and takes its data
        // from the matching element of bean; dots sit at the parent's right edge.
        convenientBanner.setPages(
                new CBViewHolderCreator<BannerAdapter>() {
                    @Override
                    public BannerAdapter createHolder() {
                        return new BannerAdapter();
                    }
                },bean)
                .setPageIndicator(mPageIndicator1)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }
    private void initView() {
        mytuijian=layout.findViewById(R.id.mytuijian);
        tuijian_rl= layout.findViewById(R.id.tuijian_rl);
        tvJifen = layout.findViewById(R.id.tv_jifen);
        llJifen = layout.findViewById(R.id.ll_jifen);
        convenientBanner=layout.findViewById(R.id.convenientBanner);
        loading_ll=layout.findViewById(R.id.loading_ll);
        banner_fl=layout.findViewById(R.id.banner_fl);
       mSwipeLayout = layout.findViewById(R.id.id_swipe_ly);
        title_center=layout.findViewById(R.id.title_center);
        rel_back= layout.findViewById(R.id.rel_back);
        rel_s=layout.findViewById(R.id.rel_s);
        top_backgroud=layout.findViewById(R.id.top_backgroud);
        title_center.setText("首页");
        rel_back.setVisibility(View.GONE);
        rel_s.setVisibility(View.GONE);
        // The title bar here shows only the centred title, so the back and search areas are
        // hidden.
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
        scrollView=layout.findViewById(R.id.scrollView);
        llt=layout.findViewById(R.id.llt);
        baomingshu=layout.findViewById(R.id.baomingshu);
        llt2=layout.findViewById(R.id.llt2);
        llt3=layout.findViewById(R.id.llt3);
        llt4=layout.findViewById(R.id.llt4);
        llt5=layout.findViewById(R.id.llt5);
        llt6=layout.findViewById(R.id.llt6);
        ll1=layout.findViewById(R.id.ll1);
        ll2=layout.findViewById(R.id.ll2);
        ll3=layout.findViewById(R.id.ll3);
        province_tv=layout.findViewById(R.id.province_tv);
        city_tv=layout.findViewById(R.id.city_tv);
        erea_tv=layout.findViewById(R.id.erea_tv);
        tvMore = layout.findViewById(R.id.tv_more);
        lv =layout.findViewById(R.id.lv);
        // The adapter is created here but attached to lv only when the first page of listing data
        // arrives in getData.
        adapter = new ListviewAdapter(context);
        adapter.setonitemclick(this);
        // 广告轮播
        viewpager = layout.findViewById(R.id.viewpager);
        guanggao_radioGroup=layout.findViewById(R.id.guanggao_radioGroup);
        // Page changes drive the radio-button dots through onPageSelected.
        viewpager.setOnPageChangeListener(this);
        bean=new ArrayList<>();

    }

    private void addListener() {
        // The points row opens IntegerActivity.
        llJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    startActivity(new Intent(getActivity(),IntegerActivity.class));
                }
        });

        mytuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TuiJianActivity.class));
            }
        });

        rel_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden search area does the same as the llt4 tile: it selects tab 1 and sets
                // MainActivity's type to "1".
                MainActivity.instance.setSelect(1);
                MainActivity.instance.type="1";
            }
        });
        // Province tile: it resets paging and opens the popup at level 1; this is always allowed
        // because province is the top level.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                regionLevel="1";
                dialogshowProvince(ll1, regionLevel);
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                regionLevel="2";
                // City needs a province first, because the city list is reached through
                // provincePosition.
                if (provincePosition!=-1) {
                    dialogshowProvince(ll2, regionLevel);
                }else{
                    Toast.makeText(getActivity(),"请先选择省份",Toast.LENGTH_SHORT).show();
                }
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                regionLevel="3";
                // Area needs both indices, because the area list is reached through
                // provincePosition and then cityPosition.
                if (provincePosition!=-1&&cityPosition!=-1){
                    dialogshowProvince(ll3, regionLevel);
                }else{
                    Toast.makeText(getActivity(),"请先选择省份和城市",Toast.LENGTH_SHORT).show();
                }

            }
        });
        llt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored type of "2" is treated as already being an electrician, so the server
                // is not asked; any other type triggers a person-type query.
                String typeid=MethodTools.getSharePreference(getActivity()).getType();
                final String userid=MethodTools.getSharePreference(getActivity()).getUserid();
                if("2".equals(typeid)){
                    Toast.makeText(getActivity(),"您已经是电工了。。",Toast.LENGTH_SHORT).show();
                }else  {
                    MyOkHttpClient.getPersontype(userid, getActivity(), new MyOkHttpResult() {
                        @Override
                        public void ResponceOk(String json, int type) {
                            Log.i("json",""+json);
                            Gson gson=new Gson();
                            PersonTypeBean bean= gson.fromJson(json,PersonTypeBean.class);
                            // Only return_code 0 is acted on. Status "1" switches to tab 2, "2"
                            // reports review in progress, and "3" also stores type "2" locally so
                            // the next tap skips the request. Any other status does nothing.
                            if(bean.getReturn_code()==0){
                                if("1".equals(bean.getStatus())){
                                    MainActivity.instance.setSelect(2);
                                    MainActivity.instance.type="2";
                                }else if("2".equals(bean.getStatus())){
                                    Toast.makeText(getActivity(),"报名审核中。。",Toast.LENGTH_SHORT).show();
                                }else if("3".equals(bean.getStatus())){
                                    Toast.makeText(getActivity(),"您已经是电工了。。",Toast.LENGTH_SHORT).show();
                                    MethodTools.setSharePreferenceType(getActivity(),"2");
                                }
                            }
                        }
                    });

                }
            }
        });
        llt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These tiles only switch MainActivity tabs (15, 1, 7) and set the matching shared
                // field on MainActivity.
                MainActivity.instance.setSelect(15);

            }
        });
        llt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance.setSelect(1);
                MainActivity.instance.type="1";

            }
        });
        llt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance.setSelect(7);
                MainActivity.instance.homeTabPage="7";

            }
        });
        llt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AboutActivity.class);
                // AboutActivity receives the page to show as the "url" extra.
                intent.putExtra("url","http://www.homeservice.example/index.php/app/about");
                startActivity(intent);
            }
        });
        // Pull-to-refresh over the scroll view: the spinner is stopped at once and only the top
        // slider is fetched again; the listing and centre banner stay as they are.
        MethodTools.SwipeRefreshUtilForScrollView(mSwipeLayout,scrollView,llt,new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(false);
                getBanner();
            }

            @Override
            public void onLoad() {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's DataEntity comes from whatever adapter lv holds, and only its
                // id is passed on as the "id" extra.
                HomePageListBean.DataEntity bean= (HomePageListBean.DataEntity) lv.getAdapter().getItem(position);
                Intent intent=new Intent(getActivity(),ElecticianDetailActivity.class);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HotFindListActivity.class));
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemClickForList(View view, int position) {

    }

    @Override
    public void onItemClickForWC(View view, int position) {

    }

    @Override
    public void onItemClickForLX(View view,String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps any pager index onto three radio dots: the starting index 300 gives 300 % 3 = 0, the
     * first dot, and 301 gives the second; this assumes the group has at least three RadioButton
     * children.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton)guanggao_radioGroup.getChildAt(position%3)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void getBanner() {

        // Every request here is signed the same way: the current timeline value, plus the MD5 of
        // that value with a fixed salt appended.
        final String timeline= MethodTools.getTime();
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",MethodTools.md5(timeline+"YOUR_SIGN_SALT"));
        httpClient.post("http://www.homeservice.example/index.php/find/slider", params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                Dialogs.dismis();
                // The callback can arrive after the fragment is detached; returning once
                // getActivity is null avoids touching the UI without an Activity, while the dialog
                // is still dismissed first.
                if(getActivity()==null){
                    return;
                }
                Log.i("homepagebanner",content);
                Gson gson=new Gson();
                HomePageBannerBean bean=gson.fromJson(content,HomePageBannerBean.class);
                if(bean.getReturn_code()==0){
                    // A new adapter is built from each successful response, so a refresh replaces
                    // the slides rather than adding to them. getTotal fills the sign-up count.
                    guanggaoadapter = new GuangGaoAdapter(getActivity(),bean);
                    viewpager.setAdapter(guanggaoadapter);
                    baomingshu.setText(""+bean.getTotal());

                    // The pager starts at index 300; onPageSelected turns that into the first dot.
                    viewpager.setCurrentItem(300);
                }else{
                    Toast.makeText(getActivity(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                error.printStackTrace();
                Dialogs.dismis();
            }
        });
    }

    private void getData() {

        final String timeline= MethodTools.getTime();
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",MethodTools.md5(timeline+"YOUR_SIGN_SALT"));
        // The filter is cut off at the first "不限" (unrestricted) level. A province "不限" sends no
        // region at all; a real province with city "不限" sends only province; a real city with area
        // "不限" sends province and city; all three set sends all three.
        String province1=province_tv.getText().toString();
        String city1=city_tv.getText().toString();
        String erea1=erea_tv.getText().toString();
        if(!"不限".equals(province1)) {
            if ("不限".equals(city1)) {
                params.put("province", province1);
            } else {
                if ("不限".equals(erea1)) {
                    params.put("province", province1);
                    params.put("city", city1);
                } else {
                    params.put("province", province1);
                    params.put("city", city1);
                    params.put("area", erea1);
                }
            }
        }
        // pagecount is always "1", and page carries the current page index.
        params.put("pagecount","1");
        params.put("page",""+page);
        httpClient.post("http://www.homeservice.example/index.php/find/index", params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                Log.i("homepagelist",content);
                Gson gson=new Gson();
                HomePageListBean bean=gson.fromJson(content,HomePageListBean.class);
                // This endpoint's return_code is compared as the string "0", unlike the slider and
                // centre banner responses, which compare it as an int.
                if("0".equals(bean.getReturn_code())){
                    // Later pages append to the list the adapter already holds and refresh it;
                    // page 1 detaches the adapter, loads the new bean and reattaches it, so the
                    // list is rebuilt from scratch.
                    if(page!=1){
                        adapter.getData().getData().addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        tuijian_rl.setVisibility(View.GONE);
                    }else{
                        lv.setAdapter(null);
                        adapter.addData(bean);
                        lv.setAdapter(adapter);
                        tuijian_rl.setVisibility(View.GONE);
                    }
                }else {
                    // On an error code, page 1 clears the list and shows tuijian_rl. Later pages
                    // keep their rows and show tuijian_rl only when the code is "-210".
                    if(page!=1){
                        if ("-210".equals(bean.getReturn_code())){
                            tuijian_rl.setVisibility(View.VISIBLE);
                        }else {
                            tuijian_rl.setVisibility(View.GONE);
                        }
                    }else {
                        lv.setAdapter(null);
                        tuijian_rl.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(getActivity(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                // Both outcomes stop the refresh spinner, close the loading dialog and show
                // loading_ll.
                mSwipeLayout.setRefreshing(false);
                Dialogs.dismis();
                loading_ll.setVisibility(View.VISIBLE);
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                error.printStackTrace();
                mSwipeLayout.setRefreshing(false);
                Dialogs.dismis();
                loading_ll.setVisibility(View.VISIBLE);
            }
        });
    }
    public void moreProvince( LayoutInflater inflater) {

        // The popup's content view holds a ListView whose adapter is swapped for each level in
        // dialogshowProvince.
        View v1 = inflater.inflate(R.layout.listviewpup, null);
        // listview添加引用
        lv_Province = (ListView) v1.findViewById(R.id.lv);
        adapterProvince=new CityListViewAdapter(getActivity());
        // 设置宽度
        mPopupWindowProvince = new PopupWindow(v1,
                MethodTools.getwidth(getActivity())/3 , WindowManager.LayoutParams.WRAP_CONTENT);

        // 这一句是为了实现弹出PopupWindow后，当点击屏幕其他部分及Back键时PopupWindow会消失，
        // 没有这一句则效果不能出来。但并不会影响背景。
        mPopupWindowProvince.setFocusable(true);

        // 点击popupwindow意外的场合  弹出框消失
        mPopupWindowProvince.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowProvince.setOutsideTouchable(true);

        lv_Province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This reads the regionLevel field, not a parameter, so the meaning of a tap
                // depends on the tile that last opened the popup.
                if("1".equals(regionLevel)){
                    // A new province clears the city index and puts "不限" in both lower fields;
                    // otherwise an old cityPosition could point past the end of the new province's
                    // city list.
                    provincePosition=position;
                    province_tv.setText(provincialCity.getCitylist().get(position).getP());
                    cityPosition=-1;
                    city_tv.setText("不限");
                    erea_tv.setText("不限");
                }else if("2".equals(regionLevel)){
                    cityPosition=position;
                    city_tv.setText(provincialCity.getCitylist().get(provincePosition).getC().get(position).getN());
                    erea_tv.setText("不限");
                }else if("3".equals(regionLevel)){
                    // An area pick updates only the text; no area index is kept, because nothing
                    // below area needs one.
                    erea_tv.setText(provincialCity.getCitylist().get(provincePosition).getC().get(cityPosition).getA().get(position).getS());
                }
                // Every pick reloads the listing with the new filter; page was already reset to 1
                // by the tile click, so the list is replaced.
                getData();
                mPopupWindowProvince.dismiss();
            }
        });
    }
    /**
     * The regionLevel parameter hides the field of the same name; callers assign the field just
     * before calling, so both hold the same value.
     */
    public void dialogshowProvince(View v, String regionLevel){
        // Level 1 gets the whole province list, level 2 the cities under provincePosition, and
        // level 3 the areas under provincePosition and cityPosition.
        if("1".equals(regionLevel)){
            adapterProvince.addData(provincialCity,regionLevel);
            lv_Province.setAdapter(adapterProvince);
        }else  if("2".equals(regionLevel)){
            adapterProvince.addData(provincialCity,regionLevel,provincePosition);
            lv_Province.setAdapter(adapterProvince);
        }else  if("3".equals(regionLevel)){
            adapterProvince.addData(provincialCity,regionLevel,provincePosition,cityPosition);
            lv_Province.setAdapter(adapterProvince);
        }

        // A tap while the popup is open closes it instead of opening it again.
        if (mPopupWindowProvince.isShowing()) {
            Log.i("show","1");
            mPopupWindowProvince.dismiss();// 关闭

        } else {
            Log.i("show","2");
            mPopupWindowProvince.showAsDropDown(v);// 显示
        }
    }

    public void  getjson(){

        // The region tree is read from the bundled assets file test.json.
        String fileName = "test.json";
        String ret = "";
        try {
            InputStream is = getResources().getAssets().open(fileName);

            // The whole asset is read in one call, with its length taken from available(), and
            // then decoded as UTF-8.
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            ret = EncodingUtils.getString(buffer, "utf-8");
            is. close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson=new Gson();
        provincialCity= gson.fromJson(ret,ProvincialCity.class);
        // A synthetic last province is appended: province "不限", holding one city "不限", holding one
        // area "不限". Picking it sets province_tv to "不限", and getData then sends no region filter.
        ProvincialCity.City city=new ProvincialCity.City();
        city.setP("不限");
        ArrayList<ProvincialCity.Erea> erealist=new ArrayList<>();
        ProvincialCity.Erea erea=new ProvincialCity.Erea();
        erea.setN("不限");
        erealist.add(erea);
        city.setC(erealist);
        ArrayList<ProvincialCity.Erea1> erealist1=new ArrayList<>();
        ProvincialCity.Erea1 erea1=new ProvincialCity.Erea1();
        erea1.setS("不限");
        erealist1.add(erea1);
        erea.setA(erealist1);
        provincialCity.getCitylist().add(city);

    }
    @Override
    public void onResume() {
        // Both carousels rotate only while the fragment is visible: onResume starts them, with the
        // centre banner turning every 2000 ms, and onStop halts them.
        viewpager.startAutoScroll();
        convenientBanner.startTurning(2000);
        super.onResume();
    }

    @Override
    public void onStop() {
        viewpager.stopAutoScroll();
        convenientBanner.stopTurning();
        super.onStop();
    }

    private void getCenterBanner() {
        final String timeline= MethodTools.getTime();
        String userid = MethodTools.getSharePreference(getActivity()).getUserid();
        RequestParams params=new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",MethodTools.md5(timeline+"YOUR_SIGN_SALT"));
        // Unlike the slider request, this one also sends the stored user id.
        params.put("userid",userid);
        httpClient.post("http://www.homeservice.example/index.php/forumapp/centerSlider", params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                Dialogs.dismis();
                if(getActivity()==null){
                    return;
                }
                Log.i("homepagebanner",content);
                Gson gson=new Gson();
                BannerTwoBean twoBean=gson.fromJson(content,BannerTwoBean.class);
                if(twoBean.getReturn_code()==0){
                    // A null data list leaves the previous centre banner in place; otherwise bean
                    // is replaced by a fresh list and the banner is rebuilt from it.
                    if(twoBean.getData()!=null){
                        bean=new ArrayList<>();
                        bean.addAll(twoBean.getData());
                        setBanner(bean);
                    }
                }else{
                    Toast.makeText(getActivity(),twoBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                error.printStackTrace();
                Dialogs.dismis();
            }
        });
    }
    public String getVersion() {
        // Reads versionName from this app's own package info, for comparison with the server's
        // version string.
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }
    /**
     * Holds the latest version-check response; the update dialog, permission check and permission
     * result all read its force flag and download URL.
     */
    VersionCheckBean versionCheckBean;
    private void versionCheck(){
        MyOkHttpClient.getVersionCheck(context, new MyOkHttpResult() {
            @Override
            public void ResponceOk(String json, int type) {
                Log.e("Ccccc",""+json);
                Dialogs.dismis();
                versionCheckBean = new Gson().fromJson(json, VersionCheckBean.class);

                String currentVersion = getVersion();
                String appVersion = versionCheckBean.getData().getVersion_andriod();

                // Any difference between the two strings opens the dialog, not only an older
                // installed version: "1.2" against "1.3" prompts, and so would "1.3" against
                // "1.2".
                if (!currentVersion.equals(appVersion)) {
                    DialogUpdata();
                }
            }
        });
    }
    //版本升级提示
    public void DialogUpdata() {

        // The dialog is not cancelable, so the user must press one of the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("软件有更新，请更新使用");

        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkReadPermission();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the server marks the update as forced ("1"), declining finishes the
                // Activity and ends the process; otherwise the dialog just closes.
                if ("1".equals(versionCheckBean.getData().getForce())) {
                    dialog.dismiss();
                    getActivity().finish();
                    System.exit(0);
                } else {
                    dialog.dismiss();
                }

            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
    /**
     * 检查读写权限  6.0以下直接下载 6.0以上判断权限
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkReadPermission() {

        // Without read storage permission the fragment requests it, and the download then starts
        // from onRequestPermissionsResult under request code 222; with permission it starts here.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 222);

        } else {
            // Whichever the force flag, a DownLoadApkUtil is built for getUrl2 and handed to the
            // download manager.
            if (!"1".equals(versionCheckBean.getData().getForce())) {
                new DownLoadApkUtil(getActivity(), versionCheckBean.getData().getUrl2()).intoDownloadManager();
            } else {

                new DownLoadApkUtil(getActivity(), versionCheckBean.getData().getUrl2()).intoDownloadManager();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 222 matches the code used in checkReadPermission, so only that request leads to the
            // download.
            case 222:
                // Only the first result is checked, because exactly one permission was requested;
                // a denial just shows a toast and nothing is downloaded.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!"1".equals(versionCheckBean.getData().getForce())) {
                        new DownLoadApkUtil(getActivity(), versionCheckBean.getData().getUrl2()).intoDownloadManager();
                    } else {
                        new DownLoadApkUtil(getActivity(), versionCheckBean.getData().getUrl2()).intoDownloadManager();
                    }
                } else {

                    ToastUtils.showMessage(getActivity(), "权限被禁止，无法下载");
                }
                break;
        }
    }

}
