/*
 * Shows hot topics as rows of a Glide-loaded thumbnail and a title, reusing row views through a
 * tag holder. The adapter keeps the caller's list, so changes to it appear after the caller
 * notifies the adapter.
 */
package com.welmenix.diangong.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.HotFindListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 热门专题列表：图片和标题
 */
public class HotFindAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<HotFindListBean.DataBean.ListBean> list;

    public HotFindAdapter(Context context, List<HotFindListBean.DataBean.ListBean> list) {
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
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // The image and title views are looked up only when a row is first inflated. Recycled
            // rows reuse the cached holder.
            convertView = inflater.inflate(R.layout.item_hot_find, null);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The placeholder shows while loading. Loading into a recycled ImageView replaces its
        // earlier request, so a row never keeps an older row's picture.
        Glide.with(context).load(list.get(position).getThumb()).placeholder(R.mipmap.zhanwei).into(vh.iv);
        vh.title.setText(list.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView title;
    }
}
