/*
 * Resolves the three views of a ToupiaoViewHolder from its row and writes them into the holder's
 * fields. unbind releases them and can be called only once per binding.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class ToupiaoViewHolder_ViewBinding implements Unbinder {
  private ToupiaoViewHolder target;

  public ToupiaoViewHolder_ViewBinding(ToupiaoViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if a required id is missing or its
    // view has another class.
    target.tv_option = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tv_option'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ToupiaoViewHolder target = this.target;
    // A repeated unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_option = null;
    target.tv_num = null;
    target.progressBar = null;
  }
}
