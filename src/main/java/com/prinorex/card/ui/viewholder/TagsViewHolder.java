/*
 * Holds a chip's text view and delete icon and hands them out through two getters.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

/**
 * One picked tag or friend chip with its delete icon.
 */
public class TagsViewHolder extends BaseViewHolder {
    /**
     * Annotated for binding and package-private, so a binding class in this package can assign it.
     */
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    public TagsViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getTv() {
        return tv;
    }

    public ImageView getIv_delete() {
        return iv_delete;
    }
}
