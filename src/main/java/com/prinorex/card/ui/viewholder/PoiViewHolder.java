/*
 * Holds the name and description text views of one place row; PoiViewHolder_ViewBinding sets them.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

/**
 * One nearby place row: its name and its address line.
 */
public class PoiViewHolder extends BaseViewHolder {
    /**
     * Package-private so the binding class can assign it.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    public PoiViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns null after the binding's unbind() has run.
     */
    public TextView getTv_name() {
        return tv_name;
    }

    public TextView getTv_desc() {
        return tv_desc;
    }
}
