/*
 * Backs the home banner pager with as many pages as an int holds. Each page is an ImageView made
 * on demand and filled by Glide with a thumbnail picked by position modulo the banner count. Pages
 * leave the container when the pager destroys them.
 */
package com.welmenix.diangong.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.HomePageBannerBean;
import com.bumptech.glide.Glide;

/**
 * 首页广告轮播：页数很大，第 position 页显示第 position % 图片数 张图，可一直向两边翻
 */
public class GuangGaoAdapter extends PagerAdapter {
    Context context;
    HomePageBannerBean bean;

    public GuangGaoAdapter(Context context, HomePageBannerBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 3 banners, page 7 shows 7 % 3 = 1, the second one. An empty banner list would
        // divide by zero, so bean must hold at least one.
        Glide.with(context).load(bean.getData().get(position % bean.getData().size()).getThumb())
                .placeholder(R.mipmap.zhanwei).into(iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
