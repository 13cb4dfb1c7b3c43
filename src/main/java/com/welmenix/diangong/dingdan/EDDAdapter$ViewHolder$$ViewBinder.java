/*
 * Binds the nine views of one order row to the fields of an EDDAdapter.ViewHolder, and clears them
 * again. bind looks up each id in the source through the ButterKnife Finder, casts the view to the
 * field's type and assigns it. unbind sets the same nine fields back to null. The ViewHolder
 * constructor reaches this binder through ButterKnife.bind.
 */
package com.welmenix.diangong.dingdan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class EDDAdapter$ViewHolder$$ViewBinder<T extends EDDAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error quoting the field description when the id is absent
        // from the row. castView does the same when the view is not the TextView or LinearLayout
        // that the field needs. A layout change therefore fails at bind time instead of leaving a
        // null field to crash later.
        view = finder.findRequiredView(source, R.id.bianhao_tv, "field 'bianhaoTv'");
        target.bianhaoTv = finder.castView(view, R.id.bianhao_tv, "field 'bianhaoTv'");
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = finder.castView(view, R.id.type, "field 'type'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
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
     * Drops the holder's references to all nine views, so the holder no longer keeps the row's
     * view tree reachable.
     */
    @Override public void unbind(T target) {
        target.bianhaoTv = null;
        target.type = null;
        target.time = null;
        target.yuyueTimeTv = null;
        target.cptypeTv = null;
        target.num = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.buttomLl = null;
    }
}
