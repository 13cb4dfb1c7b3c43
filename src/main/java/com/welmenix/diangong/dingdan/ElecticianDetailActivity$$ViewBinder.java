/*
 * Fills the annotated view fields of ElecticianDetailActivity from its inflated layout and clears
 * them again. bind looks up each id in source through the ButterKnife finder, casts the found view
 * to the field's declared type and stores it on the target; unbind sets the same fields back to
 * null. bind therefore has to run after the layout has been set, and no field should be read after
 * unbind.
 */
package com.welmenix.diangong.dingdan;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

/**
 * The type bound T extends ElecticianDetailActivity lets this binder write straight to that
 * activity's package-visible fields, so each field it touches must stay non-private and keep its
 * name.
 */
public class ElecticianDetailActivity$$ViewBinder<T extends ElecticianDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when an id is absent from source,
   * so every id listed here must exist in the layout passed to setContentView; the activity
   * reaches this through ButterKnife.bind(this) right after setContentView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each find is immediately consumed by the
    // cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    // castView converts to the target field's type, so changing a widget's class in the layout
    // without changing the field, for example an ImageView to a TextView, makes binding fail here
    // rather than later.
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
    view = finder.findRequiredView(source, R.id.thumb_iv, "field 'thumbIv'");
    target.thumbIv = finder.castView(view, R.id.thumb_iv, "field 'thumbIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.gender_iv, "field 'genderIv'");
    target.genderIv = finder.castView(view, R.id.gender_iv, "field 'genderIv'");
    view = finder.findRequiredView(source, R.id.intro_tv, "field 'introTv'");
    target.introTv = finder.castView(view, R.id.intro_tv, "field 'introTv'");
    view = finder.findRequiredView(source, R.id.exp_tv, "field 'expTv'");
    target.expTv = finder.castView(view, R.id.exp_tv, "field 'expTv'");
    view = finder.findRequiredView(source, R.id.rate_tv, "field 'rateTv'");
    target.rateTv = finder.castView(view, R.id.rate_tv, "field 'rateTv'");
    view = finder.findRequiredView(source, R.id.rate_tv1, "field 'rateTv1'");
    target.rateTv1 = finder.castView(view, R.id.rate_tv1, "field 'rateTv1'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.gender_tv, "field 'genderTv'");
    target.genderTv = finder.castView(view, R.id.gender_tv, "field 'genderTv'");
    view = finder.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv'");
    target.birthdayTv = finder.castView(view, R.id.birthday_tv, "field 'birthdayTv'");
    view = finder.findRequiredView(source, R.id.exp_tv1, "field 'expTv1'");
    target.expTv1 = finder.castView(view, R.id.exp_tv1, "field 'expTv1'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.worktime_tv, "field 'worktimeTv'");
    target.worktimeTv = finder.castView(view, R.id.worktime_tv, "field 'worktimeTv'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.hint_tv, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.tijiao, "field 'tijiao'");
    target.tijiao = finder.castView(view, R.id.tijiao, "field 'tijiao'");
    view = finder.findRequiredView(source, R.id.viewgroup, "field 'viewgroup'");
    target.viewgroup = finder.castView(view, R.id.viewgroup, "field 'viewgroup'");
  }

  /**
   * Mirrors bind field for field, dropping the activity's references to its views; any field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.thumbIv = null;
    target.nameTv = null;
    target.genderIv = null;
    target.introTv = null;
    target.expTv = null;
    target.rateTv = null;
    target.rateTv1 = null;
    target.ageTv = null;
    target.phoneTv = null;
    target.genderTv = null;
    target.birthdayTv = null;
    target.expTv1 = null;
    target.addressTv = null;
    target.worktimeTv = null;
    target.hintTv = null;
    target.tijiao = null;
    target.viewgroup = null;
  }
}
