/*
 * Wires the views of FindListDetailActivity's layout into the activity's fields and later releases
 * them. bind looks up each id under the given source through the finder, casts the view to the
 * field's declared type and assigns it, and unbind nulls the same fields. The ids and casts must
 * match both the layout and the field types declared in FindListDetailActivity, so a change to
 * either needs a matching edit here. bind has to run before any code reads these fields, which is
 * why the activity calls ButterKnife.bind right after setContentView.
 */
package com.welmenix.diangong.dingdan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class FindListDetailActivity$$ViewBinder<T extends FindListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines resolves one view. findRequiredView fails with an error naming the quoted
   * field if the id is absent from source, and castView fails the same way if the view is not of
   * the cast type. The whole bind therefore stops at the first mismatch instead of leaving a field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = (TextView) finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    // relBack is cast to LinearLayout, despite its name, so the element with id rel_back must be a
    // LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = (LinearLayout) finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = (ImageView) finder.castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.rel_s, "field 'relS'");
    target.relS = (RelativeLayout) finder.castView(view, R.id.rel_s, "field 'relS'");
    view = finder.findRequiredView(source, R.id.top_backgroud, "field 'topBackgroud'");
    target.topBackgroud = (RelativeLayout) finder.castView(view, R.id.top_backgroud, "field 'topBackgroud'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'");
    target.leftIv = (ImageView) finder.castView(view, R.id.left_iv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.thumb_iv, "field 'thumbIv'");
    target.thumbIv = (ImageView) finder.castView(view, R.id.thumb_iv, "field 'thumbIv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = (ImageView) finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.gender_iv, "field 'genderIv'");
    target.genderIv = (ImageView) finder.castView(view, R.id.gender_iv, "field 'genderIv'");
    view = finder.findRequiredView(source, R.id.intro_tv, "field 'introTv'");
    target.introTv = (TextView) finder.castView(view, R.id.intro_tv, "field 'introTv'");
    view = finder.findRequiredView(source, R.id.exp_tv, "field 'expTv'");
    target.expTv = (TextView) finder.castView(view, R.id.exp_tv, "field 'expTv'");
    view = finder.findRequiredView(source, R.id.rate_tv, "field 'rateTv'");
    target.rateTv = (TextView) finder.castView(view, R.id.rate_tv, "field 'rateTv'");
    view = finder.findRequiredView(source, R.id.rate_tv1, "field 'rateTv1'");
    target.rateTv1 = (TextView) finder.castView(view, R.id.rate_tv1, "field 'rateTv1'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = (TextView) finder.castView(view, R.id.age_tv, "field 'ageTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = (TextView) finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.gender_tv, "field 'genderTv'");
    target.genderTv = (TextView) finder.castView(view, R.id.gender_tv, "field 'genderTv'");
    view = finder.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv'");
    target.birthdayTv = (TextView) finder.castView(view, R.id.birthday_tv, "field 'birthdayTv'");
    view = finder.findRequiredView(source, R.id.exp_tv1, "field 'expTv1'");
    target.expTv1 = (TextView) finder.castView(view, R.id.exp_tv1, "field 'expTv1'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = (TextView) finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.worktime_tv, "field 'worktimeTv'");
    target.worktimeTv = (TextView) finder.castView(view, R.id.worktime_tv, "field 'worktimeTv'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'");
    target.hintTv = (TextView) finder.castView(view, R.id.hint_tv, "field 'hintTv'");
    // tijiao is the only Button bound here, and the activity attaches the handler that opens the
    // booking popup to it.
    view = finder.findRequiredView(source, R.id.tijiao, "field 'tijiao'");
    target.tijiao = (Button) finder.castView(view, R.id.tijiao, "field 'tijiao'");
    // viewgroup is the content container that the activity dims, restores and reveals, so it must
    // exist in the layout like every other id here.
    view = finder.findRequiredView(source, R.id.viewgroup, "field 'viewgroup'");
    target.viewgroup = (LinearLayout) finder.castView(view, R.id.viewgroup, "field 'viewgroup'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the activity no longer holds
   * the views. Only the references are cleared and no method is called on the views.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.leftIv = null;
    target.thumbIv = null;
    target.rightIv = null;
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
