/*
 * Binds the RecyclerView of FunctionFeedBackActivity and sends clicks on btn_commit to its
 * onClick. unbind undoes both before the base binding unbinds.
 */
package com.prinorex.card.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

/**
 * Binds the function list and routes the commit button to onClick.
 */
public class FunctionFeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FunctionFeedBackActivity target;

  private View btnCommitView;

  public FunctionFeedBackActivity_ViewBinding(FunctionFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FunctionFeedBackActivity_ViewBinding(final FunctionFeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with IllegalStateException if recyclerView is missing or is not a RecyclerView, before
    // any listener is set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    // The listener captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FunctionFeedBackActivity target = this.target;
    // A second unbind throws instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The listener is detached so the button no longer reaches the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    super.unbind();
  }
}
