/*
 * Renders a list of FindElecBean.DataEntity rows, each showing photo, name, experience with phone,
 * address and rating plus a dial button. getView reuses recycled rows through a ViewHolder stored
 * as the row's tag and rebinds every field, including the button's click listener, from the item
 * at the given position. The list is held by the reference passed to the constructor, not copied.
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
import com.welmenix.diangong.bean.FindElecBean;
import com.welmenix.diangong.global.MethodTools;

import java.util.ArrayList;

public class FindElectAdapter extends BaseAdapter {

    ArrayList<FindElecBean.DataEntity> list;
    MethodTools.MyItem3ClickListener itemclickListener;

    Context context;
    LayoutInflater inflater;

    public FindElectAdapter(Context context,ArrayList<FindElecBean.DataEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    public void setonitemclick(MethodTools.MyItem3ClickListener itemclickListener){
        this.itemclickListener = itemclickListener;
    }
    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // With a null list this returns the boxed Integer 0 rather than an item.
        return list == null ? 0 : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // Only a fresh row is inflated and searched with findViewById; recycled rows fetch their
        // holder from the tag, so the tag set below must stay on every inflated row.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.mynoscrollistview_adapter, null);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            vh.exp_phone_tv = (TextView) convertView.findViewById(R.id.exp_phone_tv);
            vh.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
            vh.myphone_iv = (ImageView) convertView.findViewById(R.id.myphone_iv);
            vh.rate_tv = (TextView) convertView.findViewById(R.id.rate_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MethodTools.HeadViewImage(context, list.get(position).getThumb(), vh.iv);
        vh.name_tv.setText(list.get(position).getName());
        String phone = MethodTools.getphone(list.get(position).getPhone());
        vh.exp_phone_tv.setText("工作年限："+list.get(position).getExp()+"年  "+phone);

        // Equal province and city print once: province "A", city "A", area "B" gives "AB", whereas
        // province "A", city "C", area "B" gives "ACB".
        if(list.get(position).getProvince().equals(list.get(position).getCity())){
            vh.address_tv.setText(list.get(position).getCity()+list.get(position).getArea());
        }else{
            vh.address_tv.setText(list.get(position).getProvince() + list.get(position).getCity() + list.get(position).getArea());
        }
        if("/".equals(list.get(position).getRate())){
            vh.rate_tv.setText("暂未接单");
        }else{
            // For example a rate of "4" shows as "4星"; the "/" case above shows the placeholder
            // instead.
            vh.rate_tv.setText(list.get(position).getRate()+"星");
        }
        // A new listener is attached on every bind because a recycled row would otherwise dial the
        // number of the row it showed before.
        vh.myphone_iv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).getPhone()));
                // ACTION_DIAL opens the dialer with the number filled in and places no call;
                // NEW_TASK is set because the context may not be an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    class ViewHolder {
        ImageView iv,myphone_iv;
        TextView name_tv;
        TextView exp_phone_tv;
        TextView address_tv,rate_tv;
    }
}
