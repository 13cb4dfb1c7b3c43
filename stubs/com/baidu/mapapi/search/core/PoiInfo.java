// Stand-in for the Baidu map search SDK (not served): a place. The places the Baidu stand-ins know are
// read once from the class path resource /com/baidu/baidu_places.json, a JSON array of
// {"name", "address", "city", "lat", "lng"} (Baidu coordinates, degrees).
package com.baidu.mapapi.search.core;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public double lat;
    public double lng;

    private static List<PoiInfo> places;

    public static synchronized List<PoiInfo> places() {
        if (places == null) {
            try (Reader in = new InputStreamReader(
                    PoiInfo.class.getResourceAsStream("/com/baidu/baidu_places.json"), StandardCharsets.UTF_8)) {
                places = Arrays.asList(new Gson().fromJson(in, PoiInfo[].class));
            } catch (Exception e) {
                throw new IllegalStateException("cannot read /com/baidu/baidu_places.json", e);
            }
        }
        return places;
    }

    /** The places within km kilometres of the point, nearest first. */
    public static List<PoiInfo> near(final double lat, final double lng, double km) {
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo p : places()) {
            if (p.distance(lat, lng) <= km) {
                near.add(p);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(a.distance(lat, lng), b.distance(lat, lng));
            }
        });
        return near;
    }

    /** Kilometres to the point (flat-earth approximation, good for short distances). */
    private double distance(double lat, double lng) {
        double x = Math.toRadians(lng - this.lng) * Math.cos(Math.toRadians((lat + this.lat) / 2));
        double y = Math.toRadians(lat - this.lat);
        return 6371 * Math.sqrt(x * x + y * y);
    }
}
