/*
 * Shows posts from ForNumListBean entries in layout_tiezi_item rows: an optional photo, the
 * content, location and formatted time. Its context, list and inflater fields are package-visible,
 * so MeTeiZiDelAdapter builds on the same rows and data.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ForNumListBean;
import com.welmenix.diangong.global.MethodTools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 用户中心 TA的帖子列表 adapter
 */
public class TaAdapter extends BaseAdapter {
    Context context;
    ArrayList<ForNumListBean.DataEntity> list;
    LayoutInflater inflater;

    public TaAdapter(Context context, ArrayList<ForNumListBean.DataEntity> list) {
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
            // Rows are inflated once and their four views kept in the holder set as the tag;
            // subclasses get this same view back and can look up further children in it.
            convertView = inflater.inflate(R.layout.layout_tiezi_item, null);
            vh.image = (ImageView) convertView.findViewById(R.id.image);
            vh.content = (TextView) convertView.findViewById(R.id.content);
            vh.locationTv = (TextView) convertView.findViewById(R.id.location_tv);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ForNumListBean.DataEntity entity = list.get(position);
        //图片，没有图片时隐藏
        if (TextUtils.isEmpty(entity.getPhoto())) {
            // isEmpty covers both null and ""; visibility is set in both branches because a
            // recycled row may come from a post in the other state.
            vh.image.setVisibility(View.GONE);
        } else {
            vh.image.setVisibility(View.VISIBLE);
            // The zhanwei image shows while the photo loads and if it fails, and centerCrop fills
            // the view.
            Glide.with(context).load(entity.getPhoto()).placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei).centerCrop().into(vh.image);
        }
        vh.content.setText(entity.getContent());
        vh.locationTv.setText(entity.getLocation());
        // The timeline goes through MethodTools.getStrTime for display.
        vh.time.setText(MethodTools.getStrTime(entity.getTimeline()));
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView content, locationTv, time;
    }
}
