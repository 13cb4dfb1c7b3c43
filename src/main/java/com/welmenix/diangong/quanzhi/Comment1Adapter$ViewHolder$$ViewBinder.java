/*
 * Fills the four TextView fields of a Comment1Adapter.ViewHolder from an inflated item_huifu row,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class
 * by its name. bind must succeed before getView touches any holder field.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class Comment1Adapter$ViewHolder$$ViewBinder<T extends Comment1Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the row lacks the id. castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.mycontent, "field 'mycontent'");
    target.mycontent = finder.castView(view, R.id.mycontent, "field 'mycontent'");
    view = finder.findRequiredView(source, R.id.sendname, "field 'sendname'");
    target.sendname = finder.castView(view, R.id.sendname, "field 'sendname'");
    view = finder.findRequiredView(source, R.id.huifu, "field 'huifu'");
    target.huifu = finder.castView(view, R.id.huifu, "field 'huifu'");
    view = finder.findRequiredView(source, R.id.relyname, "field 'relyname'");
    target.relyname = finder.castView(view, R.id.relyname, "field 'relyname'");
  }

  @Override public void unbind(T target) {
    target.mycontent = null;
    target.sendname = null;
    target.huifu = null;
    target.relyname = null;
  }
}
