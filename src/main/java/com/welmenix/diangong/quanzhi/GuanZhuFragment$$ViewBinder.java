/*
 * Wires GuanZhuFragment's view fields to its inflated layout: bind finds the lv and
 * swipeRefreshLayout ids in source and casts each to its field's type, and unbind sets both fields
 * back to null. A missing id makes findRequiredView fail with the quoted field name.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

// Generated code from Butter Knife. Do not modify!
public class GuanZhuFragment$$ViewBinder<T extends com.welmenix.diangong.quanzhi.GuanZhuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.swipeRefreshLayout = null;
  }
}
