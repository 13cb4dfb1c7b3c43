/*
 * Looks up each view of an OrderAgainActivity layout by its resource id in the given source and
 * stores it in the matching field of the target, then clears those same fields again in unbind.
 * bind has to run after the layout has been set, because every lookup is required: a missing id
 * makes ButterKnife throw, with the quoted field description in its message, and a view of the
 * wrong class fails in castView. bind fills eighteen fields and unbind nulls the same eighteen, so
 * the target stops holding views after teardown.
 */
package com.welmenix.diangong.dingdan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class OrderAgainActivity$$ViewBinder<T extends com.welmenix.diangong.dingdan.OrderAgainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the Activity itself when reached through
   * ButterKnife.bind(this). The single view variable is reused for each lookup before it is cast
   * into its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the field in the error message. It has no effect on which
    // view is found.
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
    view = finder.findRequiredView(source, R.id.banner_iv, "field 'bannerIv'");
    target.bannerIv = finder.castView(view, R.id.banner_iv, "field 'bannerIv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.type_ll, "field 'typeLl'");
    target.typeLl = finder.castView(view, R.id.type_ll, "field 'typeLl'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.address_ll, "field 'addressLl'");
    target.addressLl = finder.castView(view, R.id.address_ll, "field 'addressLl'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'");
    target.addressDetail = finder.castView(view, R.id.address_detail, "field 'addressDetail'");
    view = finder.findRequiredView(source, R.id.num_et, "field 'numEt'");
    target.numEt = finder.castView(view, R.id.num_et, "field 'numEt'");
    view = finder.findRequiredView(source, R.id.hint_et, "field 'hintEt'");
    target.hintEt = finder.castView(view, R.id.hint_et, "field 'hintEt'");
    // Each lookup depends only on its own id, so the order of these pairs does not matter. A field
    // added to the activity with @Bind needs a matching pair here and a matching line in unbind.
    view = finder.findRequiredView(source, R.id.tijiao, "field 'tijiao'");
    target.tijiao = finder.castView(view, R.id.tijiao, "field 'tijiao'");
    view = finder.findRequiredView(source, R.id.viewgroup, "field 'viewgroup'");
    target.viewgroup = finder.castView(view, R.id.viewgroup, "field 'viewgroup'");
  }

  /**
   * Each field assigned in bind is cleared here. If one is left out, the target keeps a reference
   * to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.bannerIv = null;
    target.typeTv = null;
    target.typeLl = null;
    target.phoneEt = null;
    target.addressTv = null;
    target.addressLl = null;
    target.addressDetail = null;
    target.numEt = null;
    target.hintEt = null;
    target.tijiao = null;
    target.viewgroup = null;
  }
}
