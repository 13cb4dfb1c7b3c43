/*
 * Adapts a list of electricians held in one ElectricianList_Bean into reusable rows for a
 * ListView. The owner calls addData with a bean before attaching the adapter, because every count,
 * item and row lookup reads bean.getData() directly. getView fills a recycled or new row through a
 * ViewHolder: avatar, name, rating, experience with a formatted phone, and address. It also wires
 * a phone icon that opens the dialer for that row's number.
 */
package com.welmenix.diangong.find_electrician;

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

public class ListviewAdapter1 extends BaseAdapter {
    public ListviewAdapter1(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    Context context;
    /**
     * The one data source for every method; it is replaced by addData, and further rows are
     * appended to its list by callers through getData.
     */
    ElectricianList_Bean bean;
    LayoutInflater inflater;

    @Override
    public int getCount() {
        return bean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getData().get(position);
    }

    /**
     * Returns the live bean rather than a copy, so adding to getData().getData() changes what the
     * adapter shows once notifyDataSetChanged is called.
     */
    public ElectricianList_Bean getData() {
        return bean;
    }

    public void addData(ElectricianList_Bean bean) {
        this.bean = bean;

    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id; no stable id is taken from the data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Views are looked up only when a row is first inflated; the holder is kept as the view's
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.mynoscrollistview_adapter, null);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            vh.rate_tv = (TextView) convertView.findViewById(R.id.rate_tv);
            vh.exp_phone_tv = (TextView) convertView.findViewById(R.id.exp_phone_tv);
            vh.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
            vh.myphone_iv = (ImageView) convertView.findViewById(R.id.myphone_iv);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MethodTools.HeadViewImage(context,bean.getData().get(position).getThumb(),vh.iv);
        vh.name_tv.setText(bean.getData().get(position).getName());
        // A rate of "/" gets a fixed label instead of a number; any other value gets the star
        // suffix, so "4.5" shows as "4.5星".
        if("/".equals(bean.getData().get(position).getRate())){
            vh.rate_tv.setText("暂未接单");
        }else{
            vh.rate_tv.setText(bean.getData().get(position).getRate()+"星");
        }
        String phone = MethodTools.getphone(bean.getData().get(position).getPhone());
        vh.exp_phone_tv.setText("工作年限："+bean.getData().get(position).getExp()+"年 "+phone);
        // When province and city are equal, the province is dropped to avoid repeating it:
        // province "A", city "A", area "B" gives "AB", while province "P", city "A", area "B"
        // gives "PAB".
        if(bean.getData().get(position).getProvince().equals(bean.getData().get(position).getCity())){
            vh.address_tv.setText(bean.getData().get(position).getCity()+bean.getData().get(position).getArea());
        }else{
            vh.address_tv.setText(bean.getData().get(position).getProvince()+bean.getData().get(position).getCity()+bean.getData().get(position).getArea());
        }

        // A new listener is set on every bind, so a recycled row always dials the phone of the
        // position it now shows.
        vh.myphone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + bean.getData().get(position).getPhone()));
                // The new-task flag lets the dial intent start even when the context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView name_tv;
        TextView rate_tv;
        TextView exp_phone_tv;
        TextView address_tv;
        ImageView myphone_iv;
    }

}
