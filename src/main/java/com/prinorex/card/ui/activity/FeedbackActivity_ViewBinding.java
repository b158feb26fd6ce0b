/*
 * Binds et_content of FeedbackActivity and makes btn_commit call its onClick, on top of the base
 * bindings. unbind clears the field, detaches the listener and then lets the base part unbind.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

/**
 * Binds the feedback text and routes the commit button to onClick.
 */
public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  private View btnCommitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener captures it.
   */
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field is nulled first, so the activity keeps no view from this layout.
    target.et_content = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    super.unbind();
  }
}
