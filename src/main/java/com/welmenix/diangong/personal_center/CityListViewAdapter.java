/*
 * Supplies rows for a list that shows one level of a province, city and area tree held in a
 * ProvincialCity. Type "1" lists provinces, "2" the cities of the province at provincePosition,
 * and any other value the areas of the city at cityPosition within that province; getCount,
 * getItem and getView all follow the same path. The addData overloads only store references, so
 * callers refresh the list themselves after switching level.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ProvincialCity;

public class CityListViewAdapter extends BaseAdapter{
	LayoutInflater inflater;
	ProvincialCity bean;
	Context context;
	
	
	public CityListViewAdapter(Context context) {
		this.context=context;
		inflater=LayoutInflater.from(context);
	}

	/**
	 * For example, type "2" with provincePosition 4 counts the cities of the fifth province; a
	 * position outside a list throws IndexOutOfBoundsException.
	 */
	@Override
	public int getCount() {
		if("1".equals(type)){
			return bean.getCitylist().size();
		}else if("2".equals(type)){
			return bean.getCitylist().get(provincePosition).getC().size();
		}else{
			return bean.getCitylist().get(provincePosition).getC().get(cityPosition).getA().size();
		}
	}

	@Override
	public Object getItem(int position) {
		if("1".equals(type)){
			return bean.getCitylist().get(position);
		}else if("2".equals(type)){
			return bean.getCitylist().get(provincePosition).getC().get(position);
		}else{
			return bean.getCitylist().get(provincePosition).getC().get(cityPosition).getA().get(position);
		}
	}
	
	public ProvincialCity getData(){
		return bean;
	}
	
	/**
	 * This overload and the next keep any positions set earlier, which matter only for the deeper
	 * levels.
	 */
	public void addData(ProvincialCity bean,String type){
		this.type=type;
		this.bean=bean;
	}
	
	public void addData(ProvincialCity bean,String type,int provincePosition){
		this.provincePosition=provincePosition;
		this.type=type;
		this.bean=bean;
	}
	
	public void addData(ProvincialCity bean,String type,int provincePosition,int cityPosition){
		this.cityPosition=cityPosition;
		this.provincePosition=provincePosition;
		this.type=type;
		this.bean=bean;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		
		// Rows are recycled: a row is inflated and its TextView cached in a ViewHolder tag only
		// when no old row is offered.
		if(convertView==null){
			vh=new ViewHolder();
			convertView=inflater.inflate(R.layout.listview_item, null);
			vh.tv=(TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		
		// Every row is reset to white before binding, so a recycled row never keeps a colour set
		// on it earlier.
		vh.tv.setBackgroundColor(Color.WHITE);
		if("1".equals(type)){
			vh.tv.setText(bean.getCitylist().get(position).getP());
		}else if("2".equals(type)){
			vh.tv.setText(bean.getCitylist().get(provincePosition).getC().get(position).getN());
		}else if("3".equals(type)){
			vh.tv.setText(bean.getCitylist().get(provincePosition).getC().get(cityPosition).getA().get(position).getS());
		}
		
		return convertView;
	}

	String type;
	int provincePosition,cityPosition;
	
	class ViewHolder{
		TextView tv;
	}
}
