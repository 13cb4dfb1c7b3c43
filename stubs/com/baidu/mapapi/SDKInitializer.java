// Stand-in for the Baidu map SDK (not served): the stand-ins need no key or engine, so there is
// nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
