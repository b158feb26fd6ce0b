/*
 * Assigns the draft holder's delete icon, image and time views by id and clears them in unbind,
 * which throws if called again.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class DraftViewHolder_ViewBinding implements Unbinder {
  private DraftViewHolder target;

  public DraftViewHolder_ViewBinding(DraftViewHolder target, View source) {
    this.target = target;

    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    // This lookup is required, so a layout without R.id.iv, or with a non-ImageView under that id,
    // makes construction throw here.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    DraftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields makes a repeated unbind fail the null check.
    this.target = null;

    target.iv_delete = null;
    target.iv = null;
    target.tv_time = null;
  }
}
