/*
 * Fills a PoiViewHolder's name and description fields from its item view and clears them in
 * unbind().
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class PoiViewHolder_ViewBinding implements Unbinder {
  private PoiViewHolder target;

  public PoiViewHolder_ViewBinding(PoiViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here, and the message names the field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiViewHolder target = this.target;
    // Makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_desc = null;
  }
}
