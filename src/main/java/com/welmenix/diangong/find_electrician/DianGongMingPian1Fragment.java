/*
 * Shows one electrician's profile, lets the user step to neighbouring electricians in a list, and
 * books an appointment with the one shown. onCreateView reads the eid argument, builds two popup
 * layouts (a booking form and a confirmation), binds the profile views, wires the click handlers
 * and then calls getData, which posts eid to the showinfo endpoint and fills the views from the
 * JSON reply. The booking form gathers a date and a time through picker dialogs into shared string
 * fields. Its confirm button checks them, converts them with MethodTools.getStringToDate1 and
 * calls book, whose success reply opens the confirmation popup.
 */
package com.welmenix.diangong.find_electrician;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Bean;
import com.welmenix.diangong.bean.ElectricianDetail_Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.GlobalBaseData;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.Share;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.util.Calendar;

public class DianGongMingPian1Fragment extends Fragment {

    LinearLayout rel_back,viewgroup;
    RelativeLayout rel_s,top_backgroud;
    TextView title_center, time_tv, time_tv1, name_tv, intro_tv, exp_tv, rate_tv, age_tv, phone_tv, gender_tv, birthday_tv, exp_tv1, address_tv, worktime_tv, hint_tv, rate_tv1, phone_tv1;
    Context context;
    ImageView right_iv, left_iv, dialog_guanbi, dialog1_guanbi, thumb_iv, gender_iv;
    LinearLayout time_ll, time_ll1;
    RelativeLayout call_rl;
    /**
     * Holds the most recently created instance; onCreateView assigns it and nothing here clears
     * it.
     */
    public static DianGongMingPian1Fragment instance= null;
    PopupWindow mPopupWindow1, mPopupWindow2;
    LayoutInflater inflater;
    View layout, dialog_view, dialog1_view;
    AlertDialog dialog, dialog1;
    Button dialog_chakandingdan,tijiao;
    Button dialog_view_queren, share_bt;
    Calendar calendar;
    /**
     * Id of the electrician currently shown; getData and book both send it, and the arrow handlers
     * overwrite it.
     */
    String eid = "";
    /**
     * Index into WoYaoZhaoDianGong2Fragment.instance.bean1's data list, used only by the arrow
     * handlers; it starts at 0 whatever eid came in the arguments.
     */
    int position = 0;
    /**
     * Picked date and time parts as strings, empty until the pickers fire; year1, month1 and day1
     * are always set together, as are hour1 and minute1.
     */
    String year1 = "", month1 = "", day1 = "", hour1 = "", minute1 = "", ymdhm = "";
    AsyncHttpClient httpClient;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    String dateSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: initData must run first because initView and addListener use
        // its dialog views, and getData comes last because its reply writes into views bound by
        // initView.
        layout = inflater.inflate(R.layout.activity_dian_gong_ming_pian1, null);
        context = getActivity();
        instance= DianGongMingPian1Fragment.this;
        initData();
        initView();
        addListener();
        getData();
        return layout;
    }

    private void initData() {
        calendar = Calendar.getInstance();
        // Requires the fragment to have been given an arguments bundle; getArguments() returning
        // null would throw here.
        eid = getArguments().getString("eid");
        inflater = LayoutInflater.from(context);
        // The booking popup's content is inflated once and reused by every PopupWindow that
        // moredialog1 creates.
        dialog_view = inflater.inflate(R.layout.dialog_adapter, null);
        dialog_view_queren = (Button) dialog_view.findViewById(R.id.queren);
        dialog_guanbi = (ImageView) dialog_view.findViewById(R.id.guanbi);
        call_rl = (RelativeLayout) dialog_view.findViewById(R.id.call_rl);
        phone_tv1 = (TextView) dialog_view.findViewById(R.id.phone_tv);
        call_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the number getData copied into phone_tv1; ACTION_DIAL only opens the dialer
                // with it filled in and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone_tv1.getText().toString()));
                // NEW_TASK is set on the intent; startActivity is called on the fragment, which
                // passes it to its host activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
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
        time_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_dialog();
            }
        });

        // The confirmation popup shown after a successful booking, likewise inflated once and
        // reused by moredialog2.
        dialog1_view = inflater.inflate(R.layout.dialog1_adapter, null);
        dialog_chakandingdan = (Button) dialog1_view.findViewById(R.id.chakandingdan);
        dialog1_guanbi = (ImageView) dialog1_view.findViewById(R.id.guanbi1);
        share_bt = (Button) dialog1_view.findViewById(R.id.share_bt);
    }

    private void initView() {

        title_center = (TextView) layout.findViewById(R.id.title_center);
        rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
        rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
        top_backgroud= (RelativeLayout) layout.findViewById(R.id.top_backgroud);
        // Also hides rel_s and recolours the top bar so the shared title layout fits this screen.
        title_center.setText("我要找电工");
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
        rel_s.setVisibility(View.GONE);

        viewgroup= (LinearLayout) layout.findViewById(R.id.viewgroup);
        tijiao= (Button) layout.findViewById(R.id.tijiao);
        thumb_iv= (ImageView) layout.findViewById(R.id.thumb_iv);
        gender_iv= (ImageView) layout.findViewById(R.id.gender_iv);
        name_tv= (TextView) layout.findViewById(R.id.name_tv);
        intro_tv= (TextView) layout.findViewById(R.id.intro_tv);
        exp_tv= (TextView) layout.findViewById(R.id.exp_tv);
        rate_tv= (TextView) layout.findViewById(R.id.rate_tv);
        age_tv= (TextView) layout.findViewById(R.id.age_tv);
        phone_tv= (TextView) layout.findViewById(R.id.phone_tv);
        gender_tv= (TextView) layout.findViewById(R.id.gender_tv);
        birthday_tv= (TextView) layout.findViewById(R.id.birthday_tv);
        exp_tv1= (TextView) layout.findViewById(R.id.exp_tv1);
        address_tv= (TextView) layout.findViewById(R.id.address_tv);
        worktime_tv= (TextView) layout.findViewById(R.id.worktime_tv);
        hint_tv= (TextView) layout.findViewById(R.id.hint_tv);
        rate_tv1= (TextView) layout.findViewById(R.id.rate_tv1);
        left_iv= (ImageView) layout.findViewById(R.id.left_iv);
        right_iv= (ImageView) layout.findViewById(R.id.right_iv);


    }

    private void addListener() {
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back only while not at the first entry; at 0 the tap does nothing.
                if (position != 0) {
                    Log.i("postions", position + "");
                    position--;
                    Log.i("postions", position + "");
                    // Takes the new id from the list held by WoYaoZhaoDianGong2Fragment.instance,
                    // so that fragment and its bean1 must already be populated.
                    eid = WoYaoZhaoDianGong2Fragment.instance.bean1.getData().get(position).getId();
                    getData();
                }
            }
        });
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward only while a later entry exists; with 3 entries and position at 2,
                // 2 < 2 fails and nothing is reloaded.
                if (position < WoYaoZhaoDianGong2Fragment.instance.bean1.getData().size() - 1) {
                    Log.i("postions", position + "");
                    position++;
                    Log.i("postions", position + "");
                    eid = WoYaoZhaoDianGong2Fragment.instance.bean1.getData().get(position).getId();
                    getData();
                }
            }
        });

        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets findTabPage before setSelect(4) so MainActivity sees the value when it
                // switches, then clears its mTab05 reference.
                MainActivity.instance.findTabPage = "4";
                MainActivity.instance.setSelect(4);
                MainActivity.instance.mTab05 = null;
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
                // This string ends in -00 seconds and is used only for the past-time check; the
                // value sent to the server is built separately below without seconds.
                String ymdhm1 = year1 + "-" + month1 + "-" + day1 + "-" + hour1 + "-" + minute1 + "-00";
                // Checking year1 and hour1 is enough, because each picker listener fills its whole
                // group of fields at once.
                if (year1.equals("") || hour1.equals("")) {
                    Toast.makeText(getActivity(), "预约时间不完整", Toast.LENGTH_SHORT).show();
                } else {
                    // If MethodTools.DateCompare returns true for the current time against the
                    // chosen one, the booking is refused with a toast and nothing is sent.
                    if (MethodTools.DateCompare(MethodTools.getNowDateTime(), ymdhm1)) {
                        Toast.makeText(getActivity(), "预约时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else {
                        ymdhm = year1 + "-" + month1 + "-" + day1 + "-" + hour1 + "-" + minute1;
                        // getStringToDate1's result is turned into a string and sent as
                        // order_time.
                        String ordertime = MethodTools.getStringToDate1(ymdhm) + "";
                        book(ordertime);
                        // The form closes as soon as the request is sent, before any reply
                        // arrives.
                        mPopupWindow1.dismiss();
                        viewgroup.setAlpha(1);
                    }
                }

            }
        });
        dialog_chakandingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow2.dismiss();
                viewgroup.setAlpha(1);
                // Copies the stored user type into MainActivity together with meTabPage and
                // appointmentList, all before setSelect(9) switches the page.
                String personType = MethodTools.getSharePreference(getActivity()).getType();
                MainActivity.instance.personType=personType;
                MainActivity.instance.meTabPage = "9";
                MainActivity.instance.appointmentList = "1";
                MainActivity.instance.setSelect(9);
            }
        });
        dialog_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow1.dismiss();
                viewgroup.setAlpha(1);
            }
        });
        dialog1_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow2.dismiss();
                viewgroup.setAlpha(1);
            }
        });
        share_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welmenix.diangong";
                String urlapp="http://www.service.example/index.php/static/web/img/180.png";

                // Hands the title, download link and image link to Share.getInstance().showShare
                // on the current activity.
                Share.getInstance().showShare(getActivity(), "找电工", url, "找电工软件", urlapp, url, "", url);
            }
        });

    }

    public void getData() {
        // Opens a loading dialog; both reply handlers below close it with Dialogs.dismis.
        Dialogs.shows(getActivity(), "正在加载中...");
        String timeline = MethodTools.getTime();
        String userid = MethodTools.getSharePreference(getActivity()).getUserid();
        RequestParams params = new RequestParams();
        params.put("timeline", timeline);
        // The sign is MethodTools.md5 of the timeline string followed by a fixed suffix, so a sign
        // matches only the timeline sent with it.
        params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_SALT"));
        params.put("userid", userid);
        params.put("eid", eid);
        // A fresh client is made for each load, unlike book, which uses the shared
        // GlobalBaseData.httpClient.
        httpClient = new AsyncHttpClient();
        httpClient.post("http://www.service.example/index.php/find/showinfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Returns early once the fragment is detached, because the toasts and image
                // loading below need an activity.
                if (getActivity() == null) {
                    return;
                }
                Log.i("select_electrician", content);
                Gson gson = new Gson();
                ElectricianDetail_Bean bean = gson.fromJson(content, ElectricianDetail_Bean.class);
                // Fields are filled only when return_code is "0"; any other code shows the
                // server's msg and keeps the previous electrician's values.
                if ("0".equals(bean.getReturn_code())) {
                    MethodTools.HeadViewImage(getActivity(), bean.getData().getThumb(), thumb_iv);
                    // Gender "1" picks the tab_sex02 icon and its label; every other value,
                    // including null, falls to the else branch.
                    if ("1".equals(bean.getData().getGender())) {
                        gender_iv.setImageResource(R.mipmap.tab_sex02);
                        gender_tv.setText("男");
                    } else {
                        gender_iv.setImageResource(R.mipmap.tab_sex01);
                        gender_tv.setText("女");
                    }
                    name_tv.setText(bean.getData().getName());
                    intro_tv.setText(bean.getData().getIntro());
                    exp_tv.setText(bean.getData().getExp());
                    rate_tv.setText(bean.getData().getRate());
                    // A rate of "/" is replaced by a placeholder text and rate_tv1 is hidden; any
                    // other rate is shown with rate_tv1 made visible again, so stepping between
                    // electricians restores it.
                    if("/".equals(bean.getData().getRate())){
                        rate_tv.setText("暂未接单");
                        rate_tv1.setVisibility(View.GONE);
                    }else{
                        rate_tv.setText(bean.getData().getRate());
                        rate_tv1.setVisibility(View.VISIBLE);
                    }
                    // The birthday is formatted by MethodTools.getStrTime and then passed to
                    // MethodTools.getAge; the same formatted string is shown below.
                    age_tv.setText(MethodTools.getAge(MethodTools.getStrTime(bean.getData().getBirthday())) + "");
                    phone_tv.setText(bean.getData().getPhone());
                    birthday_tv.setText(MethodTools.getStrTime(bean.getData().getBirthday()));
                    exp_tv1.setText(bean.getData().getExp() + "年");
                    address_tv.setText(bean.getData().getProvince() + bean.getData().getCity() + bean.getData().getArea());
                    worktime_tv.setText(bean.getData().getWork_time());
                    hint_tv.setText(bean.getData().getHint());
                    // Copies the phone into the booking popup as well, where call_rl reads it for
                    // the dial intent.
                    phone_tv1.setText(bean.getData().getPhone());

                } else {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // The content group is made visible on success, on an error code and on network
                // failure alike, so the screen is never left hidden.
                viewgroup.setVisibility(View.VISIBLE);
                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络加载失败", Toast.LENGTH_SHORT).show();
                viewgroup.setVisibility(View.VISIBLE);
                Dialogs.dismis();
            }
        });
    }

    public void book(String order_time) {
        String timeline = MethodTools.getTime();
        String userid = MethodTools.getSharePreference(getActivity()).getUserid();
        RequestParams params = new RequestParams();
        params.put("timeline", timeline);
        params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_SALT"));
        params.put("userid", userid);
        params.put("eid", eid);
        params.put("order_time", order_time);
        // Posts the same signed timeline, userid and eid as getData, plus order_time, through the
        // shared client.
        GlobalBaseData.httpClient.post("http://www.service.example/index.php/find/apply", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (getActivity() == null) {
                    return;
                }
                Log.i("sure_ident", content);

                Gson gson = new Gson();
                Bean bean = gson.fromJson(content, Bean.class);
                // A success code opens the confirmation popup; any other code only shows the
                // server's message.
                if ("0".equals(bean.getReturn_code())) {
                    moredialog2();
                } else {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                if (getActivity() == null) {
                    return;
                }
                // The popup is already closed: tell the user the booking was not placed.
                Toast.makeText(getActivity(), "网络加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void moredialog1() {
        // A new PopupWindow wraps the same dialog_view on each call, so the date and time picked
        // earlier stay on the form.
        mPopupWindow1 = new PopupWindow(dialog_view, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        mPopupWindow1.setFocusable(true);
        // A background drawable is set so that, being focusable and outside-touchable, the popup
        // closes when touched outside or on back.
        mPopupWindow1.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow1.setOutsideTouchable(true);
        mPopupWindow1.showAtLocation(dialog_view, Gravity.CENTER, 0, 0);
        // Dims the profile behind the popup; the dismiss listener restores full opacity however it
        // closes, including outside touches.
        viewgroup.setAlpha(0.1f);
        mPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewgroup.setAlpha(1);
            }
        });
    }

    /**
     * Same construction as moredialog1, but for the confirmation view; it is only reached from
     * book's success branch.
     */
    public void moredialog2() {
        mPopupWindow2 = new PopupWindow(dialog1_view, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        mPopupWindow2.setFocusable(true);
        mPopupWindow2.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow2.setOutsideTouchable(true);
        mPopupWindow2.showAtLocation(dialog1_view, Gravity.CENTER, 0, 0);
        viewgroup.setAlpha(0.1f);
        mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewgroup.setAlpha(1);
            }
        });
    }


    /**
     * 日期变化的监听事件
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Writes the picked date into calendar so date_dialog reopens on it; hour and minute
            // in calendar are untouched.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            // monthOfYear is zero-based, so 1 is added: picking March gives monthOfYear 2, month1
            // "3" and a display like 2024-3-15.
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
            // Values are concatenated without padding, so 9 hours 5 minutes becomes hour1 "9",
            // minute1 "5" and shows as 9:5.
            hour1 = hourOfDay + "";
            minute1 = minute + "";
            time_tv1.setText(hourOfDay + ":" + minute);
        }
    };

    public void date_dialog() {
        // Starts on calendar's date, which is the current date until onDateSet first changes it.
        datePickerDialog = new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void time_dialog() {
        // Opens in 24-hour mode at calendar's hour and minute, which onTimeSet never updates, so
        // it shows the time calendar was created in initData.
        timePickerDialog = new TimePickerDialog(context, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

}
