// Stand-in for the Baidu map search SDK (not served): gets the place search answers on the main thread.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
