/*
 * Static helpers shared across screens: a registry of opened activities, MD5 hex digests, and the
 * logged-in user's fields in the "user" preferences. They also wire pull-to-refresh and load-more
 * for lists and scroll views, load images with Glide, convert between second timestamps and date
 * strings, and mask and dial phone numbers. Only allActivity and the preferences file hold state.
 * getSharePreference reads back type and userid as last committed by the setters.
 */
package com.welmenix.diangong.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.welmenix.diangong.R;
import com.welmenix.diangong.myview.GlideCircleTransform;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MethodTools {
    // 打开过的Activity，退出登录时逐个finish
    public static List<Activity> allActivity = new ArrayList<>();

    /**
     * Adds without checking for duplicates, so registering the same activity twice lists it twice.
     */
    public static void allActivity(Activity activity) {
        allActivity.add(activity);
    }

    public static String md5(String string) {
        try {
            // Hashes the UTF-8 bytes. Each byte becomes two lowercase hex digits (b & 0xff turns
            // -1 into 255, printed "ff"), giving 32 characters.
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 当前时间戳（秒）
    public static String getTime() {
        // Integer division drops the milliseconds, e.g. 1510757314999 ms gives "1510757314".
        return "" + System.currentTimeMillis() / 1000;
    }

    // ---------- 登录用户信息（SharedPreferences） ----------

    private static SharedPreferences user(Context context) {
        // Every setter below uses commit(), which writes synchronously, so the value is stored by
        // the time the setter returns.
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * tel and password are stored too, but getSharePreference reads back only type and userid.
     */
    public static void setSharePreference(Context context, String tel, String password, String type, String userid) {
        user(context).edit().putString("tel", tel).putString("password", password)
                .putString("type", type).putString("userid", userid).commit();
    }

    // 修改密码后保存新密码
    public static void setSharePreference(Context context, String password) {
        user(context).edit().putString("password", password).commit();
    }

    public static void setSharePreferenceType(Context context, String type) {
        user(context).edit().putString("type", type).commit();
    }

    public static void clearSharePreference(Context context) {
        user(context).edit().clear().commit();
    }

    public static User getSharePreference(Context context) {
        SharedPreferences sp = user(context);
        // Missing keys read as "", so after clearSharePreference both fields are empty strings.
        return new User(sp.getString("type", ""), sp.getString("userid", ""));
    }

    public static class User {
        private String type;
        private String userid;

        User(String type, String userid) {
            this.type = type;
            this.userid = userid;
        }

        // "1" 普通用户，"2" 电工
        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }
    }

    // ---------- 下拉刷新、上拉加载 ----------

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    public static void SwipeRefreshUtil(SwipeRefreshLayout swipe, ListView lv, final OnSwipeRefreshListener listener) {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动停在最后一条时加载下一页
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Runs again every time the user stops at the bottom, so the listener has to
                    // ignore repeats while a page is loading.
                    listener.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    // content：ScrollView里的内容布局，滑到它的底部松手时加载
    public static void SwipeRefreshUtilForScrollView(SwipeRefreshLayout swipe, final ScrollView scrollView, final View content, final OnSwipeRefreshListener listener) {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checked on finger lift: with scrollY 800 and height 1200 the visible bottom is
                // 2000, so onLoad runs once content's bottom is at most 2000.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && scrollView.getScrollY() + scrollView.getHeight() >= content.getBottom()) {
                    listener.onLoad();
                }
                // Returning false leaves the touch to the ScrollView, so it still scrolls.
                return false;
            }
        });
    }

    // ---------- 列表条目点击 ----------

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface MyItem3ClickListener {
        void onItemClickForList(View view, int position);

        void onItemClickForWC(View view, int position);

        // 联系（拨打电话）
        void onItemClickForLX(View view, String phone);
    }

    // ---------- 图片 ----------

    // 圆形头像
    public static void HeadViewImage(Context context, String url, ImageView iv) {
        // A failed load shows the default head image instead.
        Glide.with(context).load(url).error(R.mipmap.headimageview).transform(new GlideCircleTransform(context)).into(iv);
    }

    public static void Banner(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).centerCrop().into(iv);
    }

    // ---------- 时间 ----------

    private static String format(String seconds, String pattern) {
        // 服务器给的是秒；已是日期文字的原样显示
        if (seconds == null || !seconds.matches("\\d+")) {
            return seconds == null ? "" : seconds;
        }
        // Uses the default time zone and locale. For example, "1510757314" with yyyy-MM-dd gives
        // that day's date on the device.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    private static long parse(String time, String pattern) {
        try {
            // Returns seconds. Unparsable text returns 0, the 1970 epoch, so callers cannot tell a
            // failure from that instant.
            return new SimpleDateFormat(pattern).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 时间戳（秒）转 yyyy-MM-dd
    public static String getStrTime(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    // 时间戳（秒）转 yyyy-MM-dd HH:mm
    public static String getDate1ToString(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    // yyyy-MM-dd 转时间戳（秒）
    public static long getStringToDate(String time) {
        return parse(time, "yyyy-MM-dd");
    }

    // yyyy-MM-dd-HH-mm 转时间戳（秒）
    public static long getStringToDate1(String time) {
        return parse(time, "yyyy-MM-dd-HH-mm");
    }

    public static String getTimeForString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    // yyyy-MM-dd HH:mm:ss 转时间戳（秒）
    public static long getStringDate(String time) {
        return parse(time, "yyyy-MM-dd HH:mm:ss");
    }

    // 当前时间 yyyy-MM-dd-HH-mm-ss
    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
    }

    // 两个 yyyy-MM-dd-HH-mm-ss 时间，前者晚于后者返回 true
    public static boolean DateCompare(String s1, String s2) {
        // An unparsable s1 parses to 0 and so is never later.
        return parse(s1, "yyyy-MM-dd-HH-mm-ss") > parse(s2, "yyyy-MM-dd-HH-mm-ss");
    }

    // 由 yyyy-MM-dd 的生日算周岁
    public static int getAge(String birthday) {
        Calendar birth = Calendar.getInstance();
        // parse returns seconds, so it is multiplied by 1000 for milliseconds.
        birth.setTimeInMillis(parse(birthday, "yyyy-MM-dd") * 1000);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // month*100+day compares month and day in one number (months are zero-based). Today 3
        // March gives 203 and a birthday on 10 March gives 210; since 203 < 210 the birthday has
        // not come yet and age drops by one.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    // ---------- 其他 ----------

    // 手机号中间四位显示为****
    public static String getphone(String phone) {
        // The pattern is unanchored and replaces every run of 8 or more digits, e.g. "13800000000"
        // becomes "138****0000". Shorter numbers stay unchanged.
        return phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2");
    }

    public static int getwidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed so a non-Activity context can start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
