/*
 * Binds the follow-list screen's refresh layout, list and search box from the given root into the
 * activity's fields after the base bindings, and clears them again in unbind.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class MyFollowUsersActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyFollowUsersActivity target;

    public MyFollowUsersActivity_ViewBinding(MyFollowUsersActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set; a
        // missing id makes the required lookups throw an IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public MyFollowUsersActivity_ViewBinding(MyFollowUsersActivity target, View source) {
        super(target, source);

        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    }

    @Override
    public void unbind() {
        MyFollowUsersActivity target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.et = null;

        super.unbind();
    }
}
