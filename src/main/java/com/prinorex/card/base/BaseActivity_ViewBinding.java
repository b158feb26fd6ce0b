/*
 * ButterKnife binding for BaseActivity: it fills the three optional header view fields from a view
 * tree and sets them back to null on unbind.
 */
package com.prinorex.card.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no source view given, the lookup runs against the window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // An optional lookup yields null, not an error, when the layout has no view with this id.
    target.iv_back = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findOptionalViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // Because target is cleared on the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_title_right = null;
  }
}
