package com.welmenix.diangong;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.welmenix.diangong.baoming.BaoMingFragment;
import com.welmenix.diangong.bean.MsgBean;
import com.welmenix.diangong.bean.PersonTypeBean;
import com.welmenix.diangong.find_electrician.DianGongFragment;
import com.welmenix.diangong.find_electrician.DianGongMingPian1Fragment;
import com.welmenix.diangong.find_electrician.WoYaoZhaoDianGong2Fragment;
import com.welmenix.diangong.global.BadgeUtil;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.homepage.HomePageFragment;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.personal_center.AboutFragment;
import com.welmenix.diangong.personal_center.EIdentDetailsFragment;
import com.welmenix.diangong.personal_center.ElectricianIdentFragment;
import com.welmenix.diangong.personal_center.ElectricianPersonMessageFragment;
import com.welmenix.diangong.personal_center.FeedBackFragment;
import com.welmenix.diangong.personal_center.FeedBackTypeFragment;
import com.welmenix.diangong.personal_center.IdentDetailsFragment;
import com.welmenix.diangong.personal_center.IdentFragment;
import com.welmenix.diangong.personal_center.MeFragment;
import com.welmenix.diangong.personal_center.PersonMessageFragment;
import com.welmenix.diangong.personal_center.SettingFragment;
import com.welmenix.diangong.quanzhi.QuanZiFragment;
import com.welmenix.diangong.recommend.WoYaoTuiJianFragment;
import com.welmenix.diangong.textbook.JiaoCaiFragment;
import com.google.gson.Gson;

import java.util.Set;

public class MainActivity extends FragmentActivity implements View.OnClickListener, MyOkHttpResult {

    private RadioButton quanzhi_ll;
    private RadioButton hangqing_ll;
    private RadioButton wo_ll;
    private RadioButton kefu_ll;
    private RadioButton homepage_ll;
    private RadioGroup radioGroup;

    FragmentManager fm;
    FragmentTransaction transaction;

    public Fragment mTab00 = null;
    public Fragment mTab01 = null;
    public Fragment mTab02 = null;
    public MeFragment mTab03 = null;
    public Fragment mTab04 = null;
    public Fragment mTab05 = null;
    public Fragment mTab06 = null;
    public Fragment mTab07 = null;

    public Fragment mTab08 = null;
    public Fragment mTab09 = null;
    public Fragment mTab010 = null;
    public Fragment mTab011 = null;
    public Fragment mTab012 = null;
    public Fragment mTab013 = null;
    public Fragment mTab014 = null;
    public Fragment mTab015 = null;

    public String type = "";
    public String personType = "";
    public String mytype = "";
    public String title = "";
    public String order_id = "";
    public String phone = "";
    public String productid = "";
    public String set_province = "";
    public String set_city = "";
    public String set_area = "";
    public String set_detail = "";
    public String num = "";
    public String hint = "";
    public String eid = "";
    public String homeTabPage = "";
    public String findTabPage = "";
    public String ccc = "";
    public String meTabPage = "";
    public String ggg = "";
    public String appointmentList = "0";
    public String appointmentDetail = "0";

    TextView newMsg;


    public static MainActivity instance = null;

    public int total = 0;
    public int workNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        int baoming = getIntent().getIntExtra("baoming", 0);

        initView();
        addListener();

        instance = this;

        MethodTools.allActivity(this);

        if (baoming == 1) {
            type = "2";
            kefu_ll.setChecked(true);
        }

        if ("0".equals(type)) {
            setSelect(0);
        } else if ("1".equals(type)) {
            setSelect(1);
        } else if ("2".equals(type)) {
            setSelect(2);
        } else if ("3".equals(type)) {
            setSelect(3);
        } else if ("4".equals(type)) {
            setSelect(4);
        } else if ("5".equals(type)) {
            setSelect(5);
        } else if ("6".equals(type)) {
            setSelect(6);
        } else if ("7".equals(type)) {
            setSelect(7);
        }  else if ("8".equals(type)) {
            setSelect(8);
        } else if ("9".equals(type)) {
            setSelect(9);
        } else if ("10".equals(type)) {
            setSelect(10);
        } else if ("11".equals(type)) {
            setSelect(11);
        } else if ("12".equals(type)) {
            setSelect(12);
        } else if ("13".equals(type)) {
            setSelect(13);
        }else if ("14".equals(type)) {
            setSelect(14);
        } else {
            setSelect(0);
        }

    }

    private void initData() {

        String type = MethodTools.getSharePreference(this).getType();
        final String userid = MethodTools.getSharePreference(this).getUserid();

        MyOkHttpClient.getMSg(userid, type, this, this);

        JPushInterface.setAlias(this, "" + userid, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.i("aaa", "" + i);
            }
        });

    }


    private void initView() {

        homepage_ll = (RadioButton) findViewById(R.id.homepage_ll);
        hangqing_ll = (RadioButton) findViewById(R.id.hangqing_ll);
        kefu_ll = (RadioButton) findViewById(R.id.kefu_ll);
        wo_ll = (RadioButton) findViewById(R.id.wo_ll);
        quanzhi_ll = (RadioButton) findViewById(R.id.quanzhi_ll);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        newMsg = (TextView) findViewById(R.id.newMsg);
    }

    private void addListener() {
        homepage_ll.setOnClickListener(this);
        hangqing_ll.setOnClickListener(this);
        kefu_ll.setOnClickListener(this);
        wo_ll.setOnClickListener(this);
        quanzhi_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homepage_ll:
                if ("7".equals(homeTabPage)) {
                    setSelect(7);
                } else if ("6".equals(homeTabPage)) {
                    setSelect(6);
                } else {
                    setSelect(0);
                }

                break;
            case R.id.hangqing_ll:
                if ("4".equals(findTabPage)) {
                    setSelect(4);
                } else if ("5".equals(findTabPage)) {
                    setSelect(5);
                } else {
                    setSelect(1);
                }
                break;
            case R.id.kefu_ll:
                String typeid = MethodTools.getSharePreference(this).getType();
                final String userid = MethodTools.getSharePreference(this).getUserid();

                if ("2".equals(typeid)) {
                    Toast.makeText(this, "您已经是电工了。。", Toast.LENGTH_SHORT).show();
                } else {

                    MyOkHttpClient.getPersontype(userid, MainActivity.this, new MyOkHttpResult() {
                        @Override
                        public void ResponceOk(String json, int type) {
                            Log.i("json", "" + json);
                            Gson gson = new Gson();
                            PersonTypeBean bean = gson.fromJson(json, PersonTypeBean.class);
                            if (bean.getReturn_code() == 0) {
                                if ("1".equals(bean.getStatus())) {
                                    setSelect(2);
                                    kefu_ll.setChecked(true);
                                } else if ("2".equals(bean.getStatus())) {
                                    Toast.makeText(MainActivity.this.getApplication(), "报名审核中。。", Toast.LENGTH_SHORT).show();

                                } else if ("3".equals(bean.getStatus())) {
                                    Toast.makeText(MainActivity.this.getApplication(), "您已经是电工了。。", Toast.LENGTH_SHORT).show();
                                    MethodTools.setSharePreferenceType(MainActivity.this, "2");
                                }
                            }
                        }
                    });
                }

                break;
            case R.id.wo_ll:
                if ("8".equals(meTabPage)) {
                    setSelect(8);
                } else if ("9".equals(meTabPage)) {
                    setSelect(9);
                } else if ("10".equals(meTabPage)) {
                    setSelect(10);
                } else if ("11".equals(meTabPage)) {
                    setSelect(11);
                } else if ("12".equals(meTabPage)) {
                    setSelect(12);
                } else if ("13".equals(meTabPage)) {
                    setSelect(13);
                } else if ("14".equals(meTabPage)) {
                    setSelect(14);
                } else {
                    setSelect(3);
                }

                break;
            case R.id.quanzhi_ll:
                setSelect(15);
                break;
            default:
                break;
        }

    }

    public void setSelect(int i) {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (i) {
            case 0:
                homepage_ll.setChecked(true);
                if (mTab00 == null) {
                    mTab00 = new HomePageFragment();
                    transaction.add(R.id.frameLayout, mTab00);
                } else {
                    transaction.show(mTab00);
                }
                break;
            case 1:
                hangqing_ll.setChecked(true);
                if (mTab01 == null) {
                    mTab01 = new DianGongFragment();
                    transaction.add(R.id.frameLayout, mTab01);
                } else {
                    transaction.show(mTab01);
                }
                break;

            case 2:
                if (mTab02 == null) {
                    mTab02 = new BaoMingFragment();
                    transaction.add(R.id.frameLayout, mTab02);
                } else {
                    transaction.show(mTab02);
                }
                break;
            case 3:
                wo_ll.setChecked(true);
                if (mTab03 == null) {
                    mTab03 = new MeFragment();
                    transaction.add(R.id.frameLayout, mTab03);
                } else {
                    transaction.show(mTab03);
                }
                break;
            case 4:
                if (mTab04 == null) {
                    mTab04 = new WoYaoZhaoDianGong2Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("productid", productid);
                    bundle.putString("phone", phone);
                    bundle.putString("set_province", set_province);
                    bundle.putString("set_city", set_city);
                    bundle.putString("set_area", set_area);
                    bundle.putString("set_detail", set_detail);
                    bundle.putString("num", num);
                    bundle.putString("hint", hint);
                    mTab04.setArguments(bundle);
                    transaction.add(R.id.frameLayout, mTab04);
                }
                transaction.show(mTab04);
                break;

            case 5:
                if (mTab05 == null) {
                    mTab05 = new DianGongMingPian1Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("eid", eid);
                    mTab05.setArguments(bundle);
                    transaction.add(R.id.frameLayout, mTab05);
                }
                transaction.show(mTab05);
                break;
            case 6:
                if (mTab06 == null) {
                    mTab06 = new WoYaoTuiJianFragment();
                    transaction.add(R.id.frameLayout, mTab06);
                } else {
                    transaction.show(mTab06);
                }
                break;
            case 7:
                if (mTab07 == null) {
                    mTab07 = new JiaoCaiFragment();
                    transaction.add(R.id.frameLayout, mTab07);
                } else {
                    transaction.show(mTab07);
                }
                break;
            case 8:
                if (mTab08 == null) {
                    if ("1".equals(personType)) {
                        mTab08 = new PersonMessageFragment();
                    } else {
                        mTab08 = new ElectricianPersonMessageFragment();
                    }
                    transaction.add(R.id.frameLayout, mTab08);
                } else {
                    transaction.show(mTab08);
                }
                break;
            case 9:
                if (mTab09 == null) {
                    if ("1".equals(personType)) {
                        mTab09 = new IdentFragment();

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "0");
                        mTab09.setArguments(bundle);

                    } else if ("1".equals(appointmentList)) {
                        mTab09 = new IdentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        mTab09.setArguments(bundle);
                        appointmentList = "0";
                    } else {
                        mTab09 = new ElectricianIdentFragment();
                    }
                    transaction.add(R.id.frameLayout, mTab09);
                } else {
                    transaction.show(mTab09);
                }
                break;
            case 10:
                if (mTab010 == null) {
                    if ("1".equals(personType)) {
                        mTab010 = new IdentDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type1", "0");
                        bundle.putString("order_id", order_id);
                        mTab010.setArguments(bundle);
                    } else if ("1".equals(appointmentDetail)) {
                        mTab010 = new IdentDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", order_id);
                        bundle.putString("type1", "1");
                        mTab010.setArguments(bundle);
                        appointmentDetail = "0";
                    } else {
                        mTab010 = new EIdentDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", order_id);
                        mTab010.setArguments(bundle);

                    }
                    transaction.add(R.id.frameLayout, mTab010);
                } else {
                    transaction.show(mTab010);
                }

                break;
            case 11:
                if (mTab011 == null) {
                    mTab011 = new SettingFragment();
                    transaction.add(R.id.frameLayout, mTab011);
                } else {
                    transaction.show(mTab011);
                }
                break;
            case 12:
                if (mTab012 == null) {
                    mTab012 = new FeedBackFragment();
                    transaction.add(R.id.frameLayout, mTab012);
                } else {
                    transaction.show(mTab012);
                }
                break;
            case 13:
                if (mTab013 == null) {
                    mTab013 = new FeedBackTypeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("mytype", mytype);
                    bundle.putString("title", title);
                    mTab013.setArguments(bundle);
                    transaction.add(R.id.frameLayout, mTab013);
                } else {
                    transaction.show(mTab013);
                }
                break;
            case 14:
                if (mTab014 == null) {
                    mTab014 = new AboutFragment();
                    transaction.add(R.id.frameLayout, mTab014);
                } else {
                    transaction.show(mTab014);
                }
                break;
            case 15:
                quanzhi_ll.setChecked(true);
                if (mTab015 == null) {
                    mTab015 = new QuanZiFragment();
                    transaction.add(R.id.frameLayout, mTab015);
                } else {
                    transaction.show(mTab015);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mTab00 != null) {
            transaction.hide(mTab00);
        }
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
        }
        if (mTab04 != null) {
            transaction.hide(mTab04);
        }
        if (mTab05 != null) {
            transaction.hide(mTab05);
        }
        if (mTab06 != null) {
            transaction.hide(mTab06);
        }
        if (mTab07 != null) {
            transaction.hide(mTab07);
        }
        if (mTab08 != null) {
            transaction.hide(mTab08);
        }
        if (mTab09 != null) {
            transaction.hide(mTab09);
        }
        if (mTab010 != null) {
            transaction.hide(mTab010);
        }
        if (mTab011 != null) {
            transaction.hide(mTab011);
        }
        if (mTab012 != null) {
            transaction.hide(mTab012);
        }
        if (mTab013 != null) {
            transaction.hide(mTab013);
        }
        if (mTab014 != null) {
            transaction.hide(mTab014);
        }
        if (mTab015 != null) {
            transaction.hide(mTab015);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void ResponceOk(String json, int type) {
        Log.i("json", "" + json);
        Gson gson = new Gson();
        MsgBean bean = gson.fromJson(json, MsgBean.class);
        if (bean.getReturn_code() == 0) {

            total = bean.getTotal();
            workNum = bean.getWorknum();
            if (bean.getTotal() == 0 && bean.getWorknum() == 0) {
                newMsg.setVisibility(View.GONE);
                BadgeUtil.resetBadgeCount(this);

                if (mTab03.instance != null) {
                    mTab03.instance.myMsg.setVisibility(View.INVISIBLE);
                    mTab03.instance.myWorkMsg.setVisibility(View.INVISIBLE);
                }

            } else {

                newMsg.setVisibility(View.VISIBLE);
                newMsg.setText("" + (bean.getTotal()+bean.getWorknum()));
                BadgeUtil.setBadgeCount(this,bean.getTotal()+bean.getWorknum());

                if (mTab03.instance != null) {
                    if (bean.getTotal() != 0) {
                        mTab03.instance.myMsg.setVisibility(View.VISIBLE);
                    }
                    if (bean.getWorknum() != 0) {
                        mTab03.instance.myWorkMsg.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else {
            newMsg.setVisibility(View.GONE);

            if (mTab03.instance != null) {
                mTab03.instance.myMsg.setVisibility(View.INVISIBLE);
                mTab03.instance.myWorkMsg.setVisibility(View.INVISIBLE);
            }
        }

    }
}
