/*
 * Connects ChangeNickNameActivity to its layout. It finds the text field, the clear icon and the
 * error row with its text by id and assigns them into the activity's fields. The clear icon and
 * the title bar's right view get click listeners that suppress rapid repeats and forward to
 * onClick. unbind clears every field and listener and may run only once.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class ChangeNickNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeNickNameActivity target;

  private View ivDeleteView;

  private View tvTitleRightView;

  /**
   * With no source view given, the window's decor view is searched, which also reaches the title
   * bar's right view.
   */
  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    View view;
    // The clear icon is both a field and a click target, so its view is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_err = Utils.findRequiredViewAsType(source, R.id.ll_err, "field 'll_err'", LinearLayout.class);
    target.tv_err = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tv_err'", TextView.class);
    // The title-right view has no field in the activity. It is stored only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNickNameActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.iv_delete = null;
    target.ll_err = null;
    target.tv_err = null;

    // The listeners are detached before their views are released, so neither view keeps the
    // activity reachable.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;

    super.unbind();
  }
}
