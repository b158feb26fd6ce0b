/*
 * Fills an OptionViewHolder's input field and delete icon from its item view and clears both in
 * unbind().
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class OptionViewHolder_ViewBinding implements Unbinder {
  private OptionViewHolder target;

  public OptionViewHolder_ViewBinding(OptionViewHolder target, View source) {
    this.target = target;

    // Throws if the view with id et is not an EditText or the view with id iv_delete is not an
    // ImageView.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call throws.
    this.target = null;

    target.et = null;
    target.iv_delete = null;
  }
}
