/*
 * Collects feedback text and an optional phone number for one category and posts them to the
 * feedback endpoint. onCreateView runs initData, initView and addListener in that order. initData
 * reads the "title" and "mytype" arguments, so the fragment must be created with arguments.
 * initView shows the title and binds the inputs, and addListener needs those bound views.
 * Submitting checks the content, then setData checks the phone and sends a signed request; success
 * shows the server message and returns to page 12, failure shows a network toast.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Bean;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class FeedBackTypeFragment extends Fragment{

	View layout;
	Context context;


	AsyncHttpClient httpClient;



	//TopView
	TextView title_center;
	LinearLayout rel_back;
	RelativeLayout rel_s;
	RelativeLayout top_backgroud;

	TextView mytype_tv;
	Button submit_bt;
	EditText content_et;
	EditText phone_et;

	/**
	 * Filled from the fragment arguments in initData; title becomes the text of mytype_tv.
	 */
	String title = "";
	String mytype = "";
	String phone = "";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		layout = inflater.inflate(R.layout.fragment_feed_back_type, null);
		context = getActivity();

		initData();		
		initView();
		addListener();

		return layout;
	}
	private void initData() {

		title = getArguments().getString("title");

		mytype = getArguments().getString("mytype");

	}

	private void initView() {


		//上边返回按钮的初始化
				title_center=(TextView)layout.findViewById(R.id.title_center);
				rel_back=(LinearLayout)layout.findViewById(R.id.rel_back);
				rel_s=(RelativeLayout)layout.findViewById(R.id.rel_s);
				top_backgroud = (RelativeLayout)layout.findViewById(R.id.top_backgroud);
				title_center.setText("意见反馈");
				rel_s.setVisibility(View.GONE);
				top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
	
		mytype_tv = (TextView) layout.findViewById(R.id.mytype_tv);
		
		mytype_tv.setText(title);

		submit_bt = (Button) layout.findViewById(R.id.submit_bt);

		content_et = (EditText) layout.findViewById(R.id.content_et);
		phone_et = (EditText) layout.findViewById(R.id.phone_et);
	}


	private void addListener() {
		rel_back.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Returns to page 12 and clears MainActivity.mTab013. A successful submit runs the
				// same three steps.
				MainActivity.instance.meTabPage ="12";
				MainActivity.instance.setSelect(12);
				MainActivity.instance.mTab013 = null;
			}
		});

		submit_bt.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {

				// Only a fully empty content is rejected; text made only of spaces passes this
				// check.
				if("".equals(content_et.getText().toString()))
				{
					Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
				}
				else
				{
					setData();	
				}

			}
		});


	}

	private void setData() {


		phone = phone_et.getText().toString();
		// An empty phone is allowed and is sent as an empty contact. Otherwise it must be exactly
		// 11 characters, so a 10-character entry shows the error and nothing is sent. Only the
		// length is checked.
		if(!"".equals(phone) && phone.length()!=11)
		{
			Toast.makeText(getActivity(), "手机号错误", Toast.LENGTH_SHORT).show();
		}
		else
		{
			String userid = MethodTools.getSharePreference(getActivity()).getUserid();
			String timeline = MethodTools.getTime();

			RequestParams params = new RequestParams();

			params.put("timeline", timeline);
			// The sign is the MD5 of the timeline followed by a fixed suffix, so sign and timeline
			// must come from the same value.
			params.put("sign", MethodTools.md5(timeline+"YOUR_SIGN_SALT"));

			
			params.put("userid", userid);
			params.put("rec", content_et.getText().toString());
			params.put("contact", phone);

			httpClient = new AsyncHttpClient();
			httpClient.post("http://www.service.example/index.php/other/advise", params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					// The response can arrive after the fragment is detached; getActivity() is
					// then null, and the toast and page switch are skipped.
					if (getActivity() == null) {
						return;
					}

					Log.i("FeedBack", content);
					Gson gson = new Gson();
					// The msg is shown whatever the return code is, and any successful HTTP
					// response returns to page 12.
					Bean bean = gson.fromJson(content, Bean.class);

					Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();


					MainActivity.instance.meTabPage ="12";
					MainActivity.instance.setSelect(12);
					MainActivity.instance.mTab013 = null;



				}

				@Override
				public void onFailure(Throwable error) {
					super.onFailure(error);
					if (getActivity() == null) {
						return;
					}

					Toast.makeText(getActivity(), "请检测网络", Toast.LENGTH_SHORT).show();


				}

			});
		}

	}
}
