/*
 * Holds the avatar, text and image views of one row for callers to fill through its getters. The
 * package-private fields are assigned by ZanViewHolder_ViewBinding; until it runs, and after its
 * unbind, every getter returns null.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZanViewHolder extends BaseViewHolder{

    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Only hands the item view to BaseViewHolder; no field is set here.
     */
    public ZanViewHolder(View itemView) {
        super(itemView);
    }

    public CircleImageView getCiv_head() {
        return civ_head;
    }

    public TextView getTv_nickName() {
        return tv_nickName;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public ImageView getIv() {
        return iv;
    }
}
