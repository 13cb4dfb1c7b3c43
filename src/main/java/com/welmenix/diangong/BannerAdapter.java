/*
 * Draws one page of the middle carousel: the holder builds a single center-cropped ImageView, then
 * loads each entry's thumb picture into it with Glide.
 */
package com.welmenix.diangong;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welmenix.diangong.bean.BannerTwoBean;
import com.bumptech.glide.Glide;

/**
 * 首页中部轮播（ConvenientBanner）的一页：一张图
 */
public class BannerAdapter implements Holder<BannerTwoBean.DataEntity> {
    /**
     * Set by createView and filled by UpdateUI, so createView must run first for this holder.
     */
    ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerTwoBean.DataEntity data) {
        Glide.with(context).load(data.getThumb()).placeholder(R.mipmap.zhanwei).into(imageView);
    }
}
