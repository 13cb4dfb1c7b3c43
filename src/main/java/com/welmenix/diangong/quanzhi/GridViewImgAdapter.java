/*
 * Shows each image address of the given list in a layout_grid_img_item cell, loaded by Glide and
 * centre-cropped, with the zhanwei image both while loading and on failure.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welmenix.diangong.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片九宫格 adapter，图片地址由调用者传入
 */
public class GridViewImgAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    LayoutInflater inflater;

    public GridViewImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // 订单详情没有图片时传入 null
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attach set to false keeps the cell layout's own
            // layout parameters.
            convertView = inflater.inflate(R.layout.layout_grid_img_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_img);
        // Each bind starts a new load into the recycled ImageView, so a reused cell shows the
        // placeholder until its own image arrives.
        Glide.with(context).load(list.get(position)).placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei).centerCrop().into(imageView);
        return convertView;
    }
}
