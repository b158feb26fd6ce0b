/*
 * Looks up the avatar, name and remove views in the source view and stores them in the holder.
 * unbind drops those references and the holder reference so the views can be released.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlackListViewHolder_ViewBinding implements Unbinder {
  private BlackListViewHolder target;

  public BlackListViewHolder_ViewBinding(BlackListViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CircleImageView.
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call trips the null check above.
    this.target = null;

    target.civ = null;
    target.tv_username = null;
    target.tv_remove = null;
  }
}
