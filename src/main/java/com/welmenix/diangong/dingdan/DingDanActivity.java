/*
 * Shows an order screen with four tabs, each backed by a DDFragment that a ViewPager pages under a
 * TabLayout. onCreate binds the views, then runs initData, initView and addListener in that order.
 * initData fills the tab titles and the header, initView builds one fragment per title and links
 * pager and tabs, and addListener wires the back button and tab selection. A static instance field
 * exposes the live activity to other code.
 */
package com.welmenix.diangong.dingdan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.textbook.TablayoutAdapter;

import java.util.ArrayList;

public class DingDanActivity extends FragmentActivity implements View.OnClickListener {
    @Bind(R.id.tl)
    TabLayout tl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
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
    TablayoutAdapter tAdapter;

    DDFragment mTab01;
    String[] mTitle;
    public boolean change = false;
    ArrayList<Fragment> fragmentList;
    public static DingDanActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edingdan);
        ButterKnife.bind(this);
        // Static handle to the most recently created activity, cleared in onDestroy. It is set
        // after binding so the views are ready when other code reaches it.
        instance = this;
        initData();
        initView();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only while it still points at this activity, so destroying an older
        // instance does not wipe a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    private void initData() {
        // The length of this array decides how many fragments initView creates, so initData must
        // run before initView.
        mTitle = new String[]{"全部", "待服务", "服务中", "完成"};
        titleCenter.setText("订单中心");
        relS.setVisibility(View.GONE);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
    }

    private void initView() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < mTitle.length; i++) {
            mTab01 = new DDFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its one-based tab position as text: i = 0 gives "1", and the last
            // tab, i = 3, gives "4". mTab01 is left holding that last fragment.
            bundle.putString("keyword", "" + (i + 1));
            mTab01.setArguments(bundle);
            fragmentList.add(mTab01);
        }
        tAdapter = new TablayoutAdapter(getSupportFragmentManager(), mTitle, fragmentList);
        viewpager.setAdapter(tAdapter);
        tl.setupWithViewPager(viewpager);
        //TabLayout.MODE_SCROLLABLE,让textview的长度由内容大小决定，TabLayout.MODE_FIXED则是让长度一样，所以会很短
        tl.setTabMode(TabLayout.MODE_FIXED);
        //设置ViewPager的缓存页面数量
        viewpager.setOffscreenPageLimit(0);
        //设置ViewPager当前页面
        viewpager.setCurrentItem(0);
    }


    private void addListener() {
        relBack.setOnClickListener(this);
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            //选中事件
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab and page positions match by index, so the selected tab's position is used
                // directly as the page index.
                viewpager.setCurrentItem(tab.getPosition());

            }

            @Override
            //未选中事件
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            //重新选中事件
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area is handled; clicks from any other view fall to default and do
            // nothing.
            case R.id.rel_back:
                this.finish();
                break;

            default:
                break;
        }
    }
}
