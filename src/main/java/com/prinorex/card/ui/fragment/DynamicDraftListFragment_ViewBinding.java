/*
 * Binds the two views of DynamicDraftListFragment: the constructor looks up smartRefreshLayout and
 * recyclerView in the source view by id and assigns them to the target's fields, failing if either
 * is missing or of the wrong type. unbind nulls those fields and the target, and a second unbind
 * throws.
 */
package com.prinorex.card.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinorex.card.R;

public class DynamicDraftListFragment_ViewBinding implements Unbinder {
  private DynamicDraftListFragment target;

  public DynamicDraftListFragment_ViewBinding(DynamicDraftListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicDraftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
