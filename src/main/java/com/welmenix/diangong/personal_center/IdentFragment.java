/*
 * Shows a paged list of the user's entries fetched from one of two server endpoints, chosen by the
 * "type" fragment argument: "1" loads appointments, and any other value loads orders. onCreateView
 * wires views and listeners, shows a loading dialog and requests page 1. Swipe-to-refresh resets
 * the shared page counter to 1 and load-more increments it. Each response callback reads that
 * counter to decide whether to replace the adapter data or append to it. Item taps and back
 * navigation write fields on MainActivity.instance and then call its setSelect with a tab index.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Ident_Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class IdentFragment extends Fragment implements MethodTools.MyItem3ClickListener {
	/**
	 * Static handle to the most recently created instance, assigned in onCreateView.
	 */
	public static IdentFragment instance = null;
	View layout;
	Context context;
	LinearLayout rel_back;
	LinearLayout noData;
	TextView title_center;
	RelativeLayout rel_s,top_backgroud;
	ListView lv;
	Ident_Adapter adapter;
	AsyncHttpClient httpClient;
	String type = "0";
	/**
	 * Page last requested; shared by refresh, load-more and both response handlers, which roll it
	 * back when a later page fails.
	 */
	int page = 1;
	SwipeRefreshLayout mSwipeLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_my_ident, null);
		context=getActivity();
		instance = this;
		// Requires arguments containing "type"; it is read before the first request because it
		// picks the endpoint.
		type = getArguments().getString("type");
		initData();
		// Views must be looked up before addListener attaches to them and before any response
		// callback touches noData, lv or mSwipeLayout.
		initView();
		addListener();
		Dialogs.shows(getActivity(), "正在加载中...");
		// The first request passes "1", matching the field's initial value, so the handlers treat
		// it as a full replace.
		if ("1".equals(type)) {
			getAppointmentData("1");
		} else {
			getData("1");
		}
		return layout;
	}

	private void initData() {

	}

	private void initView() {
		noData = (LinearLayout) layout.findViewById(R.id.noData);
		mSwipeLayout=(SwipeRefreshLayout) layout.findViewById(R.id.id_swipe_ly);
		title_center = (TextView) layout.findViewById(R.id.title_center);
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
		top_backgroud=(RelativeLayout) layout.findViewById(R.id.top_backgroud);
		title_center.setText("我的订单");
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		rel_s.setVisibility(View.GONE);
		lv=(ListView) layout.findViewById(R.id.lv);
		// The adapter starts without data and is only attached to lv after a successful page-1
		// response, so it never draws before it has a bean.
		adapter=new Ident_Adapter(context);
		adapter.setonItemclick(this);
	}

	private void addListener() {
		rel_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These MainActivity fields are reset before setSelect(3) switches back to the
				// personal center tab.
				MainActivity.instance.appointmentList = "0";
				MainActivity.instance.meTabPage = "3";
				MainActivity.instance.setSelect(3);
				// 回到个人中心时，清空mTab09
				MainActivity.instance.mTab09 = null;
			}
		});
		MethodTools.SwipeRefreshUtil(mSwipeLayout, lv, new MethodTools.OnSwipeRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh always restarts from page 1, so the response replaces the adapter
				// contents instead of appending.
				page = 1;
				if ("1".equals(type)) {
					getAppointmentData(page + "");
				} else {
					getData(page + "");
				}
			}
			
			@Override
			public void onLoad() {
				// The counter advances before the request; on failure or a non-zero code the
				// handlers decrement it, e.g. 2 becomes 3 then falls back to 2, so the next
				// load-more asks for page 3 again.
				page++;
				if ("1".equals(type)) {
					getAppointmentData(page + "");
				} else {
					getData(page + "");
				}
			}
		});
	}

	@Override
	public void onItemClickForList(View view, int position) {
		String personType = MethodTools.getSharePreference(getActivity())
				.getType();
		// Reads through lv's adapter, so positions index into the same list the tapped row was
		// drawn from.
		Ident_Bean.DataEntity entity = (Ident_Bean.DataEntity) lv.getAdapter()
				.getItem(position);
		// appointmentDetail mirrors this fragment's type so the detail page opened on tab 10 can
		// tell an appointment from an order.
		if ("1".equals(type)) {
			MainActivity.instance.appointmentDetail = "1";
		} else {
			MainActivity.instance.appointmentDetail = "0";
		}

		MainActivity.instance.personType = personType;
		MainActivity.instance.order_id = entity.getOrder_id();
		MainActivity.instance.meTabPage = "10";
		MainActivity.instance.setSelect(10);
	}

	@Override
	public void onItemClickForWC(View view, int position) {
	}

	@Override
	public void onItemClickForLX(View view, String phone) {
		// 打开拨号界面
		Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ phone));    
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
		startActivity(intent);
	}
	
	private void getData(String pageNum){
		String userid = MethodTools.getSharePreference(getActivity()).getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params=new RequestParams();
		params.put("timeline", timeline);
		// The signature is an MD5 of the current time string plus a fixed suffix, sent with the
		// timeline so both can be checked together.
		params.put("sign",MethodTools.md5(timeline+"YOUR_SIGN_KEY"));
		params.put("userid", userid);
		// Five items per page; pageNum is the 1-based page to fetch.
		params.put("pagecount", "5");
		params.put("page", pageNum);
		httpClient=new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/getlist", params,
				new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				// The response can arrive after the fragment is detached; returning early avoids
				// touching views, and also leaves the loading dialog open.
				if (getActivity() == null) {
					return;
				}
				Log.i("ident", content);
				Gson gson = new Gson();
				Ident_Bean bean = gson.fromJson(content, Ident_Bean.class);
				// Return code "0" is the only success case; any other code means no data for page
				// 1 or the end of the list for later pages.
				if("0".equals(bean.getReturn_code())){
					noData.setVisibility(View.GONE);
					if(page != 1){
						// Later pages are appended to the list inside the adapter's current bean,
						// then the list is redrawn.
						adapter.getData().getData().addAll(bean.getData());
						adapter.notifyDataSetChanged();
					}else{
						// Page 1 replaces the whole bean and re-sets the adapter, which also
						// resets the list's scroll position.
						adapter.addData(bean);
						lv.setAdapter(adapter);
					}
				}else{
					if(page == 1){
						noData.setVisibility(View.VISIBLE);
					}else{
						page--;
						Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
				// Stops the refresh or load indicator and closes the loading dialog whatever the
				// server returned.
				mSwipeLayout.setRefreshing(false);
				Dialogs.dismis();
				super.onSuccess(content);
			}
			@Override
			public void onFailure(Throwable error) {
				if (getActivity() == null) {
					return;
				}
				super.onFailure(error);
				Toast.makeText(getActivity(), "请检测网络", Toast.LENGTH_SHORT).show();
				// Same rule as a non-zero code: a failed first page shows the no-data view, a
				// failed later page only restores the counter.
				if(page == 1){
					noData.setVisibility(View.VISIBLE);
				}else{
					page--;
				}
				mSwipeLayout.setRefreshing(false);
				Dialogs.dismis();
			}
		});
	}
	
	// 预约列表
	private void getAppointmentData(String pageNum) {
		// Same request and handling as getData except for the endpoint path; every call site
		// branches on type, so one fragment instance only ever uses one of the two.
		String userid = MethodTools.getSharePreference(getActivity()).getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_KEY"));
		params.put("userid", userid);
		params.put("pagecount", "5");
		params.put("page", pageNum);
		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/appointment", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						if (getActivity() == null) {
							return;
						}
						Log.i("ident", content);
						Gson gson = new Gson();
						Ident_Bean bean = gson.fromJson(content, Ident_Bean.class);
						if ("0".equals(bean.getReturn_code())) {
							noData.setVisibility(View.GONE);
							if (page != 1) {
								adapter.getData().getData().addAll(bean.getData());
								adapter.notifyDataSetChanged();
							} else {
								adapter.addData(bean);
								lv.setAdapter(adapter);
							}
						}else{
							if(page == 1){
								noData.setVisibility(View.VISIBLE);
							}else{
								page--;
								Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
							}
						}
						mSwipeLayout.setRefreshing(false);
						Dialogs.dismis();
						super.onSuccess(content);
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络", Toast.LENGTH_SHORT).show();
						if(page == 1){
							noData.setVisibility(View.VISIBLE);
						}else{
							page--;
						}
						mSwipeLayout.setRefreshing(false);
						Dialogs.dismis();
					}
				});
	}
}
