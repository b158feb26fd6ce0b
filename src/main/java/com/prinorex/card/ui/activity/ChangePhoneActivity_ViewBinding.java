/*
 * Binds ChangePhoneActivity's phone field, get-code button and area-code text from a root view,
 * and sends clicks on the button and on the text to the activity's single onClick, which switches
 * on the view id. Without a root argument the window's decor view is searched. Each lookup is
 * required and throws when the id is missing or the type differs. unbind may be called once, and
 * it clears every reference it set.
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

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePhoneActivity target;

  private View btnGetCodeView;

  private View tvAreaCodeView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookup fails with an exception if et_phone is absent or not an EditText.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    // Debounced, so a quick second tap does not send a second code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One view serves as both the area-code field and a click source, hence the combined
    // description used in error messages.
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
    ChangePhoneActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_get_code = null;
    target.tv_areaCode = null;

    // Listeners are removed before the view references are dropped so no click reaches the
    // activity afterwards.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;

    super.unbind();
  }
}
