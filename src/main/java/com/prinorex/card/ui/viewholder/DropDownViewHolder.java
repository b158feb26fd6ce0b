/*
 * Holds the single text view of a drop-down row, bound by ButterKnife and read through getTv.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

public class DropDownViewHolder extends BaseViewHolder {
    public DropDownViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public TextView getTv() {
        return tv;
    }

    @BindView(R.id.tv)
    TextView tv;

}
