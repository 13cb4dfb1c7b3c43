/*
 * Connects each view field of MeQuanZhiActivity to the matching view in the inflated layout, and
 * later releases them. bind resolves every resource id against the given source through the finder
 * and casts the result to the field's declared type. unbind sets the same fields back to null. The
 * activity must call bind after setContentView, since the lookups need the inflated views to
 * exist.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity. It writes the target's
 * fields directly, which works because those fields are not private and sit in the same package.
 */
public class MeQuanZhiActivity$$ViewBinder<T extends com.welmenix.diangong.quanzhi.MeQuanZhiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id in source, failing with the quoted field
   * description if the id is absent. It then casts the view to the field's type, failing with the
   * same description if the view is of another class. A missing id stops binding at that point, so
   * every later field keeps its null value.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view from the find call to the cast.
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
    view = finder.findRequiredView(source, R.id.guanzhu_ll, "field 'guanzhuLl'");
    target.guanzhuLl = finder.castView(view, R.id.guanzhu_ll, "field 'guanzhuLl'");
    view = finder.findRequiredView(source, R.id.fensi_ll, "field 'fensiLl'");
    target.fensiLl = finder.castView(view, R.id.fensi_ll, "field 'fensiLl'");
    view = finder.findRequiredView(source, R.id.shoucang_ll, "field 'shoucangLl'");
    target.shoucangLl = finder.castView(view, R.id.shoucang_ll, "field 'shoucangLl'");
    view = finder.findRequiredView(source, R.id.teizi_ll, "field 'teiziLl'");
    target.teiziLl = finder.castView(view, R.id.teizi_ll, "field 'teiziLl'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.typeStart, "field 'typeStart'");
    target.typeStart = finder.castView(view, R.id.typeStart, "field 'typeStart'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.focusNum, "field 'focusNum'");
    target.focusNum = finder.castView(view, R.id.focusNum, "field 'focusNum'");
    view = finder.findRequiredView(source, R.id.fansNum, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fansNum, "field 'fansNum'");
    view = finder.findRequiredView(source, R.id.collectNum, "field 'collectNum'");
    target.collectNum = finder.castView(view, R.id.collectNum, "field 'collectNum'");
    view = finder.findRequiredView(source, R.id.cardNum, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.cardNum, "field 'cardNum'");
    // The same id is the container into which the activity adds its tab fragments.
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.headImg, "field 'headImg'");
  }

  /**
   * Clears every field that bind sets, so the activity no longer holds views after unbinding. The
   * twenty assignments mirror bind one for one, so a field added to bind needs a matching line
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
    target.guanzhuLl = null;
    target.fensiLl = null;
    target.shoucangLl = null;
    target.teiziLl = null;
    target.name = null;
    target.typeStart = null;
    target.content = null;
    target.focusNum = null;
    target.fansNum = null;
    target.collectNum = null;
    target.cardNum = null;
    target.frameLayout = null;
    target.headImg = null;
  }
}
