/*
 * View holder base that runs ButterKnife on construction, so the @BindView fields of a subclass
 * are filled from the item view.
 */
package com.prinorex.card.base;

import android.view.View;

import butterknife.ButterKnife;

import com.jason.jlibrary.base.BaseMVPViewHolder;

public class BaseViewHolder extends BaseMVPViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
