/*
 * Binds tv_phone and et_code of InputVcodeActivity and sends clicks on tv_send and btn_commit to
 * its onClick, on top of the base bindings. unbind reverses this: the fields first, then the
 * listeners, then the base part.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

/**
 * Binds the code entry fields and routes resend and submit to onClick.
 */
public class InputVcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputVcodeActivity target;

  private View tvSendView;

  private View btnCommitView;

  public InputVcodeActivity_ViewBinding(InputVcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputVcodeActivity_ViewBinding(final InputVcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups fail with IllegalStateException if the id is missing or the view has the wrong
    // type.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    // Resend and submit share one onClick, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputVcodeActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.et_code = null;

    // Each listener holds target, so it is removed before the view reference is dropped.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    super.unbind();
  }
}
