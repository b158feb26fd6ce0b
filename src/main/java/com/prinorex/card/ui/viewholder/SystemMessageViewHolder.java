package com.prinorex.card.ui.viewholder;

import android.view.View;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The entry row to the system notices, with its unread dot.
 */
public class SystemMessageViewHolder extends BaseViewHolder {
    @BindView(R.id.cir_unread_point)
    CircleImageView cir_unread_point;

    public SystemMessageViewHolder(View itemView) {
        super(itemView);
    }

    public CircleImageView getCir_unread_point() {
        return cir_unread_point;
    }
}
