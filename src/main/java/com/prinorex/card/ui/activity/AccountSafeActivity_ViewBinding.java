/*
 * Wires three rows of AccountSafeActivity's layout to its onClick after the base bindings are
 * made, and undoes this in unbind. Each row is looked up under the given root, kept in a field and
 * given a debouncing listener that passes the clicked view on. unbind detaches those listeners,
 * drops the rows and then lets the base binding clear its own part.
 */
package com.prinorex.card.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

/**
 * Routes the account and security rows to onClick.
 */
public class AccountSafeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountSafeActivity target;

  private View tvChangePhoneView;

  private View tvEmailView;

  private View tvCancelAccountView;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The window's decor view is the lookup root, so the layout must already be set on the
    // activity before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming onClick if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onClick'");
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "method 'onClick'");
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'onClick'");
    tvCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvCancelAccountView.setOnClickListener(null);
    tvCancelAccountView = null;

    super.unbind();
  }
}
