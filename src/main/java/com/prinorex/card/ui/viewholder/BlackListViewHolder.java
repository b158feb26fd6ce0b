/*
 * Holds the avatar, user name and remove label views of one row. ButterKnife fills them from the
 * row view, and an adapter reads them through the getters.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlackListViewHolder extends BaseViewHolder {
    public CircleImageView getCiv() {
        return civ;
    }

    public TextView getTv_username() {
        return tv_username;
    }

    public TextView getTv_remove() {
        return tv_remove;
    }

    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_username)
    TextView tv_username ;
    @BindView(R.id.tv_remove)
    TextView tv_remove ;

    public BlackListViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
