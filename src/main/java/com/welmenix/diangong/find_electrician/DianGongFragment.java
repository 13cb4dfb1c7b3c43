/*
 * Builds the "find an electrician" request form shown as a bottom-navigation tab, loads its
 * product types and header banner from the server, and hands the finished request to
 * FindListActivity. onCreateView binds the views first, then attaches listeners that read those
 * views, then starts two independent POST requests whose callbacks fill the product list,
 * preselect a type and set the banner. The product-type dialog and the region dialog are built
 * lazily and reused. The selected product id travels as the tag of type_tv, and the chosen region
 * lives in province, city and county until submit copies both into the Intent extras.
 */
package com.welmenix.diangong.find_electrician;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.BannerBean;
import com.welmenix.diangong.bean.Find_Electrician_Bean;
import com.welmenix.diangong.dingdan.FindListActivity;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.ProvinceCtiyErea;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

//这个fragment是底部导航栏中的找电工页面
public class DianGongFragment extends Fragment {
	/**
	 * Root view inflated in onCreateView; every findViewById in initView searches within it.
	 */
	View layout;
	Context context;
	ListView lv;
	ListViewAdapter adapter;
	// 产品类型选择弹出框
	AlertDialog dialog;
	/**
	 * Inflated once in initView and reused as the content of the product-type dialog; the ListView
	 * lv lives inside it.
	 */
	View dialog_view;
	// 安装地址弹出框
	AlertDialog dialog_area;
	// 安装地址选择视图
	View area;
	RelativeLayout top_backgroud, rel_s;// 标题栏
	LinearLayout rel_back;
	TextView title_center, tv_left, type_tv, address_tv;
	EditText display_edit;
	// 选择地区的spinner
	Spinner province_spinner, city_spinner, county_spinner;

	Button tijiao;
	LinearLayout type_ll, address_ll;
	// 各editText
	EditText phone_et, num_et, address_detail, hint_et;
	/**
	 * Replaced by a new client in both getBanner and getData, so it holds whichever client was
	 * created last.
	 */
	AsyncHttpClient httpClient;// 异步框架
	// banner_iv: 电工页面 头部背景图片
	ImageView iv_left, banner_iv;

	/**
	 * Refreshed from the stored preference's type every time getData runs.
	 */
	String typeid;
	/**
	 * These start empty and change only when the region dialog's confirm button is pressed; submit
	 * sends these fields, while validation checks address_tv, which is set in the same click.
	 */
	String province = "", city = "", county = "";
	LinearLayout loading_ll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_dian_gong, null);
		context = getActivity();
		// initView must run before addListener and the requests, because the listeners and the
		// response callbacks dereference the fields it assigns.
		initData();
		initView(inflater);
		addListener();
		getBanner();
		getData();
		return layout;
	}

	/**
	 * 
	 * 注册监听
	 * 
	 */
	private void addListener() {
		rel_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back switches MainActivity to tab index 0 and records "0" as homeTabPage.
				MainActivity.instance.setSelect(0);
				MainActivity.instance.homeTabPage = "0";
			}
		});
		address_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The region dialog is created on the first tap around the shared area view; later
				// taps show the same dialog, so spinner selections persist between openings.
				if (dialog_area == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					dialog_area = builder
							.setView(area)
							.setNegativeButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Confirm copies each spinner's current selection;
											// picking A, B and C shows "A/B/C" in address_tv.
											province = province_spinner
													.getSelectedItem()
													.toString();
											city = city_spinner
													.getSelectedItem()
													.toString();

											county = county_spinner
													.getSelectedItem()
													.toString();
											address_tv.setText(province + "/"
													+ city + "/" + county);

										}
									}).show();
				} else {
					dialog_area.show();
				}

			}
		});

		type_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Created on the first tap around dialog_view and reused afterwards.
				if (dialog == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					dialog = builder.setView(dialog_view).show();
				} else {
					dialog.show();
				}

			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked row's Entity supplies the title shown and the id stored as the tag,
				// which submit later sends as productid.
				Find_Electrician_Bean.Entity bean = (Find_Electrician_Bean.Entity) lv
						.getAdapter().getItem(position);
				type_tv.setText(bean.getTitle());
				type_tv.setTag(bean.getId());
				// dialog is non-null here, since lv is only visible inside that dialog.
				dialog.dismiss();
			}
		});
		tijiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order, and only the first failure shows a toast; the phone check
				// tests length alone, so "1234567890" (10 characters) fails and any 11 characters
				// pass.
				if ("".equals(type_tv.getText().toString())) {
					Toast.makeText(context, "产品类型不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if ("".equals(phone_et.getText().toString())
						|| phone_et.getText().toString().length() != 11) {
					Toast.makeText(context, "电话号码错误", Toast.LENGTH_SHORT).show();
				} else if ("".equals(address_tv.getText().toString())) {
					Toast.makeText(context, "安装地址不能为空", Toast.LENGTH_SHORT)

					.show();
				} else if ("".equals(address_detail.getText().toString())) {
					Toast.makeText(context, "详细地址不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if ("".equals(num_et.getText().toString())) {
					Toast.makeText(context, "安装数量不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					String hint = hint_et.getText().toString();
					Intent intent = new Intent(getActivity(),
							FindListActivity.class);
					// The tag is cast to String; it is set either by getData's preselection or by
					// a list click.
					intent.putExtra("productid", (String) type_tv.getTag());
					intent.putExtra("phone", phone_et.getText().toString());
					intent.putExtra("set_province", province);
					intent.putExtra("set_city", city);
					intent.putExtra("set_area", county);
					intent.putExtra("set_detail", address_detail.getText()
							.toString());
					intent.putExtra("num", num_et.getText().toString());
					// Concatenating with "" sends the hint as a String even when the field is
					// empty.
					intent.putExtra("hint", "" + hint);
					startActivity(intent);

				}
			}
		});
	}

	/**
	 * 
	 * 初始化控件
	 * 
	 */
	private void initView(LayoutInflater inflater) {
		loading_ll = (LinearLayout) layout.findViewById(R.id.loading_ll);
		title_center = (TextView) layout.findViewById(R.id.title_center);
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
		top_backgroud = (RelativeLayout) layout
				.findViewById(R.id.top_backgroud);
		tv_left = (TextView) layout.findViewById(R.id.tv_left);
		iv_left = (ImageView) layout.findViewById(R.id.iv_left);
		title_center.setText("我要找电工");
		top_backgroud.setBackgroundColor(getResources()
				.getColor(R.color.top));
		rel_s.setVisibility(View.GONE);

		banner_iv = (ImageView) layout.findViewById(R.id.banner_iv);
		// Inflated without a parent because it becomes dialog content rather than part of layout.
		dialog_view = inflater.inflate(R.layout.listview, null);
		lv = (ListView) dialog_view.findViewById(R.id.lv);
		adapter = new ListViewAdapter(context);

		area = inflater.inflate(R.layout.area_select, null);
		// 地区选择三个spinner

		province_spinner = (Spinner) area.findViewById(R.id.province_spinner);
		city_spinner = (Spinner) area.findViewById(R.id.city_spinner);
		county_spinner = (Spinner) area.findViewById(R.id.county_spinner);
		display_edit = (EditText) area.findViewById(R.id.display_edit);
		// 实例化地区类的类的各个数据
		new ProvinceCtiyErea(context, province_spinner, city_spinner,
				county_spinner);
		display_edit.setVisibility(View.GONE);
		// 各控件
		tijiao = (Button) layout.findViewById(R.id.tijiao);
		phone_et = (EditText) layout.findViewById(R.id.phone_et);
		num_et = (EditText) layout.findViewById(R.id.num_et);
		hint_et = (EditText) layout.findViewById(R.id.hint_et);
		address_detail = (EditText) layout.findViewById(R.id.address_detail);
		type_ll = (LinearLayout) layout.findViewById(R.id.type_ll);
		type_tv = (TextView) layout.findViewById(R.id.type_tv);
		address_ll = (LinearLayout) layout.findViewById(R.id.address_ll);
		address_tv = (TextView) layout.findViewById(R.id.address_tv);

	}

	private void initData() {

	}

	public void getData() {
		// The sign is an MD5 of the timeline joined with a fixed suffix, so the server receives
		// both the timeline and its matching sign; getBanner uses the same scheme.
		String timeline = MethodTools.getTime();
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		typeid = MethodTools.getSharePreference(getActivity()).getType();
		// The loading dialog opened here is dismissed in both callbacks below once the fragment is
		// still attached.
		Dialogs.shows(getActivity(), "正在加载中...");
		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline + "SIGN_SALT_PLACEHOLDER"));
		params.put("userid", userid);

		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.app-service.example/index.php/find/form", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// getActivity() returns null once the fragment is detached, so the
						// callback returns before touching views or showing toasts.
						if (getActivity() == null) {
							return;
						}
						Log.i("find_electician", content);
						Gson gson = new Gson();
						Find_Electrician_Bean bean = gson.fromJson(content,
								Find_Electrician_Bean.class);
						// A return_code of "0" means success; preselecting the first product fills
						// type_tv, so the empty-type check passes even if the user never opens the
						// type dialog.
						if ("0".equals(bean.getReturn_code())) {
							type_tv.setText(bean.getData().getProduct().get(0)
									.getTitle());
							type_tv.setTag(bean.getData().getProduct().get(0)
									.getId());
							// The parsed response goes to the adapter, and attaching the adapter
							// here populates the list that the type dialog shows.
							adapter.addData(bean);
							lv.setAdapter(adapter);

						} else {
							Toast.makeText(getActivity(), bean.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
						Dialogs.dismis();
						// loading_ll becomes visible after both success and error responses.
						loading_ll.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						if (getActivity() == null) {
							return;
						}
						Toast.makeText(getActivity(), "请检测网络。。",
								Toast.LENGTH_SHORT).show();
						Dialogs.dismis();
						loading_ll.setVisibility(View.VISIBLE);
					}
				});
	}

	// 获取头部图片的地址
	public void getBanner() {
		// The banner request needs no user id, only the timeline and its sign.
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline + "SIGN_SALT_PLACEHOLDER"));
		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.app-service.example/index.php/img/findbanner",
				params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						if (getActivity() == null) {
							return;
						}
						Log.i("banner", content);
						Gson gson = new Gson();
						BannerBean bean = gson.fromJson(content,
								BannerBean.class);
						// On success the returned thumb address and banner_iv are passed to
						// MethodTools.Banner to fill the header image.
						if ("0".equals(bean.getReturn_code())) {
							MethodTools.Banner(getActivity(), bean.getThumb(),
									banner_iv);
						} else {
							Toast.makeText(getActivity(), bean.getMsg(),
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(Throwable error) {
						// A failed banner request only calls super, with no toast and no change to
						// banner_iv.
						super.onFailure(error);
					}
				});
	}

}
