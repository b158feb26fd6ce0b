/*
 * Fills the single text field of a FunctionFeedBackViewHolder from its item view and clears it in
 * unbind().
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class FunctionFeedBackViewHolder_ViewBinding implements Unbinder {
  private FunctionFeedBackViewHolder target;

  public FunctionFeedBackViewHolder_ViewBinding(FunctionFeedBackViewHolder target, View source) {
    this.target = target;

    // Fails when the holder is created if the layout has no TextView with id tv.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionFeedBackViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
