/*
 * Binds PublishTopicActivity's et_title and et_content fields and routes btn_caogao and
 * btn_publish to its onClick through debounced listeners. It keeps those two views so unbind can
 * detach them. unbind runs once: it nulls target as a used-up marker, clears the fields and
 * listeners, then calls the base unbind.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class PublishTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishTopicActivity target;

  private View btnCaogaoView;

  private View btnPublishView;

  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishTopicActivity_ViewBinding(final PublishTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // These buttons are looked up for clicks only; a missing id throws here, naming the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.btn_caogao, "method 'onClick'");
    btnCaogaoView = view;
    btnCaogaoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    btnPublishView = view;
    btnPublishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishTopicActivity target = this.target;
    // this.target doubles as a bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_content = null;

    btnCaogaoView.setOnClickListener(null);
    btnCaogaoView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    super.unbind();
  }
}
