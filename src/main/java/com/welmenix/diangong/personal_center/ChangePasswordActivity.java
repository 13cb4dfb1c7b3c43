/*
 * Lets the user change their password. Clicking commit checks, in order, that the old, new and
 * confirm fields are non-empty and that new equals confirm, and shows a toast for the first check
 * that fails. Only when every check passes does setData post the three values with the stored user
 * id and a time-based signature. A return code of "0" shows the server message, stores the MD5 of
 * the new password through MethodTools and closes the screen; any other code only shows the
 * message. The back link relies on MainActivity.instance being set.
 */
package com.welmenix.diangong.personal_center;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

/**
 * 更改密码界面
 * 
 */
public class ChangePasswordActivity extends Activity {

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

	/**
	 * 保存更改
	 */
	Button commit;
	/**
	 * 原始密码
	 */
	EditText oldpwd_et;
	/**
	 * 新密码
	 */
	EditText newpwd_et;

	/**
	 * 确认密码
	 */
	EditText confirmpwd_et;
	/**
	 * 联网客户端
	 */
	AsyncHttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// initView must run before addListener, because the listeners are attached to rel_back and
		// commit, which stay null until initView looks them up.
		initData();
		initView();
		addListener();

	}

	private void initData() {

	}

	private void initView() {
		title_center = (TextView) findViewById(R.id.title_center);
		rel_back = (LinearLayout) findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) findViewById(R.id.rel_s);
		top_backgroud = (RelativeLayout) findViewById(R.id.top_backgroud);
		title_center.setText("修改密码");
		rel_s.setVisibility(View.GONE);
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		commit = (Button) findViewById(R.id.commit);
		oldpwd_et = (EditText) findViewById(R.id.oldpwd_et);
		newpwd_et = (EditText) findViewById(R.id.newpwd_et);
		confirmpwd_et = (EditText) findViewById(R.id.confirmpwd_et);
	
	}

	private void addListener() {
		rel_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Puts MainActivity on its tab 3, so the user lands there once this activity
				// closes.
				MainActivity.instance.meTabPage = "3";
				MainActivity.instance.setSelect(3);
				finish();

			}
		});
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the empty string is rejected; a field holding just spaces passes these
				// checks and is sent as typed.
				if (!"".equals(oldpwd_et.getText().toString())) {

					if (!"".equals(newpwd_et.getText().toString())) {

						if (!"".equals(confirmpwd_et.getText().toString())) {
							if (newpwd_et.getText().toString()
									.equals(confirmpwd_et.getText().toString())) {

								String oldpwd = oldpwd_et.getText().toString();
								String newpwd = newpwd_et.getText().toString();
								String confirmpwd = confirmpwd_et.getText()
										.toString();
								setData(oldpwd, newpwd, confirmpwd);

							} else {
								Toast.makeText(getApplication(), "新密码不一致",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getApplication(), "确认新密码不能为空",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(getApplication(), "新密码不能为空",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(getApplication(), "原始密码不能为空",
							Toast.LENGTH_SHORT).show();

				}

			}
		});

	}
	
	/**
	 * newpwd is final so the response handler can hash it after the request returns.
	 */
	public void setData(String oldpwd,final String newpwd,String confirmpwd){
		String timeline = MethodTools.getTime();
		String userid = MethodTools.getSharePreference(getApplication())
				.getUserid();

		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		// The signature is the MD5 of the same timeline value sent above joined with a fixed
		// string, so both fields must come from one getTime call.
		params.put("sign", MethodTools.md5(timeline + "SIGN_SECRET"));
		params.put("userid", userid);
		params.put("oldpwd",oldpwd);
		params.put("newpwd", newpwd);
		params.put("confirmpwd",confirmpwd);
		httpClient = new AsyncHttpClient();
		httpClient.post("https://www.service.example/index.php/userinfo/changepwd",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {

						super.onSuccess(content);
						Log.i("change_password", content);
						
						Gson gson = new Gson();
						Bean bean = gson.fromJson(content, Bean.class);
						if("0".equals(bean.getReturn_code())){
							Toast.makeText(getApplication(),bean.getMsg(), Toast.LENGTH_SHORT)
							.show();
							// Only the MD5 digest of the new password is kept in preferences, and
							// only after the server reports success.
							MethodTools.setSharePreference(getApplication(),MethodTools.md5(newpwd));
							finish();
						}else{
							Toast.makeText(getApplication(),bean.getMsg(), Toast.LENGTH_SHORT)
							.show();
							
						}
						
						
					}

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						// On a network error the activity stays open with the typed fields intact,
						// so the user can tap commit again.
						Toast.makeText(getApplication(), "请检测网络",
								Toast.LENGTH_SHORT).show();
					}
				});
	
	}

}
