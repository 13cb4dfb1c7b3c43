/*
 * Binds each score record of the given list to an item_jifen row showing its reason text,
 * formatted time and score change. The list is held by reference, so the owner can change it and
 * then notify the adapter.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ScoreBean;
import com.welmenix.diangong.global.MethodTools;

import java.util.ArrayList;

/**
 * 积分明细：事由、时间、积分变化
 */
public class JIFenAdapter extends BaseAdapter {
    ArrayList<ScoreBean.DataEntity> list;
    LayoutInflater inflater;

    public JIFenAdapter(Context context, ArrayList<ScoreBean.DataEntity> list) {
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
        // Views are looked up once per inflated row and kept in the tag, so reused rows skip
        // findViewById and only get their three texts replaced.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jifen, null);
            vh.content = (TextView) convertView.findViewById(R.id.content);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.score = (TextView) convertView.findViewById(R.id.score);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.content.setText(list.get(position).getContent());
        // The timeline is turned into display text by MethodTools.getStrTime, while content and
        // score are shown exactly as the entry holds them.
        vh.time.setText(MethodTools.getStrTime(list.get(position).getTimeline()));
        vh.score.setText(list.get(position).getScore());
        return convertView;
    }

    class ViewHolder {
        TextView content, time, score;
    }
}
