// Stand-in for the Baidu location SDK (not served): start() gives one fix to the listeners on the main
// thread. The fix is the JVM system property baidu.location, "latitude,longitude" in Baidu degrees
// (e.g. -Dbaidu.location=31.2363,121.4803); unset, it is the first place of /com/baidu/baidu_places.json.
// The fix's city is the city of the nearest place in that file.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        String fix = System.getProperty("baidu.location");
        double lat;
        double lng;
        if (fix != null) {
            String[] parts = fix.split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } else {
            lat = PoiInfo.places().get(0).lat;
            lng = PoiInfo.places().get(0).lng;
        }
        String city = option.needAddress ? PoiInfo.near(lat, lng, Double.MAX_VALUE).get(0).city : null;
        final BDLocation location = new BDLocation(lat, lng, city);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
