/*
 * Connects each annotated view field of LookElecticianFragment to the matching view in an inflated
 * layout, and lets go of those views later. bind looks each id up through the Finder on the given
 * source, casts the view to the field's type and stores it on the target, while unbind sets the
 * same fields back to null. bind has to run before the fragment touches any of these fields, and
 * unbind after the fragment is done with them.
 */
package com.welmenix.diangong.dingdan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.myview.VerticalSwipeRefreshLayout;

/**
 * The bound T lets one binder serve the fragment and any subclass of it, since every field it
 * writes is declared on LookElecticianFragment.
 */
public class LookElecticianFragment$$ViewBinder<T extends LookElecticianFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so all eighteen views must exist in the layout passed in; castView gets the same
    // text for a wrong-type error.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.province_tv, "field 'provinceTv'");
    target.provinceTv = finder.castView(view, R.id.province_tv, "field 'provinceTv'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.erea_tv, "field 'ereaTv'");
    target.ereaTv = finder.castView(view, R.id.erea_tv, "field 'ereaTv'");
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // castView takes its target type from the field, so idSwipeLy receives the custom
    // VerticalSwipeRefreshLayout and the view with this id must be of that class.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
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
    view = finder.findRequiredView(source, R.id.tuijian_rl, "field 'tuijian_rl'");
    target.tuijian_rl = finder.castView(view, R.id.tuijian_rl, "field 'tuijian_rl'");
    view = finder.findRequiredView(source, R.id.mytuijian, "field 'mytuijian'");
    target.mytuijian = finder.castView(view, R.id.mytuijian, "field 'mytuijian'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field set in bind drops the fragment's hold on the torn-down view tree; the
    // fields stay null until bind runs again.
    target.image = null;
    target.provinceTv = null;
    target.ll1 = null;
    target.cityTv = null;
    target.ll2 = null;
    target.ereaTv = null;
    target.ll3 = null;
    target.lv = null;
    target.idSwipeLy = null;
    target.titleCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.tuijian_rl = null;
    target.mytuijian = null;
  }
}
