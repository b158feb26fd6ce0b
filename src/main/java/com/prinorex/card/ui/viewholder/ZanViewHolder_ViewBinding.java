/*
 * Resolves five ids under a row view into the fields of a ZanViewHolder and clears them again in
 * unbind. Both steps go through the holder's package-private fields. unbind nulls its own
 * reference first, so a second call throws instead of repeating the work.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZanViewHolder_ViewBinding implements Unbinder {
  private ZanViewHolder target;

  public ZanViewHolder_ViewBinding(ZanViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException, naming the quoted field, if the id is missing
    // or the view is of another class. For example, civ_head must be a CircleImageView.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's getters return null, so callers must not use them once the binding
    // is released.
    target.civ_head = null;
    target.tv_nickName = null;
    target.tv_content = null;
    target.tv_time = null;
    target.iv = null;
  }
}
