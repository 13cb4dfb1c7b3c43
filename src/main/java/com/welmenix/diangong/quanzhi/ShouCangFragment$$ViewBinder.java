/*
 * Binds ShouCangFragment's list and swipe-refresh views from its inflated layout, and nulls both
 * fields on unbind. ButterKnife.bind in onCreateView reaches bind before initEvent uses either
 * view.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class ShouCangFragment$$ViewBinder<T extends com.welmenix.diangong.quanzhi.ShouCangFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.lv = null;
    target.swipeRefreshLayout = null;
  }
}
