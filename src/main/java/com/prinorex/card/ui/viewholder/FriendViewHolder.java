/*
 * A row holder for a followed user, whose two view fields are filled and cleared by
 * FriendViewHolder_ViewBinding.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One followed user row: head image and nickname.
 */
public class FriendViewHolder extends BaseViewHolder {
    /**
     * Package-private so the binding class in this package can assign it.
     */
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;

    public FriendViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns null after the binding's unbind() has run.
     */
    public CircleImageView getCiv_head() {
        return civ_head;
    }

    public TextView getTv_nickName() {
        return tv_nickName;
    }
}
