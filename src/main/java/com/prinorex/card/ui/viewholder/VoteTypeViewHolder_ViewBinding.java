/*
 * Binds the single TextView at R.id.tv into a VoteTypeViewHolder and clears it on unbind. unbind
 * throws if the binding was already cleared.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class VoteTypeViewHolder_ViewBinding implements Unbinder {
  private VoteTypeViewHolder target;

  public VoteTypeViewHolder_ViewBinding(VoteTypeViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if R.id.tv is absent under source or the view there is not a
    // TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VoteTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
