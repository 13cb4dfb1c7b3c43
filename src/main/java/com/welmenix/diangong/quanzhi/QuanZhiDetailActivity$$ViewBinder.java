/*
 * Copies views from a layout source into the activity's annotated fields and clears them again.
 * bind looks up each id through the Finder, which fails on a missing required view, then casts the
 * view to the field's type. unbind nulls the same fields so the activity no longer holds the
 * views. bind must run before any code reads these fields.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class QuanZhiDetailActivity$$ViewBinder<T extends com.welmenix.diangong.quanzhi.QuanZhiDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field, so a missing id or a wrong view type is reported against that
    // field. Every lookup reuses the one local view.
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
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv'");
    target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  /**
   * Clears exactly the ten fields that bind set, so a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.commentEt = null;
    target.sendTv = null;
    target.lv = null;
  }
}
