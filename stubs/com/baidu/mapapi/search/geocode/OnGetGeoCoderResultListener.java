// Stand-in for the Baidu map search SDK (not served): gets the geocoding answers on the main thread.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
