/*
 * Resets a forgotten password in two server calls. The verification-code button checks the phone
 * number, posts it for an SMS code, and on success disables itself while ThreadShow counts
 * delaytime down from 60 once a second and the handler shows each value on the button. The submit
 * button checks all fields in order and posts phone, code and both passwords; a success reply
 * closes the screen. Both posts sign a fresh timeline with GlobalBaseData.SIGN through
 * MethodTools.md5.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.bean.Bean;
import com.welmenix.diangong.global.GlobalBaseData;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

/**
 * 找回密码：手机号、短信验证码、新密码
 */
public class FindPasswordActivity extends Activity {

    TextView title_center;
    LinearLayout rel_back;
    RelativeLayout rel_s;
    RelativeLayout top_backgroud;
    EditText et_Phone, et_verificationCode, et_Password, et_againPassword;
    Button bt_verificationCode, commit;

    AsyncHttpClient httpClient = new AsyncHttpClient();
    Handler handler;
    /**
     * Seconds left before another code may be requested: set to 60 by a successful code request,
     * lowered by ThreadShow's thread and read on the main thread by the handler.
     */
    int delaytime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        initView();
        addListener();
        // 刷新验证码按钮上的倒计时
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 88 marks the once-a-second tick that ThreadShow sends; other messages are
                // ignored.
                if (msg.what == 88) {
                    bt_verificationCode.setText(delaytime + "s");
                    // When the count reaches 0 the button is clickable again and its "0s" text is
                    // replaced, e.g. after 60 ticks from a fresh request.
                    if (delaytime == 0) {
                        bt_verificationCode.setClickable(true);
                        bt_verificationCode.setText("再次获取");
                    }
                }
            }
        };
    }

    private void initView() {
        title_center = (TextView) findViewById(R.id.title_center);
        rel_back = (LinearLayout) findViewById(R.id.rel_back);
        rel_s = (RelativeLayout) findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout) findViewById(R.id.top_backgroud);
        title_center.setText("找回密码");
        rel_s.setVisibility(View.GONE);
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));

        et_Phone = (EditText) findViewById(R.id.et_Phone);
        et_verificationCode = (EditText) findViewById(R.id.et_verificationCode);
        et_Password = (EditText) findViewById(R.id.et_Password);
        et_againPassword = (EditText) findViewById(R.id.et_againPassword);
        bt_verificationCode = (Button) findViewById(R.id.bt_verificationCode);
        commit = (Button) findViewById(R.id.commit);
    }

    private void addListener() {
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_verificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone test is length only: exactly 11 characters pass, and an empty field
                // also fails the length test.
                if (("").equals(et_Phone.getText().toString()) || et_Phone.getText().toString().length() != 11) {
                    Toast.makeText(getApplication(), "手机号不正确", Toast.LENGTH_SHORT).show();
                } else {
                    getCode();
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and only the first failing one shows its message, so a
                // valid phone with an empty code reports only the code.
                if (("").equals(et_Phone.getText().toString()) || et_Phone.getText().toString().length() != 11) {
                    Toast.makeText(getApplication(), "手机号不正确", Toast.LENGTH_SHORT).show();
                } else if (("").equals(et_verificationCode.getText().toString())) {
                    Toast.makeText(getApplication(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (("").equals(et_Password.getText().toString())) {
                    Toast.makeText(getApplication(), "新密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (("").equals(et_againPassword.getText().toString())) {
                    Toast.makeText(getApplication(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!et_againPassword.getText().toString().equals(et_Password.getText().toString())) {
                    Toast.makeText(getApplication(), "两次密码输入不相同", Toast.LENGTH_SHORT).show();
                } else {
                    findPassword();
                }
            }
        });
    }

    private void getCode() {
        String timeline = MethodTools.getTime();
        RequestParams params = new RequestParams();
        params.put("timeline", timeline);
        // The sign is the md5 of the same timeline value sent beside it plus GlobalBaseData.SIGN,
        // so both must come from one getTime call.
        params.put("sign", MethodTools.md5(timeline + GlobalBaseData.SIGN));
        params.put("phone", et_Phone.getText().toString());
        httpClient.post(GlobalBaseData.BASEURL + GlobalBaseData.FIND_RIGITER_CODE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Log.i("findcode", content);
                Bean bean = new Gson().fromJson(content, Bean.class);
                // Only return code "0" starts the countdown; any other reply shows the server's
                // message and leaves the button usable.
                if (("0").equals(bean.getReturn_code())) {
                    // Reset before the thread starts so its loop runs 60 times.
                    delaytime = 60;
                    // Blocks new code requests until the handler re-enables the button at 0.
                    bt_verificationCode.setClickable(false);
                    new Thread(new ThreadShow()).start();
                } else {
                    Toast.makeText(getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A failed request only shows a network message; the button stays clickable.
                Toast.makeText(getApplication(), "请检测网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 每秒把重发等待时间减一
    class ThreadShow implements Runnable {
        @Override
        public void run() {
            // Sleeps before each decrement, so the first message arrives after one second and
            // shows "59s"; the last one shows 0 and ends the loop.
            while (delaytime > 0) {
                try {
                    Thread.sleep(1000);
                    delaytime--;
                    Message msg = new Message();
                    msg.what = 88;
                    // Views may only change on the main thread, so each tick goes through the
                    // handler made in onCreate.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void findPassword() {
        String timeline = MethodTools.getTime();
        RequestParams params = new RequestParams();
        params.put("timeline", timeline);
        // Signed the same way as getCode, from a new timeline.
        params.put("sign", MethodTools.md5(timeline + GlobalBaseData.SIGN));
        params.put("phone", et_Phone.getText().toString());
        params.put("verify", et_verificationCode.getText().toString());
        params.put("pwd", et_Password.getText().toString());
        params.put("confirmpwd", et_againPassword.getText().toString());
        httpClient.post(GlobalBaseData.BASEURL + GlobalBaseData.FIND_RIGITER, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Log.i("findpwd", content);
                Bean bean = new Gson().fromJson(content, Bean.class);
                // The server's message is shown whether the reset succeeded or not.
                Toast.makeText(getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                // Only "0" closes the screen; otherwise the filled form stays for another try.
                if (("0").equals(bean.getReturn_code())) {
                    finish();
                }
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(getApplication(), "请检测网络", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
