/*
 * Runs the login screen: it checks the phone and password fields, hashes the password with
 * MethodTools.md5 and posts it with a timeline and signature. The JSON reply is parsed into
 * Login_Bean. On return code "0" it opens MainActivity, saves the credentials through
 * MethodTools.setSharePreference and sets the push alias to the user id; any other code shows the
 * server's message. EventBus registration runs from onCreate to onDestroy, so a "finish"
 * MessageEvent closes the screen while it is alive. A loading dialog opens before each request and
 * is dismissed in both the success and failure callbacks.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.welmenix.diangong.bean.Login_Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.util.MessageEvent;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends Activity{
	TextView title_center;
	LinearLayout rel_back;
	RelativeLayout top_backgroud,rel_s;
	TextView top_right,findpassword;
	Button login_bt;
	EditText et_Phone,et_Password;
	// view id 1: password hidden, view id 2: password shown
	ImageView bt_password;
	/**
	 * Replaced by a new client on every Login call.
	 */
	AsyncHttpClient httpClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		setContentView(R.layout.activity_login);
		EventBus.getDefault().register(this);
		// The view lookups need to run after setContentView, because findViewById searches the
		// inflated layout and returns null before it exists.
		initView();
		addListener();
		MethodTools.allActivity(LoginActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initData(){

	}

	private void initView(){
		title_center=(TextView)findViewById(R.id.title_center);
		rel_back=(LinearLayout)findViewById(R.id.rel_back);
        rel_s=(RelativeLayout)findViewById(R.id.rel_s);
		top_backgroud=(RelativeLayout)findViewById(R.id.top_backgroud);
		top_right=(TextView)findViewById(R.id.top_right);
		title_center.setText("登录");
		top_right.setText("注册");
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		findpassword=(TextView)findViewById(R.id.findpassword);
		login_bt=(Button)findViewById(R.id.login_bt);
		et_Phone=(EditText)findViewById(R.id.et_Phone);
		et_Password=(EditText)findViewById(R.id.et_Password);
		//设置隐藏密码
		et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		bt_password=(ImageView)findViewById(R.id.bt_password);
		// Replacing the layout id lets the click listener read the toggle state from getId(). It
		// starts at 1 to match the hidden-password transformation set just above.
		bt_password.setId(1);
	}

	private void addListener(){
		bt_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the state: 1 shows plain text and moves to 2, and 2 masks the
				// text and moves back to 1.
				if(bt_password.getId() == 1){
					bt_password.setBackgroundResource(R.mipmap.kai);
					et_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					bt_password.setId(2);
				}else if(bt_password.getId() ==2){
					bt_password.setBackgroundResource(R.mipmap.guanplush);
					bt_password.setId(1);
					et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
       rel_s.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View view) {
			   Intent intent=new Intent(getApplication(),RegisterActivity.class);
			   startActivity(intent);
		   }
	   });
		findpassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getApplication(),FindPasswordActivity.class);
				startActivity(intent);
			}
		});
		login_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the length is checked. For example, "1380000000" has 10 characters and is
				// rejected, while any 11-character text passes.
				if("".equals(et_Phone.getText().toString())|| et_Phone.getText().toString().length()!=11){
					Toast.makeText(getApplication(),"手机号错误",Toast.LENGTH_SHORT).show();
				}else{
					if("".equals(et_Password.getText().toString())){
						Toast.makeText(getApplication(),"密码不能为空",Toast.LENGTH_SHORT).show();
					}else {
						// The server receives only the md5 hash of the typed password.
						Login(et_Phone.getText().toString(),MethodTools.md5(et_Password.getText().toString()));
					}
				}
			}
		});
		rel_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void Login(final String tel,final String password){
		Dialogs.shows(LoginActivity.this, "正在加载中...");
		// The signature is the md5 of this time value joined with a fixed suffix, so it changes
		// whenever getTime returns a new value.
		String timeline=MethodTools.getTime();
		RequestParams params = new RequestParams();
		params.put("timeline",timeline);
		params.put("sign",MethodTools.md5(timeline+"YOUR_SIGN_SALT"));
		params.put("tel",tel);
		params.put("password",password);
		httpClient = new AsyncHttpClient();
		httpClient.post("https://www.service.example/index.php/userinfo/login", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				Log.i("Login",content);
				Gson gson = new Gson();
				Login_Bean bean = gson.fromJson(content,Login_Bean.class);
				// Only the string "0" counts as success; every other return code falls through to
				// a toast of bean.getMsg().
				if("0".equals(bean.getReturn_code())){
					Intent intent=new Intent(getApplication(),MainActivity.class);
					startActivity(intent);
					finish();
					// The saved password is the hashed value passed into Login, not the typed
					// text.
					MethodTools.setSharePreference(getApplication(),tel,password,bean.getData().getType(),bean.getData().getUserid());
					// Concatenating with "" turns the numeric or other user id into the String
					// alias that setAlias expects. The callback only logs the result code.
					JPushInterface.setAlias(LoginActivity.this,""+bean.getData().getUserid(),new TagAliasCallback() {
						@Override
						public void gotResult(int i, String s, Set<String> set) {
							Log.i("aaa",""+i);
						}
					});
				}else{
					Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
				}
				// Placed after both branches so the dialog closes whatever the return code.
				Dialogs.dismis();
				super.onSuccess(content);
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				// A failed request, such as one with no network, shows this toast, and the dialog
				// is closed here as well.
				Toast.makeText(getApplication(),"请检测网络",Toast.LENGTH_SHORT).show();
				Dialogs.dismis();
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEvent(MessageEvent messageEvent) {
		// Every message other than "finish" is ignored.
		if(messageEvent.msg.equals("finish")){
			finish();
		}
	}
}
