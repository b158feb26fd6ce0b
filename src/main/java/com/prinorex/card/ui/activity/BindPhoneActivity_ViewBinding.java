/*
 * Connects BindPhoneActivity to its layout. It finds the phone field, the get-code button and the
 * area-code label by id and assigns them into the activity's fields. Both the button and the label
 * get click listeners that suppress rapid repeats and forward to the activity's onClick. unbind
 * clears the fields and listeners and refuses to run twice.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  private View btnGetCodeView;

  private View tvAreaCodeView;

  /**
   * With no source view given, the window's decor view is searched for the views.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    // One lookup serves both the button field and its click listener, and the view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The area label is handled the same way. Its tap ends up in onClick, which opens the spinner.
    view = Utils.findRequiredView(source, R.id.tv_areaCode, "field 'tv_areaCode' and method 'onClick'");
    target.tv_areaCode = Utils.castView(view, R.id.tv_areaCode, "field 'tv_areaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target becomes null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_get_code = null;
    target.tv_areaCode = null;

    // The listeners are removed before the stored views are dropped, so the views no longer hold
    // the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;

    super.unbind();
  }
}
