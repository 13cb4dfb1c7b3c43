/*
 * Runs the screen where a user books an electrician: it loads product types from the server,
 * collects type, phone, region, street address, quantity and notes, then takes a booking time in a
 * popup and posts the order. onCreate inflates the type list, the region picker and two popup
 * layouts before initView wires listeners to them, and only then does getData request the types.
 * ResponceOk receives both server replies and tells them apart by an int code. One onClick serves
 * the page and both popups, and the date and time pickers fill string fields that the confirm
 * button joins and checks before sending.
 */
package com.welmenix.diangong.dingdan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.TypeBean;
import com.welmenix.diangong.find_electrician.TypeAdapter;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.ProvinceCtiyErea;
import com.welmenix.diangong.global.Share;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 订单首页
 */
public class OrderActivity extends Activity implements MyOkHttpResult, View.OnClickListener {

    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.top_right)
    ImageView topRight;

    @Bind(R.id.rel_s)
    RelativeLayout relS;
    @Bind(R.id.top_backgroud)
    RelativeLayout topBackgroud;
    @Bind(R.id.banner_iv)
    ImageView bannerIv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.type_ll)
    LinearLayout typeLl;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.address_ll)
    LinearLayout addressLl;
    @Bind(R.id.address_detail)
    EditText addressDetail;
    @Bind(R.id.num_et)
    EditText numEt;
    @Bind(R.id.hint_et)
    EditText hintEt;
    @Bind(R.id.tijiao)
    Button tijiao;
    @Bind(R.id.viewgroup)
    LinearLayout viewgroup;

    String userid = "";
    String type = "";
    String id = "";
    String province = "";
    String city = "";
    String county = "";
    String year1 = "";
    String month1 = "";
    String day1 = "";
    String hour1 = "";
    String minute1 = "";
    String ymdhm = "";
    String phone = "";

    AlertDialog typeDialog;
    //弹窗列表
    View typeView;
    ListView lv;
    ArrayList<TypeBean.DataEntity.ProductEntity> list;
    TypeAdapter typeAdapter;

    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    Calendar calendar;
    String dateSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // The order matters: initType, initErea and initTime inflate the views that initView reads
        // and attaches listeners to, such as phone_tv1 and call_rl. getData also needs the userid
        // and type that initView reads from preferences.
        initType();
        initErea();
        initTime();
        initView();
        getData();
    }

    private void initView() {
        calendar = Calendar.getInstance();
        // type and userid come from saved preferences and are sent with the type request in
        // getData.
        type = MethodTools.getSharePreference(this).getType();
        userid = MethodTools.getSharePreference(this).getUserid();
        // id and phone come from the launching intent. id is sent with the order, and phone is
        // shown in the first popup, which is also where the dial button reads its number.
        id = getIntent().getStringExtra("id");
        phone = getIntent().getStringExtra("phone");
        phone_tv1.setText(phone);
        titleCenter.setText("我要找电工");
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        relS.setVisibility(View.GONE);
        list = new ArrayList<>();
        relBack.setOnClickListener(this);
        typeLl.setOnClickListener(this);
        addressLl.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        // These views live in the popup layouts inflated by initTime, so their ids are handled in
        // the same switch. The listener that initTime gave time_ll is replaced here, and both
        // paths open the date picker.
        call_rl.setOnClickListener(this);
        time_ll.setOnClickListener(this);
        time_ll1.setOnClickListener(this);
        dialog1_guanbi.setOnClickListener(this);
        dialog_guanbi.setOnClickListener(this);
        dialog_view_queren.setOnClickListener(this);
        dialog_chakandingdan.setOnClickListener(this);
        share_bt.setOnClickListener(this);
    }

    AlertDialog dialog_area;

    @Override
    public void onClick(View v) {
        // Views on the page and views inside both popups all arrive here and are told apart by id.
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.type_ll:
                // The type dialog is built once and then shown again, so the inflated typeView
                // stays in a single dialog.
                if (typeDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
                    typeDialog = builder.setView(typeView).show();
                } else {
                    typeDialog.show();
                }
                break;
            case R.id.address_ll:
                // Built once around the inflated region view and then reused. The chosen region is
                // read only when 确定 is pressed, so closing the dialog any other way leaves
                // province, city and county unchanged.
                if (dialog_area == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    dialog_area = builder.setView(area).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // These strings are sent as separate fields with the order. addressTv
                            // only shows them joined with slashes, and the submit check tests only
                            // that it is not empty.
                            province = province_spinner.getSelectedItem().toString();
                            city = city_spinner.getSelectedItem().toString();
                            county = county_spinner.getSelectedItem().toString();
                            addressTv.setText(province + "/" + city + "/" + county);
                        }
                    }).show();
                } else {
                    dialog_area.show();
                }
                break;
            case R.id.call_rl:
                // Opens the dialer with the number shown in the popup, which is the phone extra
                // from the intent. The user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_tv1.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // The close buttons reset the page alpha, and the popup's dismiss listener does the
            // same.
            case R.id.guanbi:
                mPopupWindow1.dismiss();
                viewgroup.setAlpha(1.0f);
                break;
            case R.id.guanbi1:
                mPopupWindow2.dismiss();
                viewgroup.setAlpha(1.0f);
                break;
            case R.id.queren:
                //预约时间
                String ymdhm1 = year1 + "-" + month1 + "-" + day1 + "-" + hour1 + "-" + minute1 + "-" + "00";
                // Only year1 and hour1 are tested because the date listener sets year, month and
                // day together, and the time listener sets hour and minute together.
                if (!"".equals(year1) && !"".equals(hour1)) {
                    if (MethodTools.DateCompare(MethodTools.getNowDateTime(), ymdhm1)) {
                        Toast.makeText(this, "预约时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else {
                        ymdhm = year1 + "-" + month1 + "-" + day1 + "-" + hour1 + "-" + minute1;
                        // The seconds suffix is dropped here, and MethodTools.getStringToDate1
                        // turns the string into the value sent as ordertime.
                        String ordertime = "" + MethodTools.getStringToDate1(ymdhm);
                        mPopupWindow1.dismiss();
                        viewgroup.setAlpha(1.0f);
                        // The product id comes from the tag set when a type is picked; the phone
                        // sent is the customer's, typed in the form.
                        MyOkHttpClient.setYuyue(userid, id, (String) typeTv.getTag(), phoneEt.getText().toString(), province, city, county, addressDetail.getText().toString(), numEt.getText().toString(), hintEt.getText().toString(), ordertime, this, this);
                    }
                } else {
                    Toast.makeText(this, "预约时间不完整", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chakandingdan:
                // Opens the order list and closes this screen, so pressing back does not return to
                // the finished form.
                Intent intent1 = new Intent(this, DingDanActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.tijiao:
                // The checks run in order, stop at the first failure and show that failure's
                // toast. The phone must be exactly 11 characters, so a 10-digit entry is rejected.
                // Notes are optional. When every check passes, the time popup opens and nothing is
                // sent yet.
                if ("".equals(typeTv.getText().toString())) {
                    Toast.makeText(this, "产品类型不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(phoneEt.getText().toString()) || phoneEt.getText().toString().length() != 11) {
                    Toast.makeText(this, "电话号码错误", Toast.LENGTH_SHORT).show();
                } else if ("".equals(addressTv.getText().toString())) {
                    Toast.makeText(this, "安装地址不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(addressDetail.getText().toString())) {
                    Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(numEt.getText().toString())) {
                    Toast.makeText(this, "安装数量不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    moredialog1();
                }
                break;
            case R.id.time_ll:
                date_dialog();
                break;
            case R.id.time_ll1:
                time_dialog();
                break;
            case R.id.share_bt:
                String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welmenix.diangong";
                String urlapp ="http://www.app-share.example/index.php/static/web/img/180.png";
                Share.getInstance().showShare(OrderActivity.this, "找电工", url, "找电工软件", urlapp, url, "", url);
                break;
            default:
                break;
        }
    }

    public void getData() {
        // The reply arrives in ResponceOk and fills the list shown by the type dialog.
        MyOkHttpClient.getType(userid, type, this, this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        if (type == 1) {
            TypeBean typeBean = gson.fromJson(json, TypeBean.class);
            if (typeBean.getReturn_code() == 0) {
                // Items are appended, so calling getData again would add duplicates to the same
                // list.
                list.addAll(typeBean.getData().getProduct());

            } else {
                Toast.makeText(getApplication(), typeBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
            // A fresh adapter is set after both success and failure, so after a failed load the
            // dialog shows whatever the list already holds.
            typeAdapter = new TypeAdapter(this, list);
            lv.setAdapter(typeAdapter);
        } else if (type == 2) {
            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
            if (baseBean.getReturn_code() == 0) {
                // Only an accepted booking opens the second popup, which holds the order-list and
                // share buttons.
                moredialog2();
            } else {
                Toast.makeText(getApplication(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 初始化弹窗数据
     */
    public void initType() {
        // The list and adapter are created here so the ListView already exists before any data
        // arrives. ResponceOk fills it later.
        list = new ArrayList<>();
        typeView = getLayoutInflater().inflate(R.layout.listview, null);
        lv = (ListView) typeView.findViewById(R.id.lv);
        typeAdapter = new TypeAdapter(this, list);
        lv.setAdapter(typeAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's title is shown, and its id is kept as the view's tag, which the
                // confirm step sends as the product id.
                TypeBean.DataEntity.ProductEntity entity = (TypeBean.DataEntity.ProductEntity) lv.getAdapter().getItem(position);
                typeTv.setText(entity.getTitle());
                typeTv.setTag(entity.getId());
                // typeDialog is never null here, because the list is only visible inside that
                // dialog.
                typeDialog.dismiss();
            }
        });
    }

    /**
     * 地区选择
     */
    View area;
    Spinner province_spinner;
    Spinner city_spinner;
    Spinner county_spinner;
    EditText display_edit;

    public void initErea() {
        area = getLayoutInflater().inflate(R.layout.area_select, null);
        province_spinner = (Spinner) area.findViewById(R.id.province_spinner);
        city_spinner = (Spinner) area.findViewById(R.id.city_spinner);
        county_spinner = (Spinner) area.findViewById(R.id.county_spinner);
        display_edit = (EditText) area.findViewById(R.id.display_edit);
        // The ProvinceCtiyErea instance is not kept. It is given the three spinners, and the
        // region dialog reads their selections when it is confirmed.
        new ProvinceCtiyErea(this, province_spinner, city_spinner, county_spinner);
        // The text field in the region layout is hidden because the chosen region is shown in
        // addressTv.
        display_edit.setVisibility(View.GONE);
    }

    View dialog_view;
    Button dialog_view_queren;
    ImageView dialog_guanbi;
    RelativeLayout call_rl;
    TextView phone_tv1;
    LinearLayout time_ll;
    TextView time_tv;
    LinearLayout time_ll1;
    TextView time_tv1;

    View dialog1_view;
    Button dialog_chakandingdan;
    ImageView dialog1_guanbi;
    Button share_bt;

    public void initTime() {
        //pop1数据
        dialog_view = getLayoutInflater().inflate(R.layout.dialog_adapter, null);
        dialog_view_queren = (Button) dialog_view.findViewById(R.id.queren);
        dialog_guanbi = (ImageView) dialog_view.findViewById(R.id.guanbi);
        call_rl = (RelativeLayout) dialog_view.findViewById(R.id.call_rl);
        phone_tv1 = (TextView) dialog_view.findViewById(R.id.phone_tv);
        time_ll = (LinearLayout) dialog_view.findViewById(R.id.time_ll);
        time_tv = (TextView) dialog_view.findViewById(R.id.time_tv);
        time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_dialog();
            }
        });
        time_ll1 = (LinearLayout) dialog_view.findViewById(R.id.time_ll1);
        time_tv1 = (TextView) dialog_view.findViewById(R.id.time_tv1);
        //pop2数据
        dialog1_view = getLayoutInflater().inflate(R.layout.dialog1_adapter, null);
        dialog_chakandingdan = (Button) dialog1_view.findViewById(R.id.chakandingdan);
        dialog1_guanbi = (ImageView) dialog1_view.findViewById(R.id.guanbi1);
        share_bt = (Button) dialog1_view.findViewById(R.id.share_bt);
    }

    /**
     * These are replaced on each submit or accepted booking, and the close and confirm handlers
     * dismiss whichever instance is current.
     */
    PopupWindow mPopupWindow1;
    PopupWindow mPopupWindow2;

    /**
     * A new popup is created on every submit. With a background drawable set, outside touches and
     * the back key dismiss it. The page is dimmed to 0.1 alpha, and each popup's dismiss listener
     * sets it back to 1.0 however it closes.
     */
    public void moredialog1() {
        mPopupWindow1 = new PopupWindow(dialog_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow1.setFocusable(true);
        mPopupWindow1.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow1.setOutsideTouchable(true);
        mPopupWindow1.showAtLocation(dialog_view, Gravity.CENTER, 0, 0);
        viewgroup.setAlpha(0.1f);
        mPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewgroup.setAlpha(1.0f);
            }
        });
    }

    /**
     * Uses the same setup as moredialog1 around the second layout, and is shown only after the
     * server accepts the booking.
     */
    public void moredialog2() {
        mPopupWindow2 = new PopupWindow(dialog1_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow2.setFocusable(true);
        mPopupWindow2.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow2.setOutsideTouchable(true);
        mPopupWindow2.showAtLocation(dialog1_view, Gravity.CENTER, 0, 0);
        viewgroup.setAlpha(0.1f);
        mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewgroup.setAlpha(1.0f);
            }
        });
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The calendar keeps the chosen date, so the next date picker opens on it. The
            // picker's month is zero-based, so +1 is added for display and sending; index 0
            // becomes "1".
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            dateSet = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            year1 = year + "";
            month1 = (monthOfYear + 1) + "";
            day1 = dayOfMonth + "";
            time_tv.setText(dateSet);
        }
    };

    public void date_dialog() {
        // Opens on the calendar's date. That date starts as the current date read in initView and
        // then follows the last pick.
        datePickerDialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            hour1 = hourOfDay + "";
            minute1 = minute + "";
            // Minutes are not padded, so 9:05 shows as "9:5".
            time_tv1.setText(hourOfDay + ":" + minute);
        }
    };

    public void time_dialog() {
        // Opens in 24-hour mode at the calendar's hour and minute. No listener updates these, so
        // the picker always starts at the time initView read.
        timePickerDialog = new TimePickerDialog(this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }
}
