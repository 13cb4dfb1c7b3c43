/*
 * Turns the list held in a HomePageListBean into rows showing a thumbnail, name, years of
 * experience with a formatted phone, an address, a rating and a phone icon. addData must supply
 * the bean before the list first asks for its size, because getCount reads bean.getData() with no
 * null check. Rows are recycled through a ViewHolder kept as the view's tag. Tapping a row's phone
 * icon passes that row's raw phone value to the listener set with setonitemclick.
 */
package com.welmenix.diangong.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.HomePageListBean;
import com.welmenix.diangong.global.MethodTools;

public class ListviewAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	HomePageListBean bean;
	MethodTools.MyItem3ClickListener itemclickListener;
	public ListviewAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	public HomePageListBean getData(){
		return bean;
	}
	/**
	 * Swaps in the whole bean rather than appending to it; nothing in this method redraws the
	 * list.
	 */
	public void addData(HomePageListBean bean){
		this.bean = bean;
	}
	public void setonitemclick (MethodTools.MyItem3ClickListener itemclickListener){
		this.itemclickListener = itemclickListener;
	}

	@Override
	public int getCount() {
		// Fails while bean is still null, so addData has to come first.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Views are inflated and looked up only for a fresh row; a recycled row gets its holder
		// back from the tag instead.
		if(convertView == null){
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.mynoscrollistview_adapter, null);
			vh.iv = (ImageView) convertView.findViewById(R.id.iv);
			vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			vh.exp_phone_tv = (TextView) convertView.findViewById(R.id.exp_phone_tv);
			vh.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
			vh.myphone_iv = (ImageView) convertView.findViewById(R.id.myphone_iv);
			vh.rate_tv = (TextView) convertView.findViewById(R.id.rate_tv);
			
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		// Every field is read again from the current position, so a recycled row never keeps data
		// from the row it showed before.
		MethodTools.HeadViewImage(context,bean.getData().get(position).getThumb(),vh.iv);
		vh.name_tv.setText(bean.getData().get(position).getName());
		String phone = MethodTools.getphone(bean.getData().get(position).getPhone());
		vh.exp_phone_tv.setText("工作年限："+bean.getData().get(position).getExp()+"年  "+phone);
		// The province is shown only when it differs from the city; if both are "A" and the area
		// is "B", the text is just "AB".
		if(!bean.getData().get(position).getProvince().equals(bean.getData().get(position).getCity())){
	     vh.address_tv.setText(bean.getData().get(position).getProvince()+bean.getData().get(position).getCity()+bean.getData().get(position).getArea());
	    }else{
	     vh.address_tv.setText(bean.getData().get(position).getCity()+bean.getData().get(position).getArea());
	    }
		
		// A rate of "/" means the worker has no orders yet; any other value gets 星 appended, so
		// "4" shows as "4星".
		if("/".equals(bean.getData().get(position).getRate())){
			vh.rate_tv.setText("暂未接单");
		}else{
			vh.rate_tv.setText(bean.getData().get(position).getRate()+"星");
		}
		// The click listener is set again on every bind so that a recycled icon reports the
		// current position; itemclickListener has to be set before any tap.
		vh.myphone_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemclickListener.onItemClickForLX(v,bean.getData().get(position).getPhone());
			}
		});
		return convertView;
	}
	class ViewHolder{
		TextView name_tv;
		TextView exp_phone_tv;
		TextView address_tv;
		ImageView myphone_iv;
		ImageView iv;
		TextView rate_tv;
	}
}
