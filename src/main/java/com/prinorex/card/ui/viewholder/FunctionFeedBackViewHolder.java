package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

/**
 * One option row of item_function_feedback, for function feedback items and report reasons.
 */
public class FunctionFeedBackViewHolder extends BaseViewHolder {
    @BindView(R.id.tv)
    TextView tv;

    public TextView getTv() {
        return tv;
    }

    public FunctionFeedBackViewHolder(View itemView) {
        super(itemView);
    }
}
