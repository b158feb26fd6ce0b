/*
 * Fills TopicAboutActivity's refresh layout, list and no-data fields after the base binding has
 * filled BaseActivity's fields. It searches the window's decor view unless a source view is given.
 * unbind nulls these fields and then releases the base. Once they are null, TopicAboutActivity's
 * showList and showError return early, so a late server reply does not touch the layout.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

/**
 * Binds the list views of TopicAboutActivity on top of the base bindings.
 */
public class TopicAboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicAboutActivity target;

  public TopicAboutActivity_ViewBinding(TopicAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicAboutActivity_ViewBinding(TopicAboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopicAboutActivity target = this.target;
    // Calling unbind twice throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ll_nodata = null;

    super.unbind();
  }
}
