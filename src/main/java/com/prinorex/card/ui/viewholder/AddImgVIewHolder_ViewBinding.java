/*
 * Fills the holder's two image fields from its row view when constructed and clears them in
 * unbind, which may run only once.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class AddImgVIewHolder_ViewBinding implements Unbinder {
  private AddImgVIewHolder target;

  public AddImgVIewHolder_ViewBinding(AddImgVIewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.iv_add is absent or is not an ImageView, and the
    // quoted text names the field in that error.
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddImgVIewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add = null;
    target.iv_delete = null;
  }
}
