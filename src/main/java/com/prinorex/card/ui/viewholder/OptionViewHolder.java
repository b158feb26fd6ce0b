/*
 * Holds the text input and delete icon of one vote option row, both filled by
 * OptionViewHolder_ViewBinding.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

/**
 * One editable vote option row with its delete icon.
 */
public class OptionViewHolder extends BaseViewHolder {
    /**
     * Package-private so the binding class can assign it.
     */
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    public OptionViewHolder(View itemView) {
        super(itemView);
    }

    public EditText getEt() {
        return et;
    }

    /**
     * Returns null after the binding's unbind() has run.
     */
    public ImageView getIv_delete() {
        return iv_delete;
    }
}
