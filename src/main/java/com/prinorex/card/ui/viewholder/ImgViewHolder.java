/*
 * A grid cell holder whose one ImageView is handed out through getIv().
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

/**
 * One picture of an image grid (item_img).
 */
public class ImgViewHolder extends BaseViewHolder {
    /**
     * Package-private so ImgViewHolder_ViewBinding can assign it.
     */
    @BindView(R.id.iv)
    ImageView iv;

    public ImageView getIv() {
        return iv;
    }

    public ImgViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
