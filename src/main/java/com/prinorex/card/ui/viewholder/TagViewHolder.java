/*
 * Holds the one text view of a tag search row, assigned by TagViewHolder_ViewBinding and read
 * through getTv_tag().
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

/**
 * One tag row of the tag search list.
 */
public class TagViewHolder extends BaseViewHolder {
    /**
     * Package-private for the binding class.
     */
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    public TagViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getTv_tag() {
        return tv_tag;
    }
}
