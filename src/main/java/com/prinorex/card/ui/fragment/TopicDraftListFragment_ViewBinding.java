/*
 * Connects a TopicDraftListFragment to its view. The constructor finds the refresh layout and the
 * grid by id and stores them in the fragment's fields. unbind() clears both and forgets the
 * target.
 */
package com.prinorex.card.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinorex.card.R;

public class TopicDraftListFragment_ViewBinding implements Unbinder {
  private TopicDraftListFragment target;

  public TopicDraftListFragment_ViewBinding(TopicDraftListFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here, with the quoted field name in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicDraftListFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
