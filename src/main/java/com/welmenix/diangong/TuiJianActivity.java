/*
 * Lets the signed-in user recommend an electrician by name, phone number, age and work area,
 * posting them with the stored userid to the recommendation endpoint. The area comes from three
 * spinners in an inflated area_select view handed to ProvinceCtiyErea. The province, city and
 * county fields stay empty until the user confirms the area dialog. getTuiJian must pass before
 * getData sends anything, and a "0" return_code shows a full-screen share popup that dims the form
 * until its close icon is tapped.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.bean.Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.ProvinceCtiyErea;
import com.welmenix.diangong.global.Share;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class TuiJianActivity extends Activity {
    TextView title_center;
    LinearLayout rel_back;
    RelativeLayout rel_s;
    RelativeLayout top_backgroud;
    LinearLayout viewgroup;
    Button tuijian;

    EditText et_Name,et_Phone;
    EditText et_age;
    TextView tv_address;
    LinearLayout ll_address;

    AlertDialog dialog,dialog_area;
    LayoutInflater inflater;
    View dialog2_view,area;
    ImageView dialog2_guanbi;
    PopupWindow mPopupWindow;
    TextView share_tv;
    EditText display_edit;
    Spinner province_spinner , city_spinner , county_spinner;
    /**
     * Written only by the area dialog's button; getTuiJian rejects the form while province is
     * still empty.
     */
    String province= "",city="",county="";

    AsyncHttpClient httpClient = new AsyncHttpClient();
    public static TuiJianActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_yao_tui_jian);
        // initData must come first because initView inflates the area view with the inflater that
        // initData assigns.
        initData();
        initView();
        addListener();
    }
    private void initData() {
        inflater = LayoutInflater.from(this);
        // The popup content is inflated once and reused by every moredialog call, so its listeners
        // are set only once in addListener.
        dialog2_view = inflater.inflate(R.layout.dialog2_adapter, null);
        dialog2_guanbi = (ImageView) dialog2_view.findViewById(R.id.guanbi2);
        share_tv = (TextView)dialog2_view.findViewById(R.id.share_tv);
    }
    private void initView() {
        title_center = (TextView)findViewById(R.id.title_center);
        rel_back=(LinearLayout)findViewById(R.id.rel_back);
        rel_s = (RelativeLayout)findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout)findViewById(R.id.top_backgroud);

        title_center.setText("我要推荐");
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
        rel_s.setVisibility(View.GONE);
        viewgroup = (LinearLayout)findViewById(R.id.viewgroup);
        tuijian = (Button)findViewById(R.id.tuijian);
        et_Name = (EditText)findViewById(R.id.et_Name);
        et_Phone = (EditText)findViewById(R.id.et_Phone);
        et_age= (EditText)findViewById(R.id.et_age);

        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_address = (TextView)findViewById(R.id.tv_address);
        area = inflater.inflate(R.layout.area_select,null);
        province_spinner = (Spinner)area.findViewById(R.id.province_spinner);
        city_spinner = (Spinner)area.findViewById(R.id.city_spinner);
        county_spinner = (Spinner)area.findViewById(R.id.county_spinner);
        display_edit = (EditText) area.findViewById(R.id.display_edit);

        // The constructed object is not kept; dialogForArea later reads the chosen values straight
        // from the spinners.
        new ProvinceCtiyErea(this, province_spinner, city_spinner, county_spinner);
        display_edit.setVisibility(View.GONE);
    }
    private void addListener() {
        // Passes the app download page as the share link and a hosted icon image to
        // Share.getInstance().showShare.
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String   url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welmenix.diangong";
                String urlapp = "http://api.example/index.php/static/web/img/180.png";
                Share.getInstance().showShare(TuiJianActivity.this,"找电工",url,"找电工软件",urlapp,url,"",url);
            }
        });
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogForArea();
            }
        });
        dialog2_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopupWindow is assigned in moredialog, and this icon is reachable only inside
                // that popup, so the field is set whenever this runs.
                mPopupWindow.dismiss();
                viewgroup.setAlpha(1);

            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getTuiJian()) {
                    getData();
                }
            }
        });
    }
    /**
     * Validates the fields in order and shows a toast for the first problem only. The phone number
     * must be exactly 11 characters, the name and age must be non-empty, and an area must have
     * been confirmed.
     */
    public Boolean getTuiJian(){
        boolean bolIsMeet = true;
        if(("").equals(et_Name.getText().toString())){
            Toast.makeText(TuiJianActivity.this,"电工姓名不能为空",Toast.LENGTH_SHORT).show();
            bolIsMeet = false;
        }else if(("").equals(et_Phone.getText().toString())|| et_Phone.getText().toString().length()!=11){
            Toast.makeText(TuiJianActivity.this,"电工手机号错误",Toast.LENGTH_SHORT).show();
            bolIsMeet = false;
        }else if(("").equals(et_age.getText().toString())){
            Toast.makeText(TuiJianActivity.this,"年龄不能为空",Toast.LENGTH_SHORT).show();
            bolIsMeet = false;
        }else if(("").equals(province)){
            Toast.makeText(TuiJianActivity.this,"工作地域不能为空",Toast.LENGTH_SHORT).show();
            bolIsMeet= false ;
        }
      return  bolIsMeet;
    }
    private void getData() {
        // Reads the userid saved by the login flow; the request depends on a user having logged in
        // earlier.
        String userid = MethodTools.getSharePreference(this).getUserid();
        Dialogs.shows(this,"");
        String timeline = MethodTools.getTime();
        RequestParams params = new RequestParams();
        params.put("timeline",timeline);
        params.put("sign",MethodTools.md5(timeline+"SIGN_SALT_PLACEHOLDER"));
        params.put("userid",userid);
        params.put("phone",et_Phone.getText().toString());
        params.put("name",et_Name.getText().toString());
        // The birthday parameter carries the age field's text exactly as typed.
        params.put("birthday",et_age.getText().toString());
        params.put("province",province);
        params.put("city",city);
        params.put("area",county);
        httpClient.post("https://api.example/index.php/find/rec", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Log.i("recommend",content);
                Gson gson = new Gson();
                Bean bean = gson.fromJson(content,Bean.class);
                if(("0").equals(bean.getReturn_code())){
                   moredialog();
                }else {
                    Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                super.onSuccess(content);
                // The loading dialog is closed only after the response has been handled, on both
                // the success path and the failure path.
                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(getApplication(),"请检测网络",Toast.LENGTH_SHORT).show();
                Dialogs.dismis();

            }
        });
    }
    /**
     * Builds a new full-screen popup around the shared dialog2_view and halves the form's opacity.
     * Tapping the close icon dismisses the popup and restores opacity 1.
     */
    public void moredialog() {
        mPopupWindow  = new PopupWindow(dialog2_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        // On older Android versions a background drawable is needed for outside touches to reach
        // the popup, so this pairs with setOutsideTouchable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(viewgroup, Gravity.CENTER, 0, 0);
        viewgroup.setAlpha(0.5f);
    }

    public void dialogForArea() {
        // The dialog is built once and then only shown again, so later openings keep the spinner
        // selections made before.
        if (null == dialog_area) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            dialog_area = builder.setView(area).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override

                public void onClick(DialogInterface dialog, int which) {
                    // Copies the current spinner selections and shows them joined without
                    // separators, so A, B and C would display as ABC.
                    province = province_spinner.getSelectedItem().toString();
                    city = city_spinner.getSelectedItem().toString();
                    county = county_spinner.getSelectedItem().toString();
                    tv_address.setText(province+city+county);
                }
            }).show();
        } else {
            dialog_area.show();
        }
    }
}
