/*
 * Hosts a four-tab work screen in which each tab is an EDDFragment whose keyword argument selects
 * which orders it lists. onCreate sets the layout, binds views, then sets up the title bar, builds
 * the fragments and the pager, and finally attaches listeners. Tabs and pager are linked both
 * ways, and the back area closes the screen.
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

public class EDingDanActivity extends FragmentActivity implements View.OnClickListener{

    @Bind(R.id.tl)
    TabLayout tl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    String[] mTitle;
    Fragment mTab01;
    ArrayList<Fragment> fragmentList;
    TablayoutAdapter tAdapter;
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edingdan);
        // Must follow setContentView, because binding looks up the ids in the view that call
        // installs.
        ButterKnife.bind(this);
        initData();
        initView();
        addListener();

    }

    private void initData(){
        mTitle = new String[]{"全部","待服务","服务中", "完成"};
        titleCenter.setText("我的工作");
        // The relS block is hidden on this screen.
        relS.setVisibility(View.GONE);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
    }
    private void initView(){
        fragmentList = new ArrayList<>();
        // Tab index i gets keyword i+1, so the tab titled "服务中" at index 2 gets "3". Adding a
        // title adds a fragment with the next keyword.
        for (int i = 0; i < mTitle.length; i++) {
            mTab01 = new EDDFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword",""+(i+1));
            mTab01.setArguments(bundle);
            fragmentList.add(mTab01);
        }
        tAdapter = new TablayoutAdapter(getSupportFragmentManager(), mTitle, fragmentList);
        viewpager.setAdapter(tAdapter);
        tl.setupWithViewPager(viewpager);
        tl.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 10 exceeds the four tabs, so every fragment stays attached while the user
        // switches tabs and keeps its loaded list.
        viewpager.setOffscreenPageLimit(10);
        //第一个为默认选中
        viewpager.setCurrentItem(0);
    }

    private void addListener() {
        relBack.setOnClickListener(this);
        // Selecting a tab moves the pager to that tab's index; unselect and reselect do nothing.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener, and it closes the activity.
        switch (view.getId()){
            case R.id.rel_back:
                finish();
                break;
        }
    }


}
