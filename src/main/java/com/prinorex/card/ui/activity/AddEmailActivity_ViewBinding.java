/*
 * Connects AddEmailActivity to its layout. It finds the two text fields and the send label by id,
 * stores them in the activity's fields, and attaches click listeners that suppress rapid repeats
 * and forward taps on the send and bind views to the activity's onClick. unbind reverses all of
 * this and may run only once.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class AddEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddEmailActivity target;

  private View tvSendView;

  private View tvBindView;

  public AddEmailActivity_ViewBinding(AddEmailActivity target) {
    // With no source view given, the window's decor view is searched, so any view in the whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddEmailActivity_ViewBinding(final AddEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // The send view is both a field and a click target, so it is looked up once, cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bind view gets only a click listener, with no field in the activity, so it is stored
    // just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onClick'");
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddEmailActivity target = this.target;
    // A second unbind fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;
    target.et_code = null;
    target.tv_send = null;

    // Detaching the listeners drops their references to the activity before the views themselves
    // are released.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;

    super.unbind();
  }
}
