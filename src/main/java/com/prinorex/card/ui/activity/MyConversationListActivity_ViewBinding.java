/*
 * Binds the conversation-list screen's views after the base bindings: it finds the system-message
 * row and the unread dot in the given root, stores them in the activity's fields and routes row
 * clicks to the activity's onClick. unbind reverses this and then lets the base class release its
 * own bindings.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyConversationListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyConversationListActivity target;

    private View llSystemMessageView;

    public MyConversationListActivity_ViewBinding(MyConversationListActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyConversationListActivity_ViewBinding(final MyConversationListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_system_message, "field 'll_system_message' and method 'onClick'");
        target.ll_system_message = Utils.castView(view, R.id.ll_system_message, "field 'll_system_message'", LinearLayout.class);
        llSystemMessageView = view;
        // The debouncing listener drops a click that follows the previous one too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.cir_unread_point = Utils.findRequiredViewAsType(source, R.id.cir_unread_point, "field 'cir_unread_point'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        MyConversationListActivity target = this.target;
        // A second unbind throws; clearing target first marks the bindings as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_system_message = null;
        target.cir_unread_point = null;

        llSystemMessageView.setOnClickListener(null);
        llSystemMessageView = null;

        super.unbind();
    }
}
