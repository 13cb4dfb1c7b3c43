/*
 * Runs the phone registration screen: the user asks for an SMS verification code, enters the phone
 * number, the code and the password twice, and submits them to the registration endpoint. A
 * successful code request starts a ThreadShow loop on a worker thread. That loop lowers the shared
 * delaytime field once a second and posts message 88 to handler, which redraws the code button and
 * re-enables it at zero. A successful registration opens a full-screen popup whose two buttons
 * both log in with the new credentials and differ only in the flag passed on to MainActivity;
 * dismissing the popup finishes this activity. Every request signs its timestamp as MD5 of the
 * timeline plus a fixed suffix.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.welmenix.diangong.bean.Bean;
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

public class RegisterActivity extends Activity {

    TextView title_center;
    LinearLayout rel_back;
    RelativeLayout rel_s;
    RelativeLayout top_backgroud;
    TextView top_right;
    EditText et_verificationCode,et_Password,et_againPassword,et_Phone;
    Button bt_verificationCode,tijiaozhuce;
    TextView denglu;

    /**
     * getCode and setRegiter share this client, while Login replaces it with a fresh instance
     * before posting.
     */
    AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Built in onCreate on the main thread, so handleMessage runs there and may touch views even
     * though ThreadShow sends to it from its worker thread.
     */
    Handler handler;
    /**
     * Seconds left before a new code may be requested. It is set to 60 when a countdown starts,
     * lowered by the worker thread, read by handler and forced to 0 in onDestroy.
     */
    int delaytime = 60;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MessageEvent event) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Paired with the unregister call in onDestroy so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        initData();
        initView();
        addListener();
        MethodTools.allActivity(this);
        // Updates the countdown shown on the verification code button
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only ThreadShow sends what 88. Starting from 60 the button reads 59s, 58s and so
                // on down to 0s, and at 0 the text switches to the retry label and the button
                // becomes clickable again.
                if(msg.what==88){
                    bt_verificationCode.setText(delaytime +"s");
                    if(delaytime==0){
                        bt_verificationCode.setClickable(true);
                        bt_verificationCode.setText("再次获取");
                    }
                }
            }
        };
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Zeroing the counter makes the ThreadShow loop fail its condition after its current
        // sleep, so the worker thread ends with the screen.
        delaytime = 0;
    }
    private void initData() {

    }
    private void initView() {
        title_center = (TextView)findViewById(R.id.title_center);
        rel_back=(LinearLayout)findViewById(R.id.rel_back);
        rel_s = (RelativeLayout)findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout)findViewById(R.id.top_backgroud);
        top_right = (TextView)findViewById(R.id.top_right);

        title_center.setText("注册");
        top_right.setText("登录");
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
        tijiaozhuce = (Button)findViewById(R.id.tijiaozhuce);
        denglu = (TextView)findViewById(R.id.denglu);

        et_Phone = (EditText)findViewById(R.id.et_Phone);
        et_verificationCode = (EditText)findViewById(R.id.et_verificationCode);
        et_Password = (EditText)findViewById(R.id.et_Password);
        et_againPassword = (EditText)findViewById(R.id.et_againPassword);
        bt_verificationCode = (Button)findViewById(R.id.bt_verificationCode);
    }
    private void addListener() {
        // Opens LoginActivity on top without finishing, so this screen stays in the back stack.
        rel_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication() ,LoginActivity.class);
                startActivity(intent);
            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tijiaozhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and only the first failing one shows a toast. The phone
                // number must be exactly 11 characters, so a 10-digit entry stops here before the
                // code field is read. setRegiter runs only when every check passes, including
                // matching passwords.
                if(("").equals(et_Phone.getText().toString())|| et_Phone.getText().toString().length()!=11){
                    Toast.makeText(getApplication(),"手机号不正确",Toast.LENGTH_SHORT).show();
                }else if(("").equals(et_verificationCode.getText().toString())){
                    Toast.makeText(getApplication(),"验证码不能为空",Toast.LENGTH_SHORT).show();
                }else if(("").equals(et_Password.getText().toString())){
                    Toast.makeText(getApplication(),"密码不能为空",Toast.LENGTH_SHORT).show();
                }else if(("").equals(et_againPassword.getText().toString())){
                    Toast.makeText(getApplication(),"确认密码不能为空",Toast.LENGTH_SHORT).show();
                }else if(!et_againPassword.getText().toString().equals(et_Password.getText().toString())){
                    Toast.makeText(getApplication(),"两次密码输入不相同",Toast.LENGTH_SHORT).show();
                }else {
                    setRegiter();
            }

            }
        });
        denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_verificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number must pass the same exactly-11-characters rule before any code
                // request is sent.
                if(("").equals(et_Phone.getText().toString())|| et_Phone.getText().toString().length()!=11){
                    Toast.makeText(getApplication(),"手机号不正确",Toast.LENGTH_SHORT).show();
                }else {
                    getCode();
                }
            }
        });
    }

    /**
     * Posts the phone number for an SMS code. On return_code "0" it starts the countdown;
     * otherwise it shows the server's msg.
     */
    private void getCode() {
        String timeline = MethodTools.getTime();
        RequestParams params = new RequestParams();
        params.put("timeline",timeline);
        // The server is expected to recompute this MD5 from the same timeline and suffix, so the
        // timeline sent must be the same value that was hashed.
        params.put("sign",MethodTools.md5(timeline+"SIGN_SALT_PLACEHOLDER"));
        params.put("phone",et_Phone.getText().toString());
        httpClient.post("https://api.example/index.php/account/regverify", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Log.i("code",content);
                Gson gson = new Gson();
                Bean bean =gson.fromJson(content,Bean.class);
                if(("0").equals(bean.getReturn_code())){
                    try {
                        // a countdown already running (a second tap answered) goes on alone
                        if(bt_verificationCode.isClickable()){
                            // Set before the thread starts so the loop's first check sees 60.
                            delaytime = 60;
                            bt_verificationCode.setClickable(false);
                            new Thread(new ThreadShow()).start();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
              super.onFailure(error);
                // On network failure the button stays clickable, so the user can simply tap again.
                Toast.makeText(getApplication(),"请检测网络",Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Counts the resend delay down once per second
    class ThreadShow implements Runnable{
        @Override
        public void run() {
            // Each pass sleeps one second, then decrements and sends one message, so starting from
            // 60 the loop runs 60 times and its last message carries 0.
            while(delaytime>0){
                try {
                    Thread.sleep(1000);
                    delaytime--;
                    Message msg = new Message();
                    msg.what=88;
                    handler.sendMessage(msg);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the phone number, the code and both password fields exactly as typed. On return_code
     * "0" it shows the login popup; otherwise it shows the server's msg centred on screen.
     */
    private void setRegiter() {
        String timeline = MethodTools.getTime();
        RequestParams params = new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",MethodTools.md5(timeline+"SIGN_SALT_PLACEHOLDER"));
        params.put("phone",et_Phone.getText().toString());
        params.put("verify",et_verificationCode.getText().toString());
        params.put("pwd",et_Password.getText().toString());
        params.put("confirmpwd",et_againPassword.getText().toString());
        httpClient.post("https://api.example/index.php/account/reg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
             Log.i("regiter",content);
             Gson gson = new Gson();
             Bean bean = gson.fromJson(content,Bean.class);
                if(("0").equals(bean.getReturn_code())){
                    shoPop();
                }else{
                  Toast toast = Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT);
                  toast.setGravity(Gravity.CENTER,0,0);
                  toast.show();
                }
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(getApplication(),"请检测网络",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shows a full-screen popup anchored at the top of the window over et_Phone, offering two ways
     * to continue into the app with the new account.
     */
    private void shoPop() {
        View  view = LayoutInflater.from(this).inflate(R.layout.pop_regist,null);
        Button btnTrue = (Button) view.findViewById(R.id.btn_true);
        Button btnFalse = (Button) view.findViewById(R.id.btn_false);
        btnTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs in with the confirm-password text hashed by MethodTools.md5. The submit
                // check required both password fields to match, so this equals the password just
                // registered.
                Login(et_Phone.getText().toString(), MethodTools.md5(et_againPassword.getText().toString()),1);
            }
        });
        btnFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login as the other button but with flag 0, which only changes the baoming
                // extra given to MainActivity.
                Login(et_Phone.getText().toString(), MethodTools.md5(et_againPassword.getText().toString()),0);
            }
        });
        PopupWindow  mPopupWindow  = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        // The popup does not take focus, so key events such as Back still reach the activity.
        mPopupWindow.setFocusable(false);
        mPopupWindow.showAtLocation(et_Phone, Gravity.TOP, 0, 0);
        // Any dismissal ends the registration screen, leaving a login in progress to open
        // MainActivity on its own.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });

    }
    /**
     * Logs in with tel and an already hashed password. On return_code "0" it opens MainActivity,
     * finishes, stores the credentials with the returned type and userid, sets the push alias and
     * broadcasts a finish event; otherwise it shows the server's msg.
     */
    private void Login(final String tel, final String password, final int what) {
        // The loading dialog opened here is closed on both the success path and the failure path.
        Dialogs.shows(RegisterActivity.this,"正在加载中...");
        String timeline = MethodTools.getTime();
        RequestParams params = new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",MethodTools.md5(timeline+"SIGN_SALT_PLACEHOLDER"));
        params.put("tel",tel);
        params.put("password",password);
        httpClient = new AsyncHttpClient();
        httpClient.post("https://api.example/index.php/userinfo/login", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Log.i("Login",content);
                Gson gson = new Gson();
                Login_Bean bean= gson.fromJson(content,Login_Bean.class);
                if(("0").equals(bean.getReturn_code())){
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    // what is only 0 or 1 from shoPop, and any value other than 0 is sent as
                    // baoming 1.
                    if(what==0){
                        intent.putExtra("baoming",0);
                    }else {
                        intent.putExtra("baoming",1);
                    }
                    startActivity(intent);
                    finish();
                    // Stores tel, the hashed password, and the type and userid returned by the
                    // server.
                    MethodTools.setSharePreference(getApplication(),tel,password,bean.getData().getType(),bean.getData().getUserid());
                    // Registers the numeric userid, turned into a string, as this device's JPush
                    // alias.
                    JPushInterface.setAlias(RegisterActivity.this, ""+bean.getData().getUserid(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Log.i("aaa",i+"");
                        }
                    });
                    // Other registered subscribers receive a MessageEvent carrying "finish"; this
                    // activity's own handler ignores it.
                    EventBus.getDefault().post(new MessageEvent("finish"));
                }else{
                    Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                Dialogs.dismis();
                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(getApplication(),"请检测网络",Toast.LENGTH_SHORT).show();
                Dialogs.dismis();
            }
        });
    }
}
