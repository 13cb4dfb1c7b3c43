/*
 * Collects an electrician's name, phone, age and work region from a form, posts them as a
 * recommendation, and on a success code shows a full-screen popup that offers to share the app.
 * The region comes from a separately inflated area layout whose three spinners sit in a dialog
 * built on first use. Confirming that dialog fills the province, city and county fields, which
 * both validation and the request read. onCreateView fixes the order: initData sets the inflater
 * and inflates the popup view before initView uses that inflater, and addListener needs views from
 * both. The submit button runs getTuiJian and calls getData only when it returns true.
 */
package com.welmenix.diangong.recommend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.ProvinceCtiyErea;
import com.welmenix.diangong.global.Share;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class WoYaoTuiJianFragment extends Fragment {



    View layout,area;
    Context context;
    LayoutInflater inflater;
    RelativeLayout rel_s,top_backgroud;
    LinearLayout rel_back,viewgroup;
    TextView title_center,share_tv,tv_address;
    Button tuijian;
    AsyncHttpClient httpClient = new AsyncHttpClient();
    EditText et_Name,et_Phone,et_age,display_edit;
    LinearLayout ll_address;
    public static WoYaoTuiJianFragment instance = null ;
    AlertDialog dialog_area,dialog;
    Spinner province_spinner,city_spinner,county_spinner;
    /**
     * The region parts stay empty until the area dialog is confirmed, and an empty province blocks
     * submission in getTuiJian.
     */
    String province = "", city = "", county = "";

    /**
     * A new popup is created on each successful submit in moredialog, and the close button in
     * dialog2_view dismisses whichever one was assigned last.
     */
    PopupWindow mPopupWindow;

    View dialog2_view;
    ImageView dialog2_guanbi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.activity_wo_yao_tui_jian, null);
        context = getActivity();
        initData();
        initView();
        addListener();
        return layout;
    }

    private void initData() {
        // This is set here because initView inflates the area layout with it, so initData has to
        // run first.
        inflater = LayoutInflater.from(context);
        // The popup content is inflated once and reused by every PopupWindow that moredialog
        // creates, so its close and share listeners are bound only once, in addListener.
        dialog2_view = inflater.inflate(R.layout.dialog2_adapter, null);
        dialog2_guanbi = (ImageView) dialog2_view.findViewById(R.id.guanbi2);
        share_tv = (TextView) dialog2_view.findViewById(R.id.share_tv);
    }

    private void initView() {
        title_center = (TextView) layout.findViewById(R.id.title_center);
        rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
        rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout) layout.findViewById(R.id.top_backgroud);
        title_center.setText("我要推荐");
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
        rel_s.setVisibility(View.GONE);
        viewgroup = (LinearLayout) layout.findViewById(R.id.viewgroup);

        tuijian = (Button) layout.findViewById(R.id.tuijian);
        et_Name = (EditText) layout.findViewById(R.id.et_Name);
        et_Phone = (EditText) layout.findViewById(R.id.et_Phone);
        et_age = (EditText) layout.findViewById(R.id.et_age);
        ll_address = (LinearLayout) layout.findViewById(R.id.ll_address);
        tv_address = (TextView) layout.findViewById(R.id.tv_address);
        area = inflater.inflate(R.layout.area_select, null);
        province_spinner = (Spinner) area.findViewById(R.id.province_spinner);
        city_spinner = (Spinner) area.findViewById(R.id.city_spinner);
        county_spinner = (Spinner) area.findViewById(R.id.county_spinner);
        display_edit = (EditText) area.findViewById(R.id.display_edit);
        // It is built with the three spinners of the area layout and not kept in a field.
        new ProvinceCtiyErea(context, province_spinner, city_spinner, county_spinner);
        // The area layout's own text field is hidden, and the chosen region is shown in tv_address
        // instead.
        display_edit.setVisibility(View.GONE);
    }

    private void addListener() {
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welmenix.diangong";
                String urlapp = "http://www.service.example/index.php/static/web/img/180.png";
                // Hands a title, the app page link, a description and an icon image link to the
                // Share helper, using the hosting activity.
                Share.getInstance().showShare(WoYaoTuiJianFragment.this.getActivity(), "找电工", url, "找电工软件", urlapp, url, "", url);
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
                mPopupWindow.dismiss();
                // Restores the full opacity that moredialog lowered to dim the form behind the
                // popup.
                viewgroup.setAlpha(1f);
            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the host back to its first tab, resets homeTabPage and clears the host's
                // mTab04 field.
                MainActivity.instance.setSelect(0);
                MainActivity.instance.homeTabPage = "0";
                MainActivity.instance.mTab04 = null;

            }
        });
        tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getTuiJian()){
                    getData();
                }
            }
        });
    }
    /**
     * Checks the fields in a fixed order, stops at the first failure and shows one toast for it.
     * Returns true only when name, phone, age and province all pass. Example: with the name
     * filled, a phone of ten digits fails the length check and shows the phone-error toast without
     * age or region being looked at. Only province is tested for the region because the dialog
     * sets all three parts together.
     */
    public Boolean getTuiJian(){
        Boolean valid = false;
        if ("".equals(et_Name.getText().toString())){
            valid = false;
            Toast.makeText(context, "电工姓名不能为空", Toast.LENGTH_SHORT).show();
        }else {
            if (!"".equals(et_Phone.getText().toString()) && et_Phone.getText().toString().length() == 11) {//判断手机号是否为空和判断是否是11位数
                if ("".equals(et_age.getText().toString())) {
                    valid = false;
                    Toast.makeText(context, "年龄不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if("".equals(province)){
                        valid = false;
                        Toast.makeText(context, "工作地域不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        valid = true;
                    }
                }
            } else {
                valid = false;
                Toast.makeText(context, "电工手机号错误", Toast.LENGTH_SHORT).show();
            }
        }
        return valid;
    }
    //推荐接口调用
    private void getData() {
        // The request is signed with an MD5 of the current time value plus a fixed suffix. The
        // same time value is sent as timeline so the two can be checked together, and the user id
        // comes from stored preferences.
        String userid = MethodTools.getSharePreference(getActivity()).getUserid();
        // The progress dialog opened here is closed on every callback path, including the early
        // return for a detached fragment.
        Dialogs.shows(getActivity(), "");
        String timeline = MethodTools.getTime();
        RequestParams params = new RequestParams();
        params.put("timeline", timeline);
        params.put("sign", MethodTools.md5(timeline + "SIGN_SALT_PLACEHOLDER"));
        params.put("userid", userid);

        params.put("phone", et_Phone.getText().toString());
        params.put("name", et_Name.getText().toString());
        // The age field's text is sent under the birthday key.
        params.put("birthday", et_age.getText().toString());
        params.put("province", province);
        params.put("city", city);
        params.put("area", county);
        httpClient.post("https://www.service.example/index.php/find/rec", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                // Once the fragment has left its activity there is no context for a toast or
                // popup, so only the progress dialog is closed.
                if (getActivity() == null) {
                    Dialogs.dismis();
                    return;
                }
                Log.i("recommend", content);
                Gson gson = new Gson();
                Bean bean = gson.fromJson(content, Bean.class);
                // Return code "0" marks success and opens the share popup; any other code shows
                // the server's msg text.
                if ("0".equals(bean.getReturn_code())) {
                    moredialog();
                } else {
                    Toast.makeText(WoYaoTuiJianFragment.this.getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                super.onSuccess(content);
                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                if (getActivity() != null) {
                    Toast.makeText(WoYaoTuiJianFragment.this.getActivity(), "请检测网络", Toast.LENGTH_SHORT).show();
                }
                Dialogs.dismis();
            }
        });
    }

    public void moredialog() {
        // The popup fills the whole window, and being focusable with a background drawable lets
        // outside touches and the back key close it.
        mPopupWindow = new PopupWindow(dialog2_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(viewgroup, Gravity.CENTER, 0, 0);
        // Dims the form behind the popup; the close button sets it back to 1.
        viewgroup.setAlpha(0.5f);
    }

    /**
     * 地域选择
     */
    public void dialogForArea() {
        // The dialog is built on first use and then shown again, so the spinners keep their last
        // selection between openings.
        if (dialog_area == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            dialog_area = builder.setView(area)
                    .setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(
                                        DialogInterface dialogInterface, int i) {
                                    // These three fields change only when the confirm button is
                                    // pressed, so closing the dialog any other way keeps the
                                    // earlier region. Example: choosing province A, city B and
                                    // county C shows "ABC" run together in tv_address.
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
