/*
 * Shows the rows of one EIdent_Bean: each row gets an avatar, name, formatted order time, product
 * type with install count and a status label. The bean is handed in through addData and read back
 * with getData, and every count, item and view call reads its data list.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.EIdent_Bean;
import com.welmenix.diangong.global.MethodTools;

/**
 * 电工的工作（查勘单）列表，条目点击由列表处理
 */
public class EIdentAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	EIdent_Bean bean;

	public EIdentAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public EIdent_Bean getData() {
		return bean;
	}

	/**
	 * Replaces the held bean rather than appending to it and doesn't refresh the list, so calling
	 * notifyDataSetChanged is left to the caller.
	 */
	public void addData(EIdent_Bean bean) {
		this.bean = bean;
	}

	@Override
	public int getCount() {
		// bean starts as null, so addData has to run before the list first asks for the count.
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
		if(convertView==null){
			vh=new ViewHolder();
			convertView=inflater.inflate(R.layout.ident_me_adapter, null);
			vh.iv=(ImageView) convertView.findViewById(R.id.iv);
			vh.name=(TextView) convertView.findViewById(R.id.name);
			vh.time=(TextView) convertView.findViewById(R.id.time);
			vh.type_num=(TextView) convertView.findViewById(R.id.type_num);
			vh.status_bt=(TextView) convertView.findViewById(R.id.status_bt);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}

		MethodTools.HeadViewImage(context,bean.getData().get(position).getThumb(),vh.iv);//头像
		vh.name.setText(bean.getData().get(position).getName());
		String time=MethodTools.getDate1ToString(bean.getData().get(position).getOrder_time());
		vh.time.setText("预约时间："+time);
		vh.type_num.setText("产品类型："+
				bean.getData().get(position).getProduct_type()//产品类型
				+" 安装数量："+bean.getData().get(position).getNum()//安装数量
				);
		// Only status "0" shows 未确认; any other value, null included, shows 完成安装.
		if("0".equals(bean.getData().get(position).getStatus())){
			vh.status_bt.setText("未确认");
		}else{
			vh.status_bt.setText("完成安装");
		}
		return convertView;
	}

	class ViewHolder{
		ImageView iv;
		TextView name,time,type_num,status_bt;
	}
}
