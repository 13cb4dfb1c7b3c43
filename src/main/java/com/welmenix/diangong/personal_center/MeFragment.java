/*
 * Builds the personal center screen: it looks up views, shows or hides sections from the stored
 * account type and MainActivity's counters, and fetches the profile from the server to fill the
 * header. Taps either open a separate activity or switch the main screen's tab by setting
 * MainActivity.instance fields before setSelect. Logout finishes every activity in
 * MethodTools.allActivity, resets push and badge state, clears stored preferences and opens the
 * login screen.
 */
package com.welmenix.diangong.personal_center;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.welmenix.diangong.LoginActivity;
import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Personal_Center_Bean;
import com.welmenix.diangong.dingdan.DingDanActivity;
import com.welmenix.diangong.dingdan.EDingDanActivity;
import com.welmenix.diangong.global.BadgeUtil;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.quanzhi.MeQuanZhiActivity;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.util.Set;

public class MeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Static handle to the most recently created instance, assigned in onCreateView.
	 */
	public static MeFragment instance = null;
	View layout;
	Context context;
	LinearLayout rel_back,myline;
	TextView title_center;
	RelativeLayout rel_s,top_backgroud;
	LinearLayout personMessage, changePassword, indentCenter, mySettings,
			myDingdan, meQuanziLl,meJifeLl,indentCenter1;
	LinearLayout llt,identCenter_ll;

	ImageView headView;
	TextView nickName_tv, address_tv, rate_tv,count_tv,exp_tv,intro_tv,mywork_tv;
	TextView rate_tv1;
	Button exit_button;
	AsyncHttpClient httpClient;
	/**
	 * Public so code outside this class can toggle the message and order red dots.
	 */
	public TextView myMsg, myWorkMsg;
	/**
	 * Account type from stored preferences; "1" hides the order-related sections and skips filling
	 * rate, count and experience.
	 */
	String type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_me, null);
		context=getActivity();
		instance = this;
		// initView must run first because initData changes the visibility of views it looks up.
		initView();
		initData();
		addListener();
		Dialogs.shows(getActivity(), "正在加载中...");
		getData();
		return layout;
	}

	private void initData() {
		type = MethodTools.getSharePreference(getActivity()).getType();
		if ("1".equals(type)) {
			llt.setVisibility(View.GONE);
			myline.setVisibility(View.GONE);
			myDingdan.setVisibility(View.GONE);
		} else {
			llt.setVisibility(View.VISIBLE);
			myline.setVisibility(View.VISIBLE);
			myDingdan.setVisibility(View.VISIBLE);
		}

		// 消息红点
		if (MainActivity.instance.total == 0) {
			// INVISIBLE rather than GONE keeps the dot's space reserved in the layout while the
			// count is zero.
			myMsg.setVisibility(View.INVISIBLE);
		} else {
			myMsg.setVisibility(View.VISIBLE);
		}
		
		// 接单数量红点
		if (MainActivity.instance.workNum == 0) {
			myWorkMsg.setVisibility(View.INVISIBLE);
		} else {
			myWorkMsg.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		title_center = (TextView) layout.findViewById(R.id.title_center);
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
		top_backgroud=(RelativeLayout) layout.findViewById(R.id.top_backgroud);
		title_center.setText("个人中心");
		rel_s.setVisibility(View.GONE);
		rel_back.setVisibility(View.GONE);
		myline=(LinearLayout) layout.findViewById(R.id.myline);
		personMessage = (LinearLayout) layout
				.findViewById(R.id.personMessage);
		changePassword = (LinearLayout) layout
				.findViewById(R.id.changePassword);
		indentCenter = (LinearLayout) layout
				.findViewById(R.id.indentCenter);
		mySettings = (LinearLayout) layout.findViewById(R.id.mySettings);
		myDingdan = (LinearLayout) layout.findViewById(R.id.myDingdan);
		headView = (ImageView) layout.findViewById(R.id.headView);
		llt=(LinearLayout) layout.findViewById(R.id.llt);
		nickName_tv = (TextView) layout.findViewById(R.id.nickName_tv);
		address_tv = (TextView) layout.findViewById(R.id.address_tv);
		rate_tv = (TextView) layout.findViewById(R.id.rate_tv);
		count_tv = (TextView) layout.findViewById(R.id.count_tv);
		exp_tv=(TextView) layout.findViewById(R.id.exp_tv);
		intro_tv=(TextView) layout.findViewById(R.id.intro_tv);
		exit_button = (Button) layout.findViewById(R.id.exit_button);
		rate_tv1 = (TextView) layout.findViewById(R.id.rate_tv1);
		indentCenter1 = (LinearLayout) layout
				.findViewById(R.id.indentCenter1);
		identCenter_ll=(LinearLayout) layout.findViewById(R.id.identCenter_ll);
		mywork_tv=(TextView) layout.findViewById(R.id.mywork_tv);
		// 圈子
		meQuanziLl = (LinearLayout) layout.findViewById(R.id.me_quanzi_ll);
		// 积分
		meJifeLl = (LinearLayout) layout.findViewById(R.id.me_jife_ll);

		myMsg = (TextView) layout.findViewById(R.id.myMsg);
		
		myWorkMsg = (TextView) layout.findViewById(R.id.myWorkMsg);
	}

	private void addListener() {
		personMessage.setOnClickListener(this);
		changePassword.setOnClickListener(this);
		indentCenter.setOnClickListener(this);
		mySettings.setOnClickListener(this);
		exit_button.setOnClickListener(this);
		indentCenter1.setOnClickListener(this);
		meQuanziLl.setOnClickListener(this);
		meJifeLl.setOnClickListener(this);
		myDingdan.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Each id maps either to select with an index or to a direct activity launch; unlisted ids
		// fall to default and do nothing.
		switch (view.getId()) {
		case R.id.personMessage:
			// 个人信息
			select(0);
			break;
		case R.id.changePassword:
			// 修改密码
			select(1);
			break;
		case R.id.indentCenter:
			// 接单中心
			startActivity(new Intent(getActivity(), DingDanActivity.class));
			break;
		case R.id.mySettings:
			// 系统设置
			select(3);
			break;
		case R.id.exit_button:
			// 安全退出
			exitSystem();
			break;
		case R.id.indentCenter1:
			// 接单中心
			select(4);
			break;
		// 我的圈子
		case R.id.me_quanzi_ll:
			select(5);
			break;
		// 积分
		case R.id.me_jife_ll:
			select(6);
			break;
		// 订单管理
		case R.id.myDingdan:
			startActivity(new Intent(getActivity(), EDingDanActivity.class));
			break;
		default:
			break;
		}
	}

	private void select(int i) {
		// The type is read from preferences on each tap rather than taken from the cached type
		// field.
		String personType = MethodTools.getSharePreference(getActivity())
				.getType();
		if (i == 0) {
			// 个人信息
			MainActivity.instance.personType = personType;
			// Tab-switch branches write meTabPage as the same number passed to setSelect; branches
			// 1, 5 and 6 launch activities instead.
			MainActivity.instance.meTabPage = "8";
			MainActivity.instance.setSelect(8);
		} else if (i == 1) {
			// 修改密码
			Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
			startActivity(intent);
		} else if (i == 2) {
			// 接单中心
			MainActivity.instance.personType = personType;
			MainActivity.instance.meTabPage = "9";
			MainActivity.instance.setSelect(9);
		} else if (i == 3) {
			// 系统设置
			MainActivity.instance.meTabPage = "11";
			MainActivity.instance.setSelect(11);
		} else if (i == 4) {
			MainActivity.instance.personType = personType;
			// Same tab as index 2 but with appointmentList set to "1"; IdentFragment's back button
			// sets it back to "0".
			MainActivity.instance.appointmentList = "1";
			MainActivity.instance.meTabPage = "9";
			MainActivity.instance.setSelect(9);
		}	else if (i == 5) {
			// 跳转我的圈子界面
			startActivity(new Intent(getActivity(), MeQuanZhiActivity.class));
		} else if (i == 6) {
			// 积分
			startActivity(new Intent(getActivity(), MeJiFenActivity.class));
		}
	}

	public void getData() {
		String timeline = MethodTools.getTime();
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		// Same signing scheme as the list requests: MD5 of the timestamp plus a fixed suffix.
		params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_KEY"));
		params.put("userid", userid);
		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/center", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// Returning here when detached skips Dialogs.dismis, so the loading dialog
						// stays open.
						if (getActivity() == null) {
							return;
						}
						Log.i("personalcenter", content);
						Gson gson = new Gson();
						Personal_Center_Bean bean = gson.fromJson(content,
								Personal_Center_Bean.class);
						// On code "0" the header is filled; province and city are joined with no
						// separator, so "A" and "B" show as "AB".
						if ("0".equals(bean.getReturn_code())) {
							MethodTools.HeadViewImage(getActivity(), bean.getData()
									.getThumb(), headView);// 头像
							nickName_tv.setText(bean.getData().getName());
							address_tv.setText(bean.getData().getProvince()
									+ bean.getData().getCity());
							intro_tv.setText(bean.getData().getIntro());
							if(!"1".equals(type)){
								// A rate of "/" shows a placeholder text and hides the companion
								// rate_tv1; any other rate is shown as sent, with rate_tv1
								// visible.
								if ("/".equals(bean.getData().getRate())) {
									rate_tv.setText("暂未接单");
									rate_tv1.setVisibility(View.GONE);
								} else {
									rate_tv.setText(bean.getData().getRate());
									rate_tv1.setVisibility(View.VISIBLE);
								}
								count_tv.setText(bean.getData().getCount());
								exp_tv.setText(bean.getData().getExp());
							}
						} else {
							Toast.makeText(getActivity(), bean.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
						Dialogs.dismis();
					}

					@Override
					public void onFailure(Throwable error) {
						// A network failure only closes the dialog; no message is shown and the
						// header keeps its layout defaults.
						super.onFailure(error);
						Dialogs.dismis();
					}
				});
	}

	// 安全退出点击事件
	public void exitSystem() {
		new AlertDialog.Builder(getActivity()).setTitle("退出").setMessage("确定退出吗")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Finishes every activity registered in the shared list, in list order;
						// the host activity is also finished explicitly below.
						for (int i = 0; i < MethodTools.allActivity.size(); i++) {
							MethodTools.allActivity.get(i).finish();
						}
						// 退出登录后清空推送别名
						JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
							@Override
							public void gotResult(int responseCode, String alias, Set<String> tags) {
								Log.i("aaa", responseCode + "");
							}
						});
						// 退出清空角标
						BadgeUtil.resetBadgeCount(getActivity());
						// Preferences are cleared after the push and badge calls, both of which
						// still take getActivity() as context.
						MethodTools
								.clearSharePreference(getActivity());
						// finish() only schedules the activity's end, so getActivity() still
						// returns it for the login launch on the next line.
						getActivity().finish(); 
						startActivity(new Intent(getActivity(),LoginActivity.class));
					}
				}).show();
	}


}
