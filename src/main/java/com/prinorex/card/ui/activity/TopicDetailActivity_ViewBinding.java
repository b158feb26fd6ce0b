/*
 * Binds TopicDetailActivity's layout views and click handler to views found under a root view, and
 * releases them in unbind. The constructor casts each required view into the target's fields and
 * sends clicks on the three clickable views to the target's onClick. unbind nulls those fields and
 * removes the listeners, and it may run only once.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class TopicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicDetailActivity target;

    private View ivRightView;
    private View ivPicView;
    private View rlBottomView;

    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        // Uses the window's decor view as the root, so views are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail with an exception when the id is missing or the view has another
        // type, so a layout change shows up when the screen opens.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        // The view is kept so that unbind can remove its listener later.
        ivRightView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, and all three listeners hand the
        // view to the same onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'onClick'");
        target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onClick'");
        target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        rlBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TopicDetailActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.iv_right = null;
        target.iv_pic = null;
        target.rl_bottom = null;
        // Removing the listeners drops their hold on the target activity once the bindings are
        // gone.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        rlBottomView.setOnClickListener(null);
        rlBottomView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
