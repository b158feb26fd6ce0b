/*
 * Adds to the base tab-layout binding a click handler on btn_publish that forwards to
 * TopicTabFragment.onClick. Butter Knife's DebouncingOnClickListener drops repeated clicks that
 * come too close together. unbind removes the listener and drops this class's own references
 * before the base class clears its own, and a second unbind throws.
 */
package com.prinorex.card.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment_ViewBinding;

public class TopicTabFragment_ViewBinding extends BaseTablayoutFragment_ViewBinding {
    private TopicTabFragment target;

    private View btnPublish;

    public TopicTabFragment_ViewBinding(final TopicTabFragment target, View source) {
        super(target, source);
        this.target = target;

        View viewForOnClick;
        viewForOnClick = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
        btnPublish = viewForOnClick;
        viewForOnClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // button.
        btnPublish.setOnClickListener(null);
        btnPublish = null;

        super.unbind();
    }
}
