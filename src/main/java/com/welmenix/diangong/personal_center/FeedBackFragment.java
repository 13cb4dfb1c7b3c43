/*
 * Builds a feedback-category screen with four tappable rows and a back control, and routes every
 * tap through the shared MainActivity.instance. onCreateView runs initView before addListener
 * because the listeners are attached to the views that initView binds. Each category row writes a
 * title and a type code from "1" to "4" into MainActivity, sets meTabPage to "13" and calls
 * setSelect(13). The back control does the same page switch with 11.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;

public class FeedBackFragment extends Fragment{

	View layout;
	Context context;
	//TopView
	TextView title_center;
	LinearLayout rel_back;
	RelativeLayout rel_s;
	RelativeLayout top_backgroud;

	/**
	 * The four category rows. initView binds them and addListener gives each one its own title and
	 * type code.
	 */
	LinearLayout ll1,ll2,ll3,ll4;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		layout = inflater.inflate(R.layout.fragment_feed_back, null);
		context = getActivity();
		
		initData();		
		initView();
		addListener();
		
		return layout;
	}
	/**
	 * Empty: this screen needs no arguments or remote data before its views are bound.
	 */
	private void initData() {
		
		
		

	}

	private void initView() {

		
		//上边返回按钮的初始化
				title_center=(TextView)layout.findViewById(R.id.title_center);
				rel_back=(LinearLayout)layout.findViewById(R.id.rel_back);
				rel_s=(RelativeLayout)layout.findViewById(R.id.rel_s);
				top_backgroud = (RelativeLayout)layout.findViewById(R.id.top_backgroud);
				title_center.setText("意见反馈");
				// Hides the header's rel_s view, so only the title and the back control show.
				rel_s.setVisibility(View.GONE);
				top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
	

	   ll1 = (LinearLayout) layout.findViewById(R.id.ll1);
	   
	   ll2 = (LinearLayout) layout.findViewById(R.id.ll2); 
	   
	   ll3 = (LinearLayout) layout.findViewById(R.id.ll3);
	   
	   ll4 = (LinearLayout) layout.findViewById(R.id.ll4);
   
	}

	
	private void addListener() {
		rel_back.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// meTabPage always holds the string form of the same number passed to setSelect,
				// here 11.
				MainActivity.instance.meTabPage ="11";
				MainActivity.instance.setSelect(11);
			}
		});
		
		ll1.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// title and mytype are written before setSelect(13), so they are already set on
				// MainActivity when the switch to page 13 happens.
				MainActivity.instance.title ="优化建议";
				MainActivity.instance.mytype ="1";
				MainActivity.instance.meTabPage ="13";
				MainActivity.instance.setSelect(13);
			}
		});
		
		ll2.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				MainActivity.instance.title ="出错误了";
				MainActivity.instance.mytype ="2";
				MainActivity.instance.meTabPage ="13";
				MainActivity.instance.setSelect(13);
			}
		});
		
		ll3.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				MainActivity.instance.title ="不好用";
				MainActivity.instance.mytype ="3";
				MainActivity.instance.meTabPage ="13";
				MainActivity.instance.setSelect(13);
			}
		});
		
		ll4.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				MainActivity.instance.title ="其他意见";
				MainActivity.instance.mytype ="4";
				MainActivity.instance.meTabPage ="13";
				MainActivity.instance.setSelect(13);
			}
		});
		
		
	}

		

}
