package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

/**
 * Fills the image field of an ImgViewHolder from its item view and clears it again on unbind().
 */
public class ImgViewHolder_ViewBinding implements Unbinder {
  private ImgViewHolder target;

  public ImgViewHolder_ViewBinding(ImgViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
