/*
 * Lists the given strings one per row, writing each into the tv text view of the listview_item
 * layout.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;

/**
 * 更换头像弹出框的选项（相册、拍照、取消）
 */
public class Camra_pupAdapter extends BaseAdapter {
	LayoutInflater inflater;
	String[] items;

	public Camra_pupAdapter(Context context, String[] items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, because its only content is the one text view
			// that is set again on every call.
			convertView = inflater.inflate(R.layout.listview_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv)).setText(items[position]);
		return convertView;
	}
}
