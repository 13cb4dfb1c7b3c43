/*
 * Hosts two tab pages, a document list and a video list, in a ViewPager linked to a TabLayout
 * under a title bar. The tab titles and the fragment list are index-aligned: position 0 pairs the
 * first title with JiaoCai1Fragment and position 1 pairs the second title with JiaoCai2Fragment.
 * initData has to run before initView because the titles feed both the tab loop and the pager
 * adapter.
 */
package com.welmenix.diangong.textbook;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;

import java.util.ArrayList;

public class JiaoCaiFragment extends Fragment {
    View layout;
    Context context;
    RelativeLayout rel_s,top_backgroud;
    LinearLayout  rel_back;
    TextView title_center;
    ViewPager viewpager;
    String[] mTitle;
    ArrayList<Fragment> fragmentList;
    TabLayout tl;
    TablayoutAdapter tAdapter;
    /**
     * Both pages are created once per view build and handed to the adapter; no other code in the
     * class reads these fields.
     */
    private Fragment mTab01, mTab02;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_jiao_cai, null);
        context = getActivity();
        initData();
        initView();
        addListener();
        return layout;
    }

    private void initData() {
        mTitle=new String[]{"教材区","视频区"};

    }


    private void initView() {
        title_center = (TextView) layout.findViewById(R.id.title_center);
        rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
        rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout) layout.findViewById(R.id.top_backgroud);
        title_center.setText("教材区");
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
        rel_s.setVisibility(View.GONE);

        fragmentList = new ArrayList<>();
        mTab01 = new JiaoCai1Fragment();
        mTab02 = new JiaoCai2Fragment();

        fragmentList.add(mTab01);
        fragmentList.add(mTab02);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        tAdapter = new TablayoutAdapter(getChildFragmentManager(),mTitle,fragmentList);
        tl = (TabLayout) layout.findViewById(R.id.tl);
        viewpager = (ViewPager) layout.findViewById(R.id.viewpager);
        // Adds one tab per title, so a title without a matching fragment would break the pairing
        // by index.
        for(int i=0;i<mTitle.length;i++){
            tl.addTab(tl.newTab().setText(mTitle[i]));
        }
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tl);
        viewpager.addOnPageChangeListener(listener);
        // The adapter has to be set before setupWithViewPager so the tabs can be linked to its
        // pages.
        viewpager.setAdapter(tAdapter);
        tl.setupWithViewPager(viewpager);//直接将TabLayout集合ViewPager

        tl.setTabMode(TabLayout.MODE_FIXED);//设置Tab为填充模式

    }

    private void addListener() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab's index, which matches the page order in
                // fragmentList.
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the host to its first tab, resets homeTabPage and clears the host's
                // mTab07 field.
                MainActivity.instance.setSelect(0);
                MainActivity.instance.homeTabPage = "0";
                MainActivity.instance.mTab07 = null;

            }
        });
    }

}
