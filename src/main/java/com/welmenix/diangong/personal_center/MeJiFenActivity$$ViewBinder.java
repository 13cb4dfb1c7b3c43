/*
 * Binds the activity's list, swipe-refresh layout and exchange text view into its fields by
 * resource id. unbind clears the same three fields.
 */
package com.welmenix.diangong.personal_center;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class MeJiFenActivity$$ViewBinder<T extends MeJiFenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the view up in source and castView casts it to the field's type; the
    // quoted string names the field in any error.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.idSwipeLy = null;
    target.go = null;
  }
}
