/*
 * Backs the order list. Each row shows an order's avatar, name, appointment time, product type and
 * quantity, plus a status label and two buttons whose text and visibility depend on the status.
 * Rows are recycled through a ViewHolder stored as the view tag. The list is held by reference and
 * shared with the caller, which fills it and calls notifyDataSetChanged. The right button dials
 * the order's phone number.
 */
package com.welmenix.diangong.dingdan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.OrdersBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.myview.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DDAdapter extends BaseAdapter{
/**
 * Held by reference, so entries the caller adds show up after notifyDataSetChanged. A null list is
 * counted as empty by getCount.
 */
ArrayList<OrdersBean.DataEntity> list;
    Context context;
    LayoutInflater inflater;
    public DDAdapter(Context context,ArrayList<OrdersBean.DataEntity> list){
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns 0 rather than an entry.
        return list==null?0:list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder bound once; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_dd_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Loads the avatar center-cropped and made circular, and falls back to the default head
        // image on error.
        Glide.with(context).load(list.get(position).getThumb()).centerCrop().error(R.mipmap.headimageview).transform(new GlideCircleTransform(context)).into(viewHolder.headview);
        viewHolder.name.setText(list.get(position).getName());
        String time=""+MethodTools.getDate1ToString(list.get(position).getOrder_time());
        viewHolder.yuyueTimeTv.setText("预约时间："+time);
        viewHolder.cptypeTv.setText("产品类型："+list.get(position).getProduct());
        viewHolder.num.setText("安装数量："+list.get(position).getNum());
        // Each branch sets the status label, the right button's text and both buttons' visibility,
        // because recycled rows keep the previous order's state. Where the left button is hidden,
        // its text is left as it was. Status "0" is awaiting service and offers a
        // change-appointment-time button.
        if ("0".equals(list.get(position).getStatus())){
            viewHolder.type.setText("待服务");
            viewHolder.tvRight.setText("联系电工");
            viewHolder.tvLeft.setText("更改预约时间");
            viewHolder.tvRight.setVisibility(View.VISIBLE);
            if ("1".equals(list.get(position).getStatus())){
                viewHolder.tvLeft.setVisibility(View.GONE);
            }else {
                viewHolder.tvLeft.setVisibility(View.VISIBLE);
            }
        }else if ("1".equals(list.get(position).getStatus())){
            viewHolder.type.setText("已申请更改时间");
            viewHolder.tvRight.setText("联系电工");
            // INVISIBLE, unlike GONE, keeps the left button's space in the layout.
            viewHolder.tvLeft.setVisibility(View.INVISIBLE);
            viewHolder.tvRight.setVisibility(View.VISIBLE);
        }else if ("2".equals(list.get(position).getStatus())){
            viewHolder.type.setText("电工拒绝更改时间");
            viewHolder.tvRight.setText("联系电工");
            viewHolder.tvLeft.setVisibility(View.INVISIBLE);
            viewHolder.tvRight.setVisibility(View.VISIBLE);
        }else if ("3".equals(list.get(position).getStatus())){
            viewHolder.type.setText("服务中");
            viewHolder.tvLeft.setText("验收");
            viewHolder.tvRight.setText("联系电工");
            viewHolder.tvLeft.setVisibility(View.VISIBLE);
            viewHolder.tvRight.setVisibility(View.VISIBLE);
        }else if ("4".equals(list.get(position).getStatus())){
            viewHolder.type.setText("待验收");
            viewHolder.tvLeft.setText("验收");
            viewHolder.tvRight.setText("联系电工");
            viewHolder.tvLeft.setVisibility(View.VISIBLE);
            viewHolder.tvRight.setVisibility(View.VISIBLE);
        }else if ("5".equals(list.get(position).getStatus())){
            // For status "5", the left button reads completed once usercommentstatus is "1", and
            // otherwise review. The label follows huntercommentstatus in the same way.
            if ("1".equals(list.get(position).getUsercommentstatus())){
                viewHolder.tvLeft.setText("已完成");
            }else {
                viewHolder.tvLeft.setText("评价");
            }
            if ("1".equals(list.get(position).getHuntercommentstatus())){
                viewHolder.type.setText("已完成");
            }else {
                viewHolder.type.setText("待评价");
            }
            viewHolder.tvRight.setText("联系电工");
            viewHolder.tvLeft.setVisibility(View.VISIBLE);
            viewHolder.tvRight.setVisibility(View.VISIBLE);
        }else if ("6".equals(list.get(position).getStatus())){
            // Statuses "6" and "7" are both shown as cancelled, and the complain-about-electrician
            // button is hidden once complainhunter is "1".
            if ("1".equals(list.get(position).getComplainhunter())){
                viewHolder.tvLeft.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.tvLeft.setVisibility(View.VISIBLE);
            }
            viewHolder.type.setText("已取消");
            viewHolder.tvLeft.setText("投诉电工");
            viewHolder.tvRight.setText("联系电工");
            viewHolder.tvRight.setVisibility(View.VISIBLE);
        }else if ("7".equals(list.get(position).getStatus())){
            if ("1".equals(list.get(position).getComplainhunter())){
                viewHolder.tvLeft.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.tvLeft.setVisibility(View.VISIBLE);
            }
            viewHolder.type.setText("已取消");
            viewHolder.tvLeft.setText("投诉电工");
            viewHolder.tvRight.setText("联系电工");
            viewHolder.tvRight.setVisibility(View.VISIBLE);
        }else {
            viewHolder.type.setText("已完成");
            viewHolder.tvRight.setText("联系电工");
            viewHolder.tvLeft.setVisibility(View.INVISIBLE);
            viewHolder.tvRight.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every call, so a recycled button dials the phone of the order
        // it now shows.
        viewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTools.callPhone(context,list.get(position).getPhone());
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views; the constructor has ButterKnife fill the fields from the row view.
     */
    static class ViewHolder {
        @Bind(R.id.headview)
        ImageView headview;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.yuyue_time_tv)
        TextView yuyueTimeTv;
        @Bind(R.id.cptype_tv)
        TextView cptypeTv;
        @Bind(R.id.num)
        TextView num;
        @Bind(R.id.tv_left)
        TextView tvLeft;
        @Bind(R.id.tv_right)
        TextView tvRight;
        @Bind(R.id.buttom_ll)
        LinearLayout buttomLl;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
