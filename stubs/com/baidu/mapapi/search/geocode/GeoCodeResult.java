// Stand-in for the Baidu map search SDK (not served): the answer to address-to-point geocoding, which
// the app never asks for.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
