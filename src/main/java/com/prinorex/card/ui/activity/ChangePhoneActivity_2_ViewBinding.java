/*
 * Binds ChangePhoneActivity_2's phone field, get-code button and area-code text from a root view,
 * and routes clicks on the button and the text to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. The clickable views are kept so unbind
 * can detach their listeners. unbind works once: it clears target first, then nulls the fields and
 * listeners, then calls the superclass unbind.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class ChangePhoneActivity_2_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePhoneActivity_2 target;

  private View btnGetCodeView;

  private View tvAreaCodeView;

  @UiThread
  public ChangePhoneActivity_2_ViewBinding(ChangePhoneActivity_2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_2_ViewBinding(final ChangePhoneActivity_2 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view with this id exists or it is not an EditText, so layout changes surface at
    // bind time.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap
    // triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ChangePhoneActivity_2 target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_get_code = null;
    target.tv_areaCode = null;

    // Detaching listeners stops the views from calling back into the released activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;

    super.unbind();
  }
}
