/*
 * Binds each view field of a QuanZhiAdapter.ViewHolder to its widget in an inflated list-item
 * layout, and clears those fields again. A ButterKnife.bind call on a holder reaches bind here.
 * bind looks every id up in the source view through the Finder and casts the result to the field's
 * declared type. unbind sets the same fields back to null, so the holder stops referencing the
 * widgets. Both methods cover the same twenty-two fields, so a field added to the holder must be
 * handled in each of them.
 */
package com.welmenix.diangong.quanzhi;

import android.view.View;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

/**
 * The type parameter accepts ViewHolder or any subclass of it. The binder assigns the holder's
 * package-private fields directly, which only works because it lives in the same package as the
 * adapter.
 */
public class QuanZhiAdapter$ViewHolder$$ViewBinder<T extends QuanZhiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id with findRequiredView and then casts the found view to the
   * target field's type. findRequiredView fails, reporting the quoted field description, when the
   * layout lacks that id. A layout missing any of these ids therefore stops binding at that pair
   * and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.headImg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.personType, "field 'personType'");
    target.personType = finder.castView(view, R.id.personType, "field 'personType'");
    view = finder.findRequiredView(source, R.id.xingji, "field 'xingji'");
    target.xingji = finder.castView(view, R.id.xingji, "field 'xingji'");
    view = finder.findRequiredView(source, R.id.guanzhu_tv, "field 'guanzhuTv'");
    target.guanzhuTv = finder.castView(view, R.id.guanzhu_tv, "field 'guanzhuTv'");
    view = finder.findRequiredView(source, R.id.guanzhu_iv, "field 'guanzhuIv'");
    target.guanzhuIv = finder.castView(view, R.id.guanzhu_iv, "field 'guanzhuIv'");
    view = finder.findRequiredView(source, R.id.guanzhu_ll, "field 'guanzhuLl'");
    target.guanzhuLl = finder.castView(view, R.id.guanzhu_ll, "field 'guanzhuLl'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.zan_iv, "field 'zanIv'");
    target.zanIv = finder.castView(view, R.id.zan_iv, "field 'zanIv'");
    view = finder.findRequiredView(source, R.id.zan_tv, "field 'zanTv'");
    target.zanTv = finder.castView(view, R.id.zan_tv, "field 'zanTv'");
    view = finder.findRequiredView(source, R.id.zan_ll, "field 'zanLl'");
    target.zanLl = finder.castView(view, R.id.zan_ll, "field 'zanLl'");
    view = finder.findRequiredView(source, R.id.shoucang_iv, "field 'shoucangIv'");
    target.shoucangIv = finder.castView(view, R.id.shoucang_iv, "field 'shoucangIv'");
    view = finder.findRequiredView(source, R.id.shoucang_tv, "field 'shoucangTv'");
    target.shoucangTv = finder.castView(view, R.id.shoucang_tv, "field 'shoucangTv'");
    view = finder.findRequiredView(source, R.id.shoucang_ll, "field 'shoucangLl'");
    target.shoucangLl = finder.castView(view, R.id.shoucang_ll, "field 'shoucangLl'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tuijian_rl, "field 'tuijianRl'");
    target.tuijianRl = finder.castView(view, R.id.tuijian_rl, "field 'tuijianRl'");
    view = finder.findRequiredView(source, R.id.pinglun, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.pinglun, "field 'pinglun'");
    view = finder.findRequiredView(source, R.id.scrolListview, "field 'scrolListview'");
    target.scrolListview = finder.castView(view, R.id.scrolListview, "field 'scrolListview'");
    view = finder.findRequiredView(source, R.id.list_ll, "field 'listLl'");
    target.listLl = finder.castView(view, R.id.list_ll, "field 'listLl'");
  }

  /**
   * Nulls every field that bind sets, in the same order, so the holder no longer keeps the row's
   * widgets reachable after unbinding. It reads no view and needs no Finder or source.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.name = null;
    target.personType = null;
    target.xingji = null;
    target.guanzhuTv = null;
    target.guanzhuIv = null;
    target.guanzhuLl = null;
    target.image = null;
    target.gridView = null;
    target.locationTv = null;
    target.time = null;
    target.zanIv = null;
    target.zanTv = null;
    target.zanLl = null;
    target.shoucangIv = null;
    target.shoucangTv = null;
    target.shoucangLl = null;
    target.content = null;
    target.tuijianRl = null;
    target.pinglun = null;
    target.scrolListview = null;
    target.listLl = null;
  }
}
