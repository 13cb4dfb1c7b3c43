// Stand-in for the Baidu map search SDK (not served): reverse geocoding answers the places of
// /com/baidu/baidu_places.json within 5 km of the point, nearest first (RESULT_NOT_FOUND when none).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

public class GeoCoder {

    private static final double NEARBY_KM = 5;

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                PoiInfo.near(option.location.latitude, option.location.longitude, NEARBY_KM));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }
}
