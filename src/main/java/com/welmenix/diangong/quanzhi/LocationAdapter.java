/*
 * Shows each LocationBean of the given list as a layout_location_item row with its name and detail
 * text; the list is kept by reference, so the owner's changes show after notifyDataSetChanged.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.LocationBean;

import java.util.ArrayList;

/**
 * 位置列表 adapter：地点名称和详细地址
 */
public class LocationAdapter extends BaseAdapter {
    Context context;
    ArrayList<LocationBean> list;
    LayoutInflater inflater;

    public LocationAdapter(Context context, ArrayList<LocationBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the LocationBean itself, so a click handler can cast the item back to it.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The holder keeps both text views in the row's tag; reused rows only have their texts
        // replaced, so nothing from an earlier location is left behind.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_location_item, null);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.detail = (TextView) convertView.findViewById(R.id.detail);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.name.setText(list.get(position).getName());
        vh.detail.setText(list.get(position).getDetail());
        return convertView;
    }

    class ViewHolder {
        TextView name, detail;
    }
}
