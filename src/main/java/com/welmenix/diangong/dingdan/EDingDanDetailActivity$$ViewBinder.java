/*
 * Connects each view field of the order detail activity to its layout view, and later clears those
 * fields. bind does one lookup per field, always in the same pattern. findRequiredView fetches the
 * view by resource id from the source, and castView casts it to the field's declared type before
 * it is stored on the target. The quoted description passed with each call names the field in the
 * error raised when the id is missing or the view has the wrong type. unbind sets the same fields
 * back to null, so the target's views read as null once it has run.
 */
package com.welmenix.diangong.dingdan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.myview.MyNoScrolGridView;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, because every
 * write goes through fields declared on the activity itself.
 */
public class EDingDanDetailActivity$$ViewBinder<T extends EDingDanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in. A required view that cannot be found raises
   * an exception here, and any fields after it in this method are left unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each found view is stored in its field
    // before the next lookup overwrites it.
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
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.apply_time, "field 'applyTime'");
    target.applyTime = finder.castView(view, R.id.apply_time, "field 'applyTime'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.product_type, "field 'productType'");
    target.productType = finder.castView(view, R.id.product_type, "field 'productType'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    // stars is cast to the platform RatingBar type declared on the field, so a view of another
    // rating bar class under this id would fail the cast.
    view = finder.findRequiredView(source, R.id.stars, "field 'stars'");
    target.stars = finder.castView(view, R.id.stars, "field 'stars'");
    view = finder.findRequiredView(source, R.id.ll_stars, "field 'llStars'");
    target.llStars = finder.castView(view, R.id.ll_stars, "field 'llStars'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.zhuangtai, "field 'zhuangtai'");
    target.zhuangtai = finder.castView(view, R.id.zhuangtai, "field 'zhuangtai'");
    view = finder.findRequiredView(source, R.id.go_server, "field 'goServer'");
    target.goServer = finder.castView(view, R.id.go_server, "field 'goServer'");
    view = finder.findRequiredView(source, R.id.trueOrFalse, "field 'trueOrFalse'");
    target.trueOrFalse = finder.castView(view, R.id.trueOrFalse, "field 'trueOrFalse'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    // gridView is cast to the project's MyNoScrolGridView class, so the layout must declare that
    // class for this id.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.nickNameTv, "field 'nickNameTv'");
    target.nickNameTv = finder.castView(view, R.id.nickNameTv, "field 'nickNameTv'");
    view = finder.findRequiredView(source, R.id.order_time_ll, "field 'orderTimeLl'");
    target.orderTimeLl = finder.castView(view, R.id.order_time_ll, "field 'orderTimeLl'");
    view = finder.findRequiredView(source, R.id.true_tv, "field 'trueTv'");
    target.trueTv = finder.castView(view, R.id.true_tv, "field 'trueTv'");
    view = finder.findRequiredView(source, R.id.false_tv, "field 'falseTv'");
    target.falseTv = finder.castView(view, R.id.false_tv, "field 'falseTv'");
    // viewgroup is the last lookup; the activity fades this view while its evaluation popup is
    // open.
    view = finder.findRequiredView(source, R.id.viewgroup, "field 'viewgroup'");
    target.viewgroup = finder.castView(view, R.id.viewgroup, "field 'viewgroup'");
  }

  /**
   * Clears all thirty-two fields bound above, in the same order, so the target stops holding the
   * inflated views. Listeners already set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleCenter = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.relBack = null;
    target.topRight = null;
    target.relS = null;
    target.topBackgroud = null;
    target.orderId = null;
    target.name = null;
    target.phone = null;
    target.llPhone = null;
    target.gender = null;
    target.applyTime = null;
    target.orderTime = null;
    target.productType = null;
    target.num = null;
    target.address = null;
    target.hint = null;
    target.stars = null;
    target.llStars = null;
    target.comment = null;
    target.llComment = null;
    target.zhuangtai = null;
    target.goServer = null;
    target.trueOrFalse = null;
    target.picture = null;
    target.gridView = null;
    target.nickNameTv = null;
    target.orderTimeLl = null;
    target.trueTv = null;
    target.falseTv = null;
    target.viewgroup = null;
  }
}
