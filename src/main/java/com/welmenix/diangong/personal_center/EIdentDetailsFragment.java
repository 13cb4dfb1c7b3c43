/*
 * Shows the details of one order, whose id comes from the fragment arguments. onCreateView calls
 * initData first, which shows a loading dialog and posts the request, and only then finds the
 * views and attaches listeners. The response handler fills those views, so it relies on running
 * after onCreateView has returned. On return code "0" the labels are filled and the rating and
 * comment rows are shown or hidden by their values; any other code only shows the server message.
 * The back link moves MainActivity to tab 9, and the phone row opens the dialer.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.EIdentDetailBean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class EIdentDetailsFragment extends Fragment {

	View layout;
	Context context;

	/**
	 * 标题
	 */
	TextView title_center;

	/**
	 * 返回上一个界面
	 */
	LinearLayout rel_back;

	/**
	 * 右侧图标
	 */
	RelativeLayout rel_s;

	/**
	 * 顶部背景
	 */
	RelativeLayout top_backgroud;

	TextView order_id, name, phone, gender, apply_time, order_time,
			product_type, num, address, hint, comment;

	RatingBar stars;

	String id = "";

	LinearLayout ll_comment, ll_stars, ll_phone;

	/**
	 * 联网客户端
	 */
	AsyncHttpClient httpClient;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		layout = inflater.inflate(R.layout.fragment_ident_details, null);
		context = getActivity();
		initData();
		initView();
		addListener();
		return layout;
	}

	private void initData() {
		// The order id must be passed in the fragment arguments under "order_id"; without
		// arguments getArguments() returns null and this line throws.
		id = getArguments().getString("order_id");
		
		// The loading dialog opened here is closed by Dialogs.dismis in the response handlers.
		Dialogs.shows(getActivity(), "正在加载中...");
		getData(id);

	}

	private void initView() {
		title_center = (TextView) layout.findViewById(R.id.title_center);
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
		top_backgroud = (RelativeLayout) layout
				.findViewById(R.id.top_backgroud);
		title_center.setText("我的工作");
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		rel_s.setVisibility(View.GONE);

		order_id = (TextView) layout.findViewById(R.id.order_id);
		name = (TextView) layout.findViewById(R.id.name);
		phone = (TextView) layout.findViewById(R.id.phone);
		gender = (TextView) layout.findViewById(R.id.gender);
		apply_time = (TextView) layout.findViewById(R.id.apply_time);
		order_time = (TextView) layout.findViewById(R.id.order_time);
		product_type = (TextView) layout.findViewById(R.id.product_type);
		num = (TextView) layout.findViewById(R.id.num);
		address = (TextView) layout.findViewById(R.id.address);
		hint = (TextView) layout.findViewById(R.id.hint);
		stars = (RatingBar) layout.findViewById(R.id.stars);
		comment = (TextView) layout.findViewById(R.id.comment);
		ll_comment = (LinearLayout) layout.findViewById(R.id.ll_comment);
		ll_stars = (LinearLayout) layout.findViewById(R.id.ll_stars);
		ll_phone = (LinearLayout) layout.findViewById(R.id.ll_phone);

	}

	private void addListener() {
		rel_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This back link does not finish anything: it switches MainActivity to tab 9 and
				// drops its mTab010 reference.
				MainActivity.instance.meTabPage = "9";
				MainActivity.instance.setSelect(9);
				MainActivity.instance.mTab010=null;

			}
		});

		ll_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the shown number filled in, so no call
				// permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + phone.getText().toString()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});

	}

	private void getData(final String id) {
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		String timeline = MethodTools.getTime();

		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline + "SIGN_SECRET"));
		params.put("userid", userid);
		params.put("order_id", id);
		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/listInfo",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						// Responses can arrive after the fragment has been detached; getActivity()
						// is then null, and the handler returns before touching views or toasts.
						if (getActivity() == null) {
							return;
						}
						Log.i("ident", content);

						Gson gson = new Gson();
						EIdentDetailBean bean = gson.fromJson(content,
								EIdentDetailBean.class);
						if ("0".equals(bean
								.getReturn_code())) {
							order_id.setText(bean.getData().getOrder_id());
							name.setText(bean.getData().getName());
							phone.setText(bean.getData().getPhone());
							apply_time.setText(MethodTools.getStrTime(bean
									.getData().getApply_time()));
							order_time
									.setText(MethodTools.getDate1ToString(bean
											.getData().getOrder_time()));
							product_type.setText(bean.getData()
									.getProduct_type());
							num.setText(bean.getData().getNum());
							// The four address parts are joined with no separator, in the order
							// province, city, area, detail.
							address.setText(bean.getData().getSet_province()
									+ bean.getData().getSet_city()
									+ bean.getData().getSet_area()
									+ bean.getData().getSet_detail());
							hint.setText(bean.getData().getHint());

							// A stars value of "0" hides the rating row; any other value is parsed
							// as a float, so "4" gives 4.0, and a non-numeric string throws
							// NumberFormatException.
							if ("0".equals(bean.getData().getStars())) {
								ll_stars.setVisibility(View.GONE);
								
							} else {
								ll_stars.setVisibility(View.VISIBLE);
								stars.setRating(Float.valueOf(bean.getData()
										.getStars()));
							}
							// The comment row is shown only for a non-empty comment; otherwise it
							// is hidden so no blank row remains.
							if (!"".equals(bean.getData().getComment())&&bean.getData().getComment()!=null) {
								ll_comment.setVisibility(View.VISIBLE);
								comment.setText(bean.getData().getComment());
							} else {
								ll_comment.setVisibility(View.GONE);
							}
							// Gender "1" shows 男; every other value, including null, shows 女.
							if ("1".equals(bean.getData().getGender())) {

								gender.setText("男");
							} else {
								gender.setText("女");
							}

						} else {

							Toast.makeText(getActivity(), bean.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
						// The dialog is closed for both return codes, after the views or the toast
						// are updated.
						Dialogs.dismis();
						super.onSuccess(content);

					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络",
								Toast.LENGTH_SHORT).show();
						Dialogs.dismis();
					}
				});
	}

}
