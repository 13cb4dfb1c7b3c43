/*
 * Fills the twelve view fields of a FaBuActivity from its inflated layout and sets them back to
 * null on unbind. ButterKnife.bind(this) in FaBuActivity.onCreate finds this class by its name and
 * runs after setContentView, so every id here must exist in activity_fabu. Each lookup goes
 * through findRequiredView, which fails with the field's name in its message when an id is
 * missing. castView then casts the view to the field's declared type, such as MyNoScrolGridView
 * for gridView or EditText for content.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class FaBuActivity$$ViewBinder<T extends FaBuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.location_ll, "field 'locationLl'");
    target.locationLl = finder.castView(view, R.id.location_ll, "field 'locationLl'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls the same twelve fields that bind set, so the target keeps no views after unbinding;
   * anything that reads them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.locationTv = null;
    target.locationLl = null;
    target.commit = null;
    target.gridView = null;
    target.content = null;
  }
}
