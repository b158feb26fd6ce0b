/*
 * Holds a single TextView for one row. VoteTypeViewHolder_ViewBinding fills it, and getTv returns
 * null until then.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

public class VoteTypeViewHolder extends BaseViewHolder{
    @BindView(R.id.tv)
    TextView tv;
    public TextView getTv() {
        return tv;
    }

    public VoteTypeViewHolder(View itemView) {
        super(itemView);
    }
}
