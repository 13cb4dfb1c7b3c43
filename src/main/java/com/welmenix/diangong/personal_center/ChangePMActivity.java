/*
 * Edits one profile field, chosen by the intent extra type, starting from the current value passed
 * in type_et. The field is sent to userinfo/detailedit as a parameter named after type, along with
 * userid, timeline and sign. A return code of "0" closes the screen; any other code shows the
 * server's message, and a network failure shows a prompt to check the connection. The back button
 * finishes the activity and selects tab 8 in MainActivity.
 */
package com.welmenix.diangong.personal_center;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.welmenix.diangong.http.AppURL;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class ChangePMActivity extends Activity {
	EditText editText;
	Button xiuGai;
	EditText myEditText;
	LinearLayout rel_back;
	RelativeLayout rel_s,top_backgroud;
	TextView title_center;
	AsyncHttpClient httpClient;
	String myType ="";
	String type_et="";
	String type="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pm);
		initData();
		initView();
		addListener();
	}

	private void initData() {
		// type has to be present: setData logs it and uses it as the request parameter name.
		myType=getIntent().getStringExtra("myType");
		type=getIntent().getStringExtra("type");
		type_et=getIntent().getStringExtra("type_et");
	}

	private void initView() {
		title_center = (TextView) findViewById(R.id.title_center);
		rel_back = (LinearLayout) findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) findViewById(R.id.rel_s);
		top_backgroud = (RelativeLayout) findViewById(R.id.top_backgroud);
		title_center.setText("个人信息");
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		rel_s.setVisibility(View.GONE);
		editText = (EditText) findViewById(R.id.editText);
		xiuGai = (Button) findViewById(R.id.xiuGai);
		myEditText = (EditText) findViewById(R.id.myEditText);
		// Both boxes start with the same value, so whichever one is visible shows it.
		editText.setText(type_et);
		myEditText.setText(type_et);
		editText.setMaxLines(4);
		// For uname, myEditText is shown in place of editText; every other type is edited in
		// editText, which is limited to 4 lines.
		if("uname".equals(type)){
			myEditText.setVisibility(View.VISIBLE);
			editText.setVisibility(View.GONE);
		}
	}

	private void addListener() {
		rel_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes first, then sets meTabPage to "8" and selects tab 8 through the shared
				// MainActivity instance.
				ChangePMActivity.this.finish();
				MainActivity.instance.meTabPage = "8";
				MainActivity.instance.setSelect(8);
			}
		});
		xiuGai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setData();
			}
		});
	}
	private void setData() {
		Log.i("type1", type);
		Log.i("type1", editText.getText().toString());
		// The user id is read from the app's saved preferences.
		String userid = MethodTools.getSharePreference(
				ChangePMActivity.this.getApplication()).getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign",
				MethodTools.md5(timeline + "YOUR_SIGN_SECRET"));
		params.put("userid", userid);
		// The value is read from whichever box initView made visible, so this uname check has to
		// stay in line with the one there.
		if("uname".equals(type)){
			// The parameter name is type itself, so for type "uname" the request sends uname with
			// the box's text.
			params.put(type, myEditText.getText().toString());
		}else{
			params.put(type, editText.getText().toString());
		}
		Log.i("type", type);
		Log.i("type", editText.getText().toString());
		httpClient = new AsyncHttpClient();
		httpClient.post(AppURL.BASEURL + "userinfo/detailedit", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.i("changPM", content);
						// The keyboard is hidden before the reply is parsed, so it closes on both
						// success and error codes.
						hideSystemKeyBoard(getApplication(), xiuGai);
						Bean bean = new Gson().fromJson(content, Bean.class);
						// On "0" the activity finishes and the previous screen comes back;
						// otherwise the user stays on this screen to retry.
						if ("0".equals(bean.getReturn_code())) {
							ChangePMActivity.this.finish();
						} else {
							Toast.makeText(ChangePMActivity.this.getApplication(), bean.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						// Network failure leaves the screen open with the typed text in place.
						Toast.makeText(ChangePMActivity.this.getApplication(), "请检测网络",
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * 隐藏系统键盘
	 * @param mcontext
	 * @param v
	 */
	public static void hideSystemKeyBoard(Context mcontext,View v) {
		// Uses the view's window token, so the view has to be attached to a window.
		InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
