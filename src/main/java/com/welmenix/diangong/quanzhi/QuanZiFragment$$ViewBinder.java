/*
 * Copies each view that QuanZiFragment marks with @Bind out of its inflated layout into the
 * matching field, and clears those same fields again on unbind. The call ButterKnife.bind(this,
 * view) in onCreateView reaches bind, so every field here is set before initView and addListener
 * use it. For each id, findRequiredView throws if the layout lacks that id and names the field by
 * the quoted text. castView then hands the found view back as the field's declared type.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class QuanZiFragment$$ViewBinder<T extends com.welmenix.diangong.quanzhi.QuanZiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for all thirteen lookups, and each value is read only by the
    // castView on the following line.
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    // addListener sets a click listener on titleRl that opens and closes the range popup, so this
    // lookup must succeed before addListener runs.
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    target.titleRl = finder.castView(view, R.id.title_rl, "field 'titleRl'");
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
    // The field's declared type is the custom MyNoScrolListview, so the view under this id has to
    // be of that type for the assignment to succeed.
    view = finder.findRequiredView(source, R.id.myNoScrolListview, "field 'myNoScrolListview'");
    target.myNoScrolListview = finder.castView(view, R.id.myNoScrolListview, "field 'myNoScrolListview'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.viewgroup, "field 'viewgroup'");
    target.viewgroup = finder.castView(view, R.id.viewgroup, "field 'viewgroup'");
    view = finder.findRequiredView(source, R.id.seach_et, "field 'seachEt'");
    target.seachEt = finder.castView(view, R.id.seach_et, "field 'seachEt'");
    // initView passes idSwipeLy and lv together to MethodTools.SwipeRefreshUtil, so both must be
    // bound by the end of this method.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
  }

  @Override
  public void unbind(T target) {
    // Called by ButterKnife.unbind in onDestroyView. It nulls every bound field so the fragment
    // does not keep the old views. The unbound fields listview and popupView are left as they are.
    target.titleCenter = null;
    target.titleRl = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.myNoScrolListview = null;
    target.lv = null;
    target.viewgroup = null;
    target.seachEt = null;
    target.idSwipeLy = null;
  }
}
