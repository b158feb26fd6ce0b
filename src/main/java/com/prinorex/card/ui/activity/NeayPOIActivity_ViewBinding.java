/*
 * Binds the place-picker screen's refresh layout, list, search box, cancel text and delete icon
 * from the given root into the activity's fields after the base bindings, and clears all five in
 * unbind before the base bindings are released.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class NeayPOIActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NeayPOIActivity target;

    public NeayPOIActivity_ViewBinding(NeayPOIActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NeayPOIActivity_ViewBinding(NeayPOIActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws an IllegalStateException if the id is missing or the view
        // has another type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    }

    @Override
    public void unbind() {
        NeayPOIActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.et = null;
        target.tv_cancel = null;
        target.iv_delete = null;

        super.unbind();
    }
}
