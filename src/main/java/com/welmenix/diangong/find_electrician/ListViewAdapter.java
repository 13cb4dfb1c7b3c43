/*
 * Shows the product titles of one Find_Electrician_Bean as single-text rows, reusing row views
 * through a tag holder.
 */
package com.welmenix.diangong.find_electrician;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Find_Electrician_Bean;

/**
 * 产品类型选择弹出框的列表
 */
public class ListViewAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Find_Electrician_Bean bean;

	public ListViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only swaps the reference and does not notify the list, so the caller must refresh the view.
	 * addData must also run before the adapter is attached, because getCount reads bean directly.
	 */
	public void addData(Find_Electrician_Bean bean) {
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return bean.getData().getProduct().size();
	}

	@Override
	public Object getItem(int position) {
		return bean.getData().getProduct().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A new row inflates listview_item and caches its TextView in the tag. A recycled row only
		// fetches the cached holder, so findViewById runs once per row view.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item, null);
			vh.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv.setText(bean.getData().getProduct().get(position).getTitle());
		return convertView;
	}

	class ViewHolder {
		TextView tv;
	}
}
