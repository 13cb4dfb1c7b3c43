// Stand-in for the Baidu map search SDK (not served): a city search answers the places of
// /com/baidu/baidu_places.json in the option's city whose name or address holds the keyword
// (RESULT_NOT_FOUND when none, or when no city is given).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> hits = new ArrayList<>();
        for (PoiInfo p : PoiInfo.places()) {
            if (p.city.equals(option.city) && (p.name.contains(option.keyword) || p.address.contains(option.keyword))) {
                hits.add(p);
            }
        }
        int from = Math.min(option.pageNum * option.pageCapacity, hits.size());
        final PoiResult result = new PoiResult(hits.subList(from, Math.min(from + option.pageCapacity, hits.size())));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(result);
            }
        });
    }
}
