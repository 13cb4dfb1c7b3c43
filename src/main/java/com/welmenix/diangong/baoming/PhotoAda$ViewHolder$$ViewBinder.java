/*
 * Wires a PhotoAda.ViewHolder to its row views. bind looks up the photo image and the delete strip
 * by id and casts them into the holder's fields. unbind sets both fields to null, so the holder
 * stops holding the row views.
 */
package com.welmenix.diangong.baoming;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welmenix.diangong.R;

public class PhotoAda$ViewHolder$$ViewBinder<T extends PhotoAda.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife puts the quoted text into the error it raises when this id is not found in the
    // row layout.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.ll_delete_photo, "field 'llDeletePhoto'");
    target.llDeletePhoto = finder.castView(view, R.id.ll_delete_photo, "field 'llDeletePhoto'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.llDeletePhoto = null;
  }
}
