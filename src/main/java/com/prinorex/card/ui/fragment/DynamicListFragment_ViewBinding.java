/*
 * Fills DynamicListFragment's four view fields from the fragment's inflated view and clears them
 * on unbind. Unlike the activity bindings, it implements Unbinder directly with no base binding to
 * chain to. Without a window constructor, the fragment must supply the source view itself. Each
 * required lookup throws IllegalStateException when an id is missing, and a second unbind throws
 * as well because target is already null.
 */
package com.prinorex.card.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinorex.card.R;

/**
 * Binds the fragment's required views and clears them again on unbind.
 */
public class DynamicListFragment_ViewBinding implements Unbinder {
    private DynamicListFragment target;

    public DynamicListFragment_ViewBinding(DynamicListFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    }

    @Override
    public void unbind() {
        DynamicListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.ll_nodata = null;
        target.tv_nodata = null;
    }
}
