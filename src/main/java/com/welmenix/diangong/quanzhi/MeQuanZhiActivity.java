/*
 * Shows a user centre screen with a profile header and four tab buttons, each switching the
 * fragment shown inside frameLayout. onCreate inflates the layout, binds the views, stores the
 * activity in the static instance, reads the account type from shared preferences and then builds
 * the view, which selects tab 1. Clicking a tab button recolours the four buttons and calls
 * setSelect, which hides every fragment already created and adds or shows the chosen one in a
 * single transaction. setMessage fills the header from a user entity, and its star label depends
 * on the type read in initData.
 */
package com.welmenix.diangong.quanzhi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.FocusBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.myview.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.ta.util.http.AsyncHttpClient;

/**
 * 用户中心
 */
public class MeQuanZhiActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Fields are package-private, or public for collectNum, so the generated binder in this
     * package can assign them.
     */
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
    @Bind(R.id.guanzhu_ll)
    LinearLayout guanzhuLl;
    @Bind(R.id.fensi_ll)
    LinearLayout fensiLl;
    @Bind(R.id.shoucang_ll)
    LinearLayout shoucangLl;
    @Bind(R.id.teizi_ll)
    LinearLayout teiziLl;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.typeStart)
    TextView typeStart;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.focusNum)
    TextView focusNum;
    @Bind(R.id.fansNum)
    TextView fansNum;
    @Bind(R.id.collectNum)
    public TextView collectNum;
    @Bind(R.id.cardNum)
    TextView cardNum;

    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Set in onCreate to the most recently created activity, giving other code access to public
     * members such as setMessage, cardnums and the tab fragments.
     */
    public static MeQuanZhiActivity instance = null;

    AsyncHttpClient httpClient = new AsyncHttpClient();
    @Bind(R.id.headImg)
    ImageView headImg;


    /**
     * Each tab's fragment is created on its first selection and kept here. A non-null value means
     * the fragment is already added to frameLayout, so later selections only show it.
     */
    public Fragment mTab01 = null;
    public Fragment mTab02 = null;
    public Fragment mTab03 = null;
    public Fragment mTab04 = null;

    /**
     * Read once in initData. "1" selects the user star label in setMessage, and any other value
     * selects the electrician label.
     */
    String type = "";

    /**
     * Holds the forum count from the last setMessage call with a non-null entity; it stays 0 until
     * then.
     */
    public int cardnums = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_me_quanzi);
        // Binding must follow setContentView so the lookups find inflated views, and must come
        // before initView, which uses the bound fields.
        ButterKnife.bind(this);
        // Set before initView, so instance already points here when setSelect(1) creates the first
        // tab fragment.
        instance = this;
        initData();
        initView();
    }

    private void initData() {
        type = MethodTools.getSharePreference(this).getType();
    }

    private void initView() {
        titleCenter.setText("用户中心");
        relS.setVisibility(View.GONE);
        // Tab 1's button starts highlighted, matching the setSelect(1) call at the end.
        guanzhuLl.setBackgroundResource(R.color.top);
        guanzhuLl.setOnClickListener(this);
        fensiLl.setOnClickListener(this);
        shoucangLl.setOnClickListener(this);
        teiziLl.setOnClickListener(this);
        relBack.setOnClickListener(this);
        setSelect(1);
    }

    FragmentManager fm;

    @Override
    public void onClick(View v) {
        // Each tab case paints its own button with the top colour and the other three black, then
        // selects the matching index: guanzhu_ll goes to 1, fensi_ll to 2, shoucang_ll to 3 and
        // teizi_ll to 4.
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.guanzhu_ll:
                guanzhuLl.setBackgroundResource(R.color.top);
                fensiLl.setBackgroundResource(R.color.black);
                shoucangLl.setBackgroundResource(R.color.black);
                teiziLl.setBackgroundResource(R.color.black);
                setSelect(1);
                break;
            case R.id.fensi_ll:
                guanzhuLl.setBackgroundResource(R.color.black);
                fensiLl.setBackgroundResource(R.color.top);
                shoucangLl.setBackgroundResource(R.color.black);
                teiziLl.setBackgroundResource(R.color.black);
                setSelect(2);
                break;
            case R.id.shoucang_ll:
                guanzhuLl.setBackgroundResource(R.color.black);
                fensiLl.setBackgroundResource(R.color.black);
                shoucangLl.setBackgroundResource(R.color.top);
                teiziLl.setBackgroundResource(R.color.black);
                setSelect(3);
                break;
            case R.id.teizi_ll:
                guanzhuLl.setBackgroundResource(R.color.black);
                fensiLl.setBackgroundResource(R.color.black);
                shoucangLl.setBackgroundResource(R.color.black);
                teiziLl.setBackgroundResource(R.color.top);
                setSelect(4);
                break;
        }
    }

    FragmentTransaction transaction;

    /**
     * Builds one transaction per call. Every existing tab fragment is hidden, then the chosen one
     * is added on first use or shown otherwise. For example, calling with 2 after tabs 1 and 2
     * exist hides both and shows mTab02. An index outside 1 to 4 leaves all fragments hidden.
     */
    public void setSelect(int i) {
        // fm and transaction are fields, but both are reassigned on each call, so they only ever
        // hold the latest values.
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        //把所有的fragment全部都隐藏，只显示你当前所点击的fragment
        hideFragment(transaction);
        switch (i) {
            case 1:
                if (mTab01 == null) {
                    mTab01 = new TieZhiFragment();
                    transaction.add(R.id.frameLayout, mTab01);
                } else {
                    transaction.show(mTab01);
                }
                break;
            case 2:
                if (mTab02 == null) {
                    mTab02 = new FenSiFragment();
                    transaction.add(R.id.frameLayout, mTab02);
                } else {
                    transaction.show(mTab02);
                }
                break;
            case 3:
                if (mTab03 == null) {
                    mTab03 = new ShouCangFragment();
                    transaction.add(R.id.frameLayout, mTab03);
                } else {
                    transaction.show(mTab03);
                }
                break;
            case 4:
                if (mTab04 == null) {
                    mTab04 = new GuanZhuFragment();
                    transaction.add(R.id.frameLayout, mTab04);
                } else {
                    transaction.show(mTab04);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved. The cost is that this change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏碎片
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments already created are hidden. Hiding keeps them added with their views, so
        // their state survives switching back.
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
    }

    /**
     * Does nothing for a null entity. Otherwise it loads the thumb into headImg, centre-cropped
     * and made round, falling back to the headimageview image if the load fails, and then fills
     * the header texts.
     */
    public void setMessage(FocusBean.UserEntity userEntity) {
        if (userEntity != null) {
            Glide.with(this).load(userEntity.getThumb()).centerCrop()
                    .error(R.mipmap.headimageview)
                    .transform(new GlideCircleTransform(this))
                    .into(headImg);
            name.setText(userEntity.getName());
            content.setText(userEntity.getIntro());
            // "1".equals(type) is null-safe, so a null type takes the electrician branch. With
            // type "1" and star 4, the label reads 用户 4星.
            if ("1".equals(type)) {
                typeStart.setText("用户 " + userEntity.getStar() + "星");
            } else {
                typeStart.setText("电工 " + userEntity.getStar() + "星");
            }
            // Appending an empty string turns each count into a String. A numeric value passed
            // straight to setText would be taken as a resource id.
            cardNum.setText(userEntity.getFocus() + "");
            fansNum.setText(userEntity.getFans() + "");
            collectNum.setText(userEntity.getCollect() + "");
            focusNum.setText(userEntity.getForumNum() + "");
            // Keeps the same forum count shown in focusNum as a number that other code can read
            // through the public field.
            cardnums = userEntity.getForumNum();
        }
    }
}
