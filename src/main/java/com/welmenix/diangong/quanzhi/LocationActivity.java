/*
 * Lets the user pick an address from places near the device's current position or from a keyword
 * search in the current city, and returns it to the caller. onCreate binds the views and
 * initializes the Baidu map SDK. initData then builds the list, adapter, POI search and listeners
 * before initLocation starts the location client. Each location fix stores lat, lng and city and
 * calls getAddress, whose reverse geocoding appends nearby places to the list. Pressing Enter in
 * the search box runs seach, whose results replace the list, and tapping a row sends its address
 * back with result code 5.
 */
package com.welmenix.diangong.quanzhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.LocationBean;

import java.util.ArrayList;

public class LocationActivity extends Activity {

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
    @Bind(R.id.seach_et)
    EditText seachEt;
    /**
     * Coordinates of the last fix, 0.0 until the first location arrives.
     */
    double lat = 0.0;
    double lng = 0.0;
    String city;
    LocationAdapter adapter;
    ArrayList<LocationBean> list;
    /**
     * Built from lng then lat, so it starts as "0.0,0.0" and is rebuilt on each fix.
     */
    String lngLat = lng + "," + lat;
    LocationClient mLocClient;
    PoiSearch mPoiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);

        // The SDK is initialized before initData calls PoiSearch.newInstance, and initData runs
        // before initLocation so that the list and adapter exist when the first fix triggers
        // getAddress.
        SDKInitializer.initialize(getApplicationContext());
        initData();
        initLocation();
        addListener();
    }

    /**
     * 初始化百度地图
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Address data is requested so that the fix carries a city, which seach then uses as its
        // search city.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initData() {
        list = new ArrayList<>();

        titleCenter.setText("位置");
        relS.setVisibility(View.GONE);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        adapter = new LocationAdapter(LocationActivity.this, list);
        lv.setAdapter(adapter);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        seachEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search; returning true consumes it, while
                // every other key is passed on.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    seach();
                    return true;
                }
                return false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocationBean bean = (LocationBean) lv.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("address", bean.getDetail());
                // The caller receives result code 5 with an address extra holding the row's
                // getDetail value.
                setResult(5, intent);
                finish();
            }
        });
    }

    public void seach() {
        PoiCitySearchOption option = new PoiCitySearchOption();
        // city comes from the last location fix, so it is null if no fix has arrived yet.
        option.city(city);
        option.keyword(seachEt.getText().toString());
        // Asks for the first page (index 0) with at most 20 places.
        option.pageNum(0);
        option.pageCapacity(20);
        mPoiSearch.searchInCity(option);
    }


    public class MyLocationListenner implements BDLocationListener {

        @Override

        public void onReceiveLocation(BDLocation location) {

            //Receive Location

            if (location != null) {
                // Stored before getAddress runs, because getAddress reads lat and lng for its
                // query.
                lat = location.getLatitude();
                lng = location.getLongitude();
                city = location.getCity();
                lngLat = lng + "," + lat;
                Log.i("city", city + "_" + lat + "_" + lng);
                getAddress();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }

    }

    /**
     * Created with the instance, before onCreate, so initLocation can register it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();


    private void addListener() {
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 周边列表
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果

            list.clear();
            adapter.notifyDataSetChanged();
            // The list is already cleared at this point, so a failed search leaves it empty; on
            // success each POI's name and address become one row, with the adapter refreshed after
            // each add.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                for (int k = 0; k < result.getAllPoi().size(); k++) {
                    LocationBean bean = new LocationBean(result.getAllPoi().get(k).name, result.getAllPoi().get(k).address);
                    list.add(bean);
                    adapter.notifyDataSetChanged();
                    Log.i("address", "" + result.getAllPoi().get(k).address);
                }
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            //获取Place详情页检索结果
            Log.i("address", "error");
        }
    };

    public void getAddress() {
        // A new GeoCoder is made on each call, and its results arrive through the listener set
        // below.
        GeoCoder geoCoder = GeoCoder.newInstance();

        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            //获取地理编码结果
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //没有检测到结果
                }

            }

            //获取反向地理编码结果
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code shows a toast and leaves the list untouched.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //没有找到检测结果
                    Toast.makeText(getApplication(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                    return;
                }
                // Nearby places are appended without clearing, so each fix adds its places after
                // those already shown.
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    LocationBean bean = new LocationBean(result.getPoiList().get(i).name, result.getPoiList().get(i).address);
                    list.add(bean);

                    adapter.notifyDataSetChanged();

                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // LatLng takes latitude first, the reverse of the lngLat string.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));//地理坐标到地址
    }
}
