/*
 * ButterKnife binding for TagsViewHolder: the constructor finds the text view and the delete icon
 * in the row view and stores them in the holder's fields, and unbind() clears those fields once.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class TagsViewHolder_ViewBinding implements Unbinder {
  private TagsViewHolder target;

  public TagsViewHolder_ViewBinding(TagsViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagsViewHolder target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.iv_delete = null;
  }
}
