/*
 * Connects the views of one order row to the fields of DDAdapter.ViewHolder and disconnects them
 * again. Bind looks up each id in the row view passed as source, requiring it to exist, and casts
 * it to the field's type. Unbind sets the same fields back to null.
 */
package com.welmenix.diangong.dingdan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class DDAdapter$ViewHolder$$ViewBinder<T extends DDAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The row layout must contain all nine ids; a missing one stops binding with an error that names
   * the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headview, "field 'headview'");
    target.headview = finder.castView(view, R.id.headview, "field 'headview'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.yuyue_time_tv, "field 'yuyueTimeTv'");
    target.yuyueTimeTv = finder.castView(view, R.id.yuyue_time_tv, "field 'yuyueTimeTv'");
    view = finder.findRequiredView(source, R.id.cptype_tv, "field 'cptypeTv'");
    target.cptypeTv = finder.castView(view, R.id.cptype_tv, "field 'cptypeTv'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.buttom_ll, "field 'buttomLl'");
    target.buttomLl = finder.castView(view, R.id.buttom_ll, "field 'buttomLl'");
  }

  /**
   * Clears each field set in bind, in the same order, so a holder kept after this no longer points
   * at row views.
   */
  @Override public void unbind(T target) {
    target.headview = null;
    target.name = null;
    target.type = null;
    target.yuyueTimeTv = null;
    target.cptypeTv = null;
    target.num = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.buttomLl = null;
  }
}
