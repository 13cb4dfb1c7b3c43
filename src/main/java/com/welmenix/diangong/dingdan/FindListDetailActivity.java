/*
 * Shows one electrician's profile loaded from the server and lets the user book them. onCreate
 * reads the order details from the launching Intent, prepares two reusable popup views, attaches
 * click handlers and requests the profile. Replies come back through ResponceOk, where type 1
 * fills the profile views and type 2 reports the booking result. The left and right arrows step
 * position through FindListActivity.instance.listbean and reload the profile for the new id. The
 * submit button opens a popup where the date and time pickers fill year1 to minute1; its confirm
 * button checks them and calls XiaDan, and a successful booking opens the second popup.
 */
package com.welmenix.diangong.dingdan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ElectricianDetail_Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.Share;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.Calendar;

public class FindListDetailActivity extends Activity implements MyOkHttpResult {
    /**
     * Set in onCreate so other screens can reach the latest instance; cleared in onDestroy.
     */
    public static FindListDetailActivity instance = null;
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
    @Bind(R.id.left_iv)
    ImageView leftIv;
    @Bind(R.id.thumb_iv)
    ImageView thumbIv;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.gender_iv)
    ImageView genderIv;
    @Bind(R.id.intro_tv)
    TextView introTv;
    @Bind(R.id.exp_tv)
    TextView expTv;
    @Bind(R.id.rate_tv)
    TextView rateTv;
    @Bind(R.id.rate_tv1)
    TextView rateTv1;
    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.gender_tv)
    TextView genderTv;
    @Bind(R.id.birthday_tv)
    TextView birthdayTv;
    @Bind(R.id.exp_tv1)
    TextView expTv1;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.worktime_tv)
    TextView worktimeTv;
    @Bind(R.id.hint_tv)
    TextView hintTv;
    @Bind(R.id.tijiao)
    Button tijiao;
    @Bind(R.id.viewgroup)
    LinearLayout viewgroup;
    /**
     * The view fields from here on belong to the two popup layouts inflated in initView, not to
     * the activity layout, so they are looked up by hand there.
     */
    LinearLayout time_ll;
    LinearLayout time_ll1;
    TextView time_tv, time_tv1;
    RelativeLayout call_rl;
    Button dialog_view_queren;
    View dialogView, dialog1_view;
    PopupWindow mPopupWindow1, mPopupWindow2;
    ImageView dialog_guanbi, dialog1_guanbi;
    /**
     * calendar starts at the moment initData runs and afterwards holds the last picked date, so
     * both pickers open from it.
     */
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    String dateSet;
    /**
     * Picked date and time parts are kept as unpadded decimal strings. An empty year1 or hour1
     * means that picker has not been used yet, which the confirm handler checks.
     */
    String year1 = "", month1 = "", day1 = "", hour1 = "", minute1 = "", ymdhm = "";
    /**
     * Filled from Intent extras in initData and sent unchanged with each booking; only id is
     * replaced when the arrows move to another electrician.
     */
    String id = "", productid = "", myphone = "";
    String set_province = "", set_city = "", set_area = "", set_detail = "";
    String num = "", hint = "";
    TextView phone_tv1;
    Button dialog_chakandingdan, share_bt;
    /**
     * Index of the shown electrician in FindListActivity.instance.listbean, taken from the pos
     * extra, or 0 if that extra is absent.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_gong_ming_pian1);
        // Binding must come before initView and addListener, which read the bound fields.
        ButterKnife.bind(this);
        instance = this;
        initData();
        initView();
        addListener();
        // Requested last, because the reply writes into the views and into phone_tv1, which
        // initView creates.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points at this object, so destroying an
        // older instance cannot clear a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    private void initData() {
        calendar = Calendar.getInstance();
        // getStringExtra returns null for a missing extra, so in that case these replace the
        // empty-string defaults with null.
        id = getIntent().getStringExtra("id");
        productid = getIntent().getStringExtra("productid");
        myphone = getIntent().getStringExtra("phone");

        set_province = getIntent().getStringExtra("set_province");
        set_city = getIntent().getStringExtra("set_city");
        set_area = getIntent().getStringExtra("set_area");
        set_detail = getIntent().getStringExtra("set_detail");

        num = getIntent().getStringExtra("num");
        hint = getIntent().getStringExtra("hint");

        position = getIntent().getIntExtra("pos", 0);
    }

    private void initView() {
        titleCenter.setText("我要找电工");
        relS.setVisibility(View.GONE);
        // Both popup layouts are inflated once here and reused each time a popup is shown, so
        // picked values and their text stay between openings.
        dialogView = LayoutInflater.from(FindListDetailActivity.this).inflate(R.layout.dialog_adapter, null);
        dialog_view_queren = (Button) dialogView.findViewById(R.id.queren);
        dialog_guanbi = (ImageView) dialogView.findViewById(R.id.guanbi);
        call_rl = (RelativeLayout) dialogView.findViewById(R.id.call_rl);
        phone_tv1 = (TextView) dialogView.findViewById(R.id.phone_tv);
        call_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the number currently shown in phone_tv1, which ResponceOk
                // sets from the profile. ACTION_DIAL only fills in the number and does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_tv1.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        time_ll = (LinearLayout) dialogView.findViewById(R.id.time_ll);
        time_tv = (TextView) dialogView.findViewById(R.id.time_tv);
        time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_dialog();
            }
        });
        time_ll1 = (LinearLayout) dialogView.findViewById(R.id.time_ll1);
        time_tv1 = (TextView) dialogView.findViewById(R.id.time_tv1);
        time_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_dialog();
            }
        });
        dialog1_view = LayoutInflater.from(FindListDetailActivity.this).inflate(R.layout.dialog1_adapter, null);
        dialog_chakandingdan = (Button) dialog1_view.findViewById(R.id.chakandingdan);
        dialog1_guanbi = (ImageView) dialog1_view.findViewById(R.id.guanbi1);
        share_bt = (Button) dialog1_view.findViewById(R.id.share_bt);
    }

    private void addListener() {
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At position 0 the click does nothing; otherwise the previous entry's id is
                // loaded. For example, from position 2 one click shows entry 1.
                if (position != 0) {
                    Log.i("postions", "" + position);
                    position--;
                    Log.i("postions", "" + position);
                    id = FindListActivity.instance.listbean.get(position).getId();
                    getData();
                }
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last entry. With a list of 3, position 2 ignores the click, while
                // position 1 moves to 2 and reloads that entry's id.
                if (position < FindListActivity.instance.listbean.size() - 1) {
                    Log.i("postions", "" + position);
                    position++;
                    Log.i("postions", "" + position);
                    id = FindListActivity.instance.listbean.get(position).getId();
                    getData();
                }
            }
        });
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moredialog1();
            }
        });
        dialog_view_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built for the comparison only and ends in a zero seconds part. For example,
                // month 3, day 7, hour 9 and minute 5 give the tail -3-7-9-5-00 after year1, with
                // no zero padding.
                String ymdhm1 = year1 + "-" + month1 + "-" + day1 + "-" + hour1 + "-" + minute1 + "-" + "00";
                // An empty year1 means no date was picked and an empty hour1 means no time was
                // picked. minute1 is set together with hour1, so it needs no separate check.
                if ("".equals(year1) || "".equals(hour1)) {
                    Toast.makeText(getApplication(), "预约时间不完整", Toast.LENGTH_SHORT).show();
                } else {
                    // When DateCompare returns true for the current time against the chosen one,
                    // the booking is refused and the popup stays open.
                    if (MethodTools.DateCompare(MethodTools.getNowDateTime(), ymdhm1)) {
                        Toast.makeText(getApplication(), "预约时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // ymdhm drops the seconds part before getStringToDate1 converts it, and
                        // the result is turned into a string for the request.
                        ymdhm = year1 + "-" + month1 + "-" + day1 + "-" + hour1 + "-" + minute1;
                        String ordertime = "" + MethodTools.getStringToDate1(ymdhm);
                        // The popup is closed before the request goes out, so a failed booking
                        // shows its message over the normal screen.
                        mPopupWindow1.dismiss();
                        viewgroup.setAlpha(1f);
                        XiaDan(ordertime);
                    }
                }
            }
        });
        dialog_chakandingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(), DingDanActivity.class));
            }
        });
        share_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welmenix.diangong";
                String urlapp = "http://www.app-vendor.example/index.php/static/web/img/180.png";
                // Hands the app's download page and an icon address to Share, using the page link
                // for several of its arguments.
                Share.getInstance().showShare(FindListDetailActivity.this, "找电工", url, "找电工软件", urlapp, url, "", url);

            }
        });
        dialog_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow1.dismiss();
                viewgroup.setAlpha(1f);
            }
        });
        dialog1_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow2.dismiss();
                viewgroup.setAlpha(1f);
            }
        });
    }

    public void moredialog1() {
        // A new PopupWindow is built on every click around the same dialogView. mPopupWindow1
        // therefore refers to the latest one, which is the one the close and confirm handlers
        // dismiss.
        mPopupWindow1 = new PopupWindow(dialogView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        mPopupWindow1.setFocusable(true);
        mPopupWindow1.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow1.setOutsideTouchable(true);
        mPopupWindow1.showAtLocation(dialogView, Gravity.CENTER, 0, 0);
        // The content is dimmed to 0.1. However the popup closes (close button, valid confirm,
        // back or a touch outside), the dismiss listener sets it back to 1.
        viewgroup.setAlpha(0.1f);
        mPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewgroup.setAlpha(1f);
            }
        });
    }

    public void date_dialog() {
        // Opens on the date held in calendar. dateSetListener overwrites that date, so a second
        // opening starts from the last picked date.
        datePickerDialog = new DatePickerDialog(FindListDetailActivity.this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void time_dialog() {
        // Opens in 24-hour mode on calendar's hour and minute. timeSetListener never writes back
        // to calendar, so the picker always starts from the time captured in initData.
        timePickerDialog = new TimePickerDialog(FindListDetailActivity.this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    public void moredialog2() {
        // Same setup as moredialog1, but for the success layout, shown once a booking reply
        // reports return code 0.
        mPopupWindow2 = new PopupWindow(dialog1_view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        mPopupWindow2.setFocusable(true);
        mPopupWindow2.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow2.setOutsideTouchable(true);
        mPopupWindow2.showAtLocation(dialog1_view, Gravity.CENTER, 0, 0);
        viewgroup.setAlpha(0.1f);
        mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewgroup.setAlpha(1f);
            }
        });
    }

    @Override
    public void ResponceOk(String json, int type) {
        Log.i("select_electrician", json);
        Gson gson = new Gson();
        // Type 1 is handled as the profile reply and type 2 as the booking reply; any other type
        // is ignored.
        if (type == 1) {
            ElectricianDetail_Bean bean = gson.fromJson(json, ElectricianDetail_Bean.class);
            // The profile's return code is compared as the string 0. BaseBean's code in the
            // booking branch below is compared as a number instead.
            if ("0".equals(bean.getReturn_code())) {
                MethodTools.HeadViewImage(this, bean.getData().getThumb(), thumbIv);
                // Gender 1 shows the tab_sex02 icon with the first label. Any other value,
                // including null, falls through to the other icon and label.
                if ("1".equals(bean.getData().getGender())) {
                    genderIv.setImageResource(R.mipmap.tab_sex02);
                    genderTv.setText("男");
                } else {
                    genderIv.setImageResource(R.mipmap.tab_sex01);
                    genderTv.setText("女");
                }
                nameTv.setText(bean.getData().getName());
                introTv.setText(bean.getData().getIntro());
                expTv.setText(bean.getData().getExp());
                rateTv.setText(bean.getData().getRate());
                // A rate of / replaces the text set just above with a placeholder and hides
                // rateTv1. Any other rate is shown with rateTv1 made visible again, which matters
                // when the arrows move from an electrician without a rate to one with a rate.
                if ("/".equals(bean.getData().getRate())) {
                    rateTv.setText("暂未接单");
                    rateTv1.setVisibility(View.GONE);
                } else {
                    rateTv.setText(bean.getData().getRate());
                    rateTv1.setVisibility(View.VISIBLE);
                }
                // The birthday passes through getStrTime both for the age calculation and for the
                // birthday field.
                ageTv.setText("" + MethodTools.getAge(MethodTools.getStrTime(bean.getData().getBirthday())));
                phoneTv.setText(bean.getData().getPhone());
                birthdayTv.setText(MethodTools.getStrTime(bean.getData().getBirthday()));
                expTv1.setText(bean.getData().getExp() + "年");
                addressTv.setText(bean.getData().getProvince() + bean.getData().getCity() + bean.getData().getArea());
                worktimeTv.setText(bean.getData().getWork_time());
                hintTv.setText(bean.getData().getHint());

                // Copies the phone number into the booking popup so the call row there dials this
                // electrician.
                phone_tv1.setText(bean.getData().getPhone());
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
            // The content is revealed and Dialogs.dismis is called after either outcome, so a
            // failed profile load still shows the screen alongside the toast.
            viewgroup.setVisibility(View.VISIBLE);
            Dialogs.dismis();
        } else if (type == 2) {
            BaseBean bean = gson.fromJson(json, BaseBean.class);
            if (bean.getReturn_code() == 0) {
                moredialog2();
            } else {
                if (bean.getMsg() != null) {
                    // The error text is split on commas and the non-empty parts are joined one per
                    // line; for example, a,,b becomes a and b on two lines. A null message shows
                    // no toast.
                    String[] parts = bean.getMsg().split(",");
                    String message = "";
                    for (int i = 0; i < parts.length; i++) {
                        if (!"".equals(parts[i])) {
                            if (i == 0) {
                                message += parts[i];
                            } else {
                                message += "\n" + parts[i];
                            }
                        }
                    }
                    Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void getData() {
        // The user id comes from the stored preferences. This activity is passed as the result
        // callback, so the reply lands in ResponceOk.
        String userid = MethodTools.getSharePreference(this).getUserid();
        MyOkHttpClient.getPersonalDetail(userid, id, this, this);
    }

    public void XiaDan(String ordertime) {
        String userid = MethodTools.getSharePreference(this).getUserid();
        // Sends the booking for the current id, using the order fields taken from the Intent plus
        // the chosen ordertime. The reply is handled in ResponceOk.
        MyOkHttpClient.setYuyue(userid, id, productid, myphone, set_province, set_city, set_area, set_detail, num, hint, ordertime, this, this);
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // DatePicker months are zero-based, so one is added for display and storage: a picked
            // monthOfYear of 2 is stored in month1 as 3.
            dateSet = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            year1 = year + "";
            month1 = (monthOfYear + 1) + "";
            day1 = dayOfMonth + "";
            time_tv.setText(dateSet);
        }
    };

    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            hour1 = hourOfDay + "";
            minute1 = minute + "";
            // Minutes are not zero-padded, so hour 9 and minute 5 display as 9:5.
            time_tv1.setText(hourOfDay + ":" + minute);
        }
    };
}
