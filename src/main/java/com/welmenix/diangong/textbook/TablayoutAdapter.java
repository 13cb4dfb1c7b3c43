/*
 * Serves a pager's pages from a fixed list of fragments, with page n titled mTitle[n]. The count
 * comes from the fragment list alone, so mTitle must hold at least as many entries or getPageTitle
 * reads past its end.
 */
package com.welmenix.diangong.textbook;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * TabLayout + ViewPager 的页面适配器，标题取 mTitle
 */
public class TablayoutAdapter extends FragmentPagerAdapter {
    String[] mTitle;
    ArrayList<Fragment> fragmentList;

    public TablayoutAdapter(FragmentManager fm, String[] mTitle, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.mTitle = mTitle;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
