/*
 * Holds the delete and add image views of one list row, so an adapter can reach them through the
 * getters once ButterKnife has filled the fields.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

public class AddImgVIewHolder extends BaseViewHolder {
    public ImageView getIv_delete() {
        return iv_delete;
    }

    public ImageView getIv_add() {
        return iv_add;
    }

    /**
     * Package-private so the binding class in this package can assign it directly.
     */
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    public AddImgVIewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
