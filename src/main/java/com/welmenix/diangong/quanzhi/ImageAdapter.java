/*
 * Shows the picked image paths in grid cells, drawing the entry "1" as the upload icon and every
 * other entry as a centre-cropped image.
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
 * 选择的图片 adapter，"1" 是添加图片的占位
 */
public class ImageAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    LayoutInflater inflater;

    public ImageAdapter(Context context, List<String> list) {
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_grid_img_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_img);
        // Comparing from the literal means a null entry falls through to the image branch instead
        // of throwing here.
        if ("1".equals(list.get(position))) {//添加图片
            // The icon is a resource id loaded with no centre crop, so its scaling follows the
            // ImageView's own scale type from the cell layout.
            Glide.with(context).load(R.mipmap.shangchuan).into(imageView);
        } else {//本地压缩后的图片路径
            Glide.with(context).load(list.get(position)).centerCrop().into(imageView);
        }
        return convertView;
    }
}
