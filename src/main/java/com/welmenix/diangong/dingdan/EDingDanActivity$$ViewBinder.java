/*
 * Binds the nine title-bar, tab and pager views of an EDingDanActivity from its content view,
 * failing with the field name if an id is missing. unbind nulls the same nine fields.
 */
package com.welmenix.diangong.dingdan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class EDingDanActivity$$ViewBinder<T extends EDingDanActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
        target.tl = finder.castView(view, R.id.tl, "field 'tl'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
        target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // This tv_left belongs to the activity's title bar. The order rows use the same id name in
        // their own layout, but each binder searches only its own source view.
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
        target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
        view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
        target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
        view = finder.findRequiredView(source, R.id.rel_s, "field 'relS'");
        target.relS = finder.castView(view, R.id.rel_s, "field 'relS'");
        view = finder.findRequiredView(source, R.id.top_backgroud, "field 'topBackgroud'");
        target.topBackgroud = finder.castView(view, R.id.top_backgroud, "field 'topBackgroud'");
    }

    /**
     * Clears all nine references so the activity no longer points at its views.
     */
    @Override public void unbind(T target) {
        target.tl = null;
        target.viewpager = null;
        target.titleCenter = null;
        target.ivLeft = null;
        target.tvLeft = null;
        target.relBack = null;
        target.topRight = null;
        target.relS = null;
        target.topBackgroud = null;
    }
}
