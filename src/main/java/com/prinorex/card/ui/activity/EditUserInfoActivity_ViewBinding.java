/*
 * Fills the four profile TextViews, ll_city and civ_head of EditUserInfoActivity, and sends clicks
 * on five views to its onClicl; unbind reverses both. The base binding runs first in the
 * constructor and last in unbind, so the subclass part is set up after it and torn down before it.
 * A view that is both a field and a click target is looked up once and used for both.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the profile fields of the edit screen and routes its rows and avatar to onClicl.
 */
public class EditUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditUserInfoActivity target;

  private View llNickNameView;

  private View llSexView;

  private View llBirthdayView;

  private View llCityView;

  private View civHeadView;

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType fails with IllegalStateException if the id is absent or the view
    // is not a TextView.
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    View view;
    // The nickname, sex and birthday rows are kept only so their listeners can be removed later;
    // the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_nickName, "method 'onClicl'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClicl'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClicl'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
    // One lookup serves both roles: castView checks that the view is a LinearLayout before storing
    // it, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'll_city' and method 'onClicl'");
    target.ll_city = Utils.castView(view, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'onClicl'");
    // The avatar must be a CircleImageView, or the cast fails with IllegalStateException.
    target.civ_head = Utils.castView(view, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    civHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners, so after unbind the activity holds
    // no views from this layout.
    target.civ_head = null;
    target.tv_nickName = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_city = null;
    target.ll_city = null;

    // Each listener holds the activity through target, so it is removed from its view before the
    // view reference is dropped.
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    civHeadView.setOnClickListener(null);
    civHeadView = null;

    super.unbind();
  }
}
