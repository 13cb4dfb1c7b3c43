/*
 * Builds one row per electrician for FindListActivity's ListView. The row shows the avatar, name,
 * rating, years of work with phone text, address, and a button that opens the dialer. The adapter
 * keeps the list object the activity passed in rather than a copy, so the activity's clear/addAll
 * followed by notifyDataSetChanged is what updates the rows. Rows are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.welmenix.diangong.dingdan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ElectricianList_Bean;
import com.welmenix.diangong.global.MethodTools;

import java.util.ArrayList;

public class FindListAgainAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * This is the activity's own list, not a copy, and a null list shows zero rows.
     */
    ArrayList<ElectricianList_Bean.DataEntity> list;

    public FindListAgainAdapter(Context context, ArrayList<ElectricianList_Bean.DataEntity> list) {
        this.context=context;
        this.list=list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? 0 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because the beans have no numeric key used here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and its children are looked up only when there is no recycled
        // view. A recycled view reuses the holder saved in its tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.mynoscrollistview_adapter, null);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);//头像
            vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);//名字
            vh.rate_tv = (TextView) convertView.findViewById(R.id.rate_tv);//星数
            vh.exp_phone_tv = (TextView) convertView.findViewById(R.id.exp_phone_tv);//年限

            vh.address_tv = (TextView) convertView.findViewById(R.id.address_tv);//地址
            vh.myphone_iv = (ImageView) convertView.findViewById(R.id.myphone_iv);//打电话






            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MethodTools.HeadViewImage(context,list.get(position).getThumb(),vh.iv);
        vh.name_tv.setText(list.get(position).getName());
        // A rate of "/" marks an electrician with no rating yet, which gets fixed text. Any other
        // value is shown followed by a star suffix.
        if ("/".equals(list.get(position).getRate())){
            vh.rate_tv.setText("暂未接单");
        } else {
            vh.rate_tv.setText(list.get(position).getRate()+"星");
        }

        String phone = MethodTools.getphone(list.get(position).getPhone());
        vh.exp_phone_tv.setText("工作年限："+list.get(position).getExp()+"年 "+phone);

        // When the province and city are the same string, the province is dropped so the name is
        // not repeated. For example, province "A", city "A" and area "B" display as "AB".
        if (list.get(position).getProvince().equals(list.get(position).getCity())) {
            vh.address_tv.setText(list.get(position).getCity()+list.get(position).getArea());
        }else {
        vh.address_tv.setText(list.get(position).getProvince()+list.get(position).getCity()+list.get(position).getArea());
        }
        // The listener is set on every bind so that a recycled row dials the number for its
        // current position, not the one it was first built for.
        vh.myphone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).getPhone()));
                    // This flag allows the start to come from a Context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
            }
        });
        return convertView;
    }



    //    我要找电工
    class ViewHolder {
        ImageView iv;//头像
        TextView name_tv;//名字

        TextView rate_tv;//星数
        TextView exp_phone_tv;//工作经验
        TextView address_tv;//地址
        ImageView myphone_iv;//电话号
    }
}
