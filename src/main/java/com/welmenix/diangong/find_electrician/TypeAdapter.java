/*
 * Lists the product types offered when booking as single-text rows showing each entry's title,
 * with row views reused through a tag holder.
 */
package com.welmenix.diangong.find_electrician;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.TypeBean;

import java.util.ArrayList;

/**
 * 下单时产品类型选择弹出框的列表
 */
public class TypeAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list itself. Later changes to it appear once the caller
     * notifies the adapter.
     */
    ArrayList<TypeBean.DataEntity.ProductEntity> list;

    public TypeAdapter(Context context, ArrayList<TypeBean.DataEntity.ProductEntity> list) {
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
        // The id is just the position, so ids change whenever the list is reordered or filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated and its TextView cached only the first time. Recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item, null);
            vh.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv.setText(list.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
