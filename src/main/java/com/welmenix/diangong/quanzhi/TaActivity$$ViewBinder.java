/*
 * Connects each view field of TaActivity to its view in the layout by resource id, and clears
 * those fields again. bind finds every view in the source with findRequiredView and casts it to
 * the field's type with castView. unbind sets the same sixteen fields back to null.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class TaActivity$$ViewBinder<T extends com.welmenix.diangong.quanzhi.TaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast, in two calls. The quoted field name is the description
   * ButterKnife's Finder reports if a required view is missing or has the wrong type, so a layout
   * without any of these ids fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is stored in its field before the next
    // lookup overwrites it.
    View view;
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
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.headImg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.typeStart, "field 'typeStart'");
    target.typeStart = finder.castView(view, R.id.typeStart, "field 'typeStart'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.cardNum, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.cardNum, "field 'cardNum'");
    view = finder.findRequiredView(source, R.id.focusNum, "field 'focusNum'");
    target.focusNum = finder.castView(view, R.id.focusNum, "field 'focusNum'");
    view = finder.findRequiredView(source, R.id.fansNum, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fansNum, "field 'fansNum'");
  }

  /**
   * Drops the activity's references to its views by nulling the same fields that bind set. After
   * this call, any code that touches these fields gets null.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.lv = null;
    target.idSwipeLy = null;
    target.headImg = null;
    target.name = null;
    target.typeStart = null;
    target.content = null;
    target.cardNum = null;
    target.focusNum = null;
    target.fansNum = null;
  }
}
