/*
 * Extends the base tab-layout binding. The base class binds its own views first, and this class
 * then routes btn_publish clicks to LikeTabFragment.onClick. unbind detaches that listener before
 * the base class clears its bindings.
 */
package com.prinorex.card.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment_ViewBinding;

public class LikeTabFragment_ViewBinding extends BaseTablayoutFragment_ViewBinding {
  private LikeTabFragment target;

  private View btnPublishView;

  public LikeTabFragment_ViewBinding(LikeTabFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    btnPublishView = view;
    // The anonymous listener uses the constructor parameter, so clicks still reach the fragment
    // after the field is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed so the button no longer holds a reference to the fragment.
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    super.unbind();
  }
}
