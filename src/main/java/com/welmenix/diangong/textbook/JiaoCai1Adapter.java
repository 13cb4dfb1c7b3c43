/*
 * Feeds a list view from one Document_Bean. Each row shows an item's thumbnail, loaded through
 * Glide with a placeholder, then its title and its timeline formatted by MethodTools.getStrTime.
 * Count, item and row reads all go through bean.getData(), so the rows follow whichever bean
 * addData set last.
 */
package com.welmenix.diangong.textbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Document_Bean;
import com.welmenix.diangong.global.MethodTools;
import com.bumptech.glide.Glide;

/**
 * 教材（文档）列表：封面、标题、时间
 */
public class JiaoCai1Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    Document_Bean bean;

    public JiaoCai1Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Document_Bean getData() {
        return bean;
    }

    /**
     * Replaces the whole bean rather than appending to it. A list already showing this adapter
     * redraws only after notifyDataSetChanged.
     */
    public void addData(Document_Bean bean) {
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // Reads bean without a null check, so addData must run before this adapter is attached to
        // a list.
        return bean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when no recycled one is offered. Recycled rows carry their
        // ViewHolder as the tag, which skips the findViewById lookups.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jiao_cai, null);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(bean.getData().get(position).getThumb()).placeholder(R.mipmap.zhanwei).into(vh.iv);
        vh.title.setText(bean.getData().get(position).getTitle());
        vh.time.setText(MethodTools.getStrTime(bean.getData().get(position).getTimeline()));
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView title, time;
    }
}
