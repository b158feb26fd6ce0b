/*
 * Holds the avatar, name and follow views of one user row and exposes them through getters.
 * UserViewHolder_ViewBinding assigns the package-private fields; before that, and after its
 * unbind, each getter returns null.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserViewHolder extends BaseViewHolder{
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;

    public UserViewHolder(View itemView) {
        super(itemView);
    }

    public CircleImageView getCiv_head() {
        return civ_head;
    }

    public TextView getTv_name() {
        return tv_name;
    }

    public TextView getTv_follow() {
        return tv_follow;
    }
}
