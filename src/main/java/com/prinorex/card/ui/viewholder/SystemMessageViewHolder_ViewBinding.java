/*
 * Fills the cir_unread_point field of a SystemMessageViewHolder from its item view and clears it
 * in unbind().
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SystemMessageViewHolder_ViewBinding implements Unbinder {
  private SystemMessageViewHolder target;

  public SystemMessageViewHolder_ViewBinding(SystemMessageViewHolder target, View source) {
    this.target = target;

    // The view must be a CircleImageView, or the lookup throws and names the field.
    target.cir_unread_point = Utils.findRequiredViewAsType(source, R.id.cir_unread_point, "field 'cir_unread_point'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SystemMessageViewHolder target = this.target;
    // Only the first unbind() succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cir_unread_point = null;
  }
}
