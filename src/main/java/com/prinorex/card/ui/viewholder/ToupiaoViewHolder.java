/*
 * Keeps the three views of one option row (a label, a number and a ProgressBar).
 * ToupiaoViewHolder_ViewBinding assigns these fields directly, which is why they stay
 * package-private, and they read null until that binding runs.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

public class ToupiaoViewHolder extends BaseViewHolder{
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_option)
    TextView tv_option;
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getTv_option() {
        return tv_option;
    }

    public TextView getTv_num() {
        return tv_num;
    }

    public ToupiaoViewHolder(View itemView) {
        super(itemView);
    }
}
