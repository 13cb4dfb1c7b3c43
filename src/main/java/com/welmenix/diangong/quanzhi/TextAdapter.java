/*
 * Shows three fixed option texts in listview_item rows, one per position.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;

/**
 * 圈子标题弹窗的范围选项，顺序对应 range 1、2、3
 */
public class TextAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * getItemId returns the position 0 to 2, which is one below the matching range number.
     */
    String[] texts = {"所有帖子", "查看推荐贴", "只看关注的人"};

    public TextAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is, since only its text changes per position.
            convertView = inflater.inflate(R.layout.listview_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        tv.setText(texts[position]);
        return convertView;
    }
}
