/*
 * Looks up frameLayout by id in the source view, which is the window's decor view by default, and
 * stores it in the DynamicListActivity. unbind nulls both the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class DynamicListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicListActivity target;

  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicListActivity_ViewBinding(DynamicListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DynamicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;

    super.unbind();
  }
}
