/*
 * Binds et_phone and tv_areaCode of LoginChoseActivity and sends clicks on the get-code button,
 * the area code label and the WeChat entry to its onClick. Each clickable view is kept in a field
 * so unbind can remove its listener. unbind also clears the activity's fields and runs the base
 * binding's unbind last.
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
 * Binds the login entry's phone fields and routes the get-code button, the area code and WeChat
 * login to onClick.
 */
public class LoginChoseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginChoseActivity target;

  private View btnGetCodeView;

  private View tvAreaCodeView;

  private View tvWechatView;

  public LoginChoseActivity_ViewBinding(LoginChoseActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginChoseActivity_ViewBinding(final LoginChoseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with IllegalStateException if et_phone is missing or is not an EditText.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_code, "method 'onClick'");
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_areaCode is looked up once and used twice: castView checks that it is a TextView for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_areaCode, "field 'tv_areaCode' and method 'onClick'");
    target.tv_areaCode = Utils.castView(view, R.id.tv_areaCode, "field 'tv_areaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginChoseActivity target = this.target;
    // A second unbind throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_areaCode = null;
    target.et_phone = null;

    // Listeners are removed because each one holds target, the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;

    super.unbind();
  }
}
