/*
 * Fills et and btn_commit from the source view on construction and sets both to null in unbind,
 * which may be called only once.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class DropDownViewHolder2_ViewBinding implements Unbinder {
  private DropDownViewHolder2 target;

  public DropDownViewHolder2_ViewBinding(DropDownViewHolder2 target, View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // Throws unless the view with id btn_commit is an EditText or a subclass of it.
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", EditText.class);
  }

  @Override
  public void unbind() {
    DropDownViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.btn_commit = null;
  }
}
