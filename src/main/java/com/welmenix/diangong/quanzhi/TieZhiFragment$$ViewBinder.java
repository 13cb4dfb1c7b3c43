/*
 * Connects TieZhiFragment's list and its swipe-refresh container to their views by resource id.
 * bind finds and casts each one, and unbind nulls both fields.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class TieZhiFragment$$ViewBinder<T extends com.welmenix.diangong.quanzhi.TieZhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * TieZhiFragment calls this through ButterKnife.unbind in onDestroyView, so the fields are null
   * once the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.swipeRefreshLayout = null;
  }
}
