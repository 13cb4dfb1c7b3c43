/*
 * Lists fans from FansBean entries in layout_fensi_item rows: a round avatar, the name, a role and
 * star label and the intro text. The avatar goes through Glide with GlideCircleTransform and falls
 * back to headimageview when loading fails.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.FansBean;
import com.welmenix.diangong.myview.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 我的粉丝列表 adapter
 */
public class MeFenSiAdapter extends BaseAdapter {
    Context context;
    ArrayList<FansBean.DataEntity> list;
    LayoutInflater inflater;

    public MeFenSiAdapter(Context context, ArrayList<FansBean.DataEntity> list) {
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
        // Rows are inflated once and their four views kept in the holder; on reuse every view is
        // set again below, so no earlier fan's data carries over.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_fensi_item, null);
            vh.headImg = (ImageView) convertView.findViewById(R.id.headImg);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.typeStart = (TextView) convertView.findViewById(R.id.typeStart);
            vh.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        FansBean.DataEntity entity = list.get(position);
        // A new GlideCircleTransform is made on every bind, but its getId is the class name, so
        // all rows share one transformation key in Glide's cache.
        Glide.with(context).load(entity.getThumb()).error(R.mipmap.headimageview)
                .transform(new GlideCircleTransform(context)).into(vh.headImg);
        vh.name.setText(entity.getName());
        // Any followtype other than "1", null included, is labelled 电工; a star of "3" with
        // followtype "2" gives "电工 3星".
        if ("1".equals(entity.getFollowtype())) {//1：普通用户；2：电工；
            vh.typeStart.setText("用户 " + entity.getStar() + "星");
        } else {
            vh.typeStart.setText("电工 " + entity.getStar() + "星");
        }
        vh.content.setText(entity.getIntro());
        return convertView;
    }

    class ViewHolder {
        ImageView headImg;
        TextView name, typeStart, content;
    }
}
