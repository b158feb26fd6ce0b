/*
 * Wires SettingActivity's views for ButterKnife. It fills the activity's three display fields and
 * attaches a debounced click listener to ten rows, all of which call the same onClick, and unbind
 * undoes all of it. It must be built after the layout is set, because every lookup is required and
 * fails when the id is absent. The row views are kept here only so unbind can detach their
 * listeners; the activity never sees them.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the settings screen's profile row and cache label, and routes every settings row to onClick.
 */
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; once it is null the binding is spent.
   */
  private SettingActivity target;

  private View llUserView;

  private View llBlacklistView;

  private View llClearTheCacheView;

  private View llAgreementView;

  private View llPrivateView;

  private View llAboutUsView;

  private View llFeedbackView;

  private View llAccountSafeView;

  private View llCommonSettingView;

  private View tvLogoutView;

  /**
   * Binds against the whole window, so the ids can sit anywhere in the activity's layout.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base binding fills the fields BaseActivity declares before this subclass adds its own.
    super(target, source);

    this.target = target;

    // A required lookup throws an IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    View view;
    // Every row shares onClick, which gets the clicked view and must tell the rows apart by its
    // id. The debouncing listener drops further clicks until the main thread has run once more
    // after the first, so a quick double tap is handled once.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blacklist, "method 'onClick'");
    llBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_the_cache, "method 'onClick'");
    llClearTheCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onClick'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onClick'");
    llPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "method 'onClick'");
    llAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_setting, "method 'onClick'");
    llCommonSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are null after this, so code that runs later in the activity must
    // check them before using them.
    target.civ_head = null;
    target.tv_nickName = null;
    target.tv_cache_size = null;

    // Each listener is detached before its view reference is dropped, since the anonymous
    // listeners hold the activity.
    llUserView.setOnClickListener(null);
    llUserView = null;
    llBlacklistView.setOnClickListener(null);
    llBlacklistView = null;
    llClearTheCacheView.setOnClickListener(null);
    llClearTheCacheView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    llPrivateView.setOnClickListener(null);
    llPrivateView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llAccountSafeView.setOnClickListener(null);
    llAccountSafeView = null;
    llCommonSettingView.setOnClickListener(null);
    llCommonSettingView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;

    // The base bindings are released last, the reverse of the order in which they were made.
    super.unbind();
  }
}
