/*
 * Drives three cascading spinners for province, city and area from a tree parsed from the asset
 * file test.json. The constructor must parse first, because every adapter builder reads
 * provincialCity. setprvince then fills the province spinner and calls setcity, which calls
 * seterea, so all three lists are filled before the user picks anything. Choosing a province
 * rebuilds the city list and, through it, the area list, while choosing a city rebuilds only the
 * area list. provincePosition and cityPosition record the current path through the tree.
 */
package com.welmenix.diangong.global;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.welmenix.diangong.bean.ProvincialCity;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class ProvinceCtiyErea {
    private ProvincialCity provincialCity;

    private List<String> city_list, erea_list;
    /**
     * Shared by all three builders and replaced on each rebuild, so it only refers to the most
     * recently built list.
     */
    private ArrayAdapter<String> adapter;
    private List<String> province_list = new ArrayList<>();
    private Spinner province_spinner, city_spinner, county_spinner;
    /**
     * Indices into getCitylist() and into the chosen province's getC(); seterea reads both, so
     * they must stay within the current lists.
     */
    private int provincePosition = 0, cityPosition = 0;
    private Context mContext;

    public ProvinceCtiyErea(Context mContext, Spinner province_spinner, Spinner city_spinner, Spinner erea_spinner) {
        this.mContext = mContext;
        this.province_spinner = province_spinner;
        this.city_spinner = city_spinner;
        this.county_spinner = erea_spinner;
        getjson(mContext);
        loader();
    }

    private void loader() {
        setprvince();
    }

    /**
     * 省份的适配器
     */
    private void setprvince() {
        for (int i = 0; i < provincialCity.getCitylist().size(); i++) {
            province_list.add(provincialCity.getCitylist().get(i).getP());
        }
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, province_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        province_spinner.setAdapter(adapter);
        province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                provincePosition = position;
                // Reset before rebuilding: if the previous province had 10 cities and city 7 was
                // chosen, a new province with 3 cities would otherwise be indexed at 7.
                cityPosition = 0;
                setcity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fills the city and area spinners straight away instead of waiting for a selection
        // callback.
        setcity();
    }


    /**
     * 城市适配器
     */
    private void setcity() {
        city_list = new ArrayList<>();
        for (int i = 0; i < provincialCity.getCitylist().get(provincePosition).getC().size(); i++) {
            city_list.add(provincialCity.getCitylist().get(provincePosition).getC().get(i).getN());
        }
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, city_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        city_spinner.setAdapter(adapter);
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityPosition = position;
                seterea();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        seterea();
    }

    /**
     * 地区适配器
     */
    private void seterea() {
        erea_list = new ArrayList<>();
        for (int i = 0; i < provincialCity.getCitylist().get(provincePosition).getC().get(cityPosition).getA().size(); i++) {
            erea_list.add(provincialCity.getCitylist().get(provincePosition).getC().get(cityPosition).getA().get(i).getS());
        }
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, erea_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        county_spinner.setAdapter(adapter);

    }


    /**
     * 从assests文件夹中读取json对象
     *
     * @param mContext
     */
    public void getjson(Context mContext) {
        String result = "";
        try {
            InputStream is = mContext.getResources().getAssets().open("test.json");
            // The buffer is sized by available() and filled with a single read, then decoded as
            // UTF-8 by EncodingUtils.
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            result = EncodingUtils.getString(buffer, "utf-8");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // Gson maps the JSON onto ProvincialCity, whose getCitylist, getC and getA levels the
        // three builders walk.
        provincialCity = gson.fromJson(result, ProvincialCity.class);

    }

}
