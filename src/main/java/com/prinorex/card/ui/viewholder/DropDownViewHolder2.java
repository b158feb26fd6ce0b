/*
 * Holds two EditText views of a row, et and btn_commit, which ButterKnife assigns and the getters
 * expose.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

public class DropDownViewHolder2 extends BaseViewHolder {
    @BindView(R.id.et)
    EditText et ;
    /**
     * Declared as EditText, so the view under R.id.btn_commit must be an EditText for binding to
     * succeed.
     */
    @BindView(R.id.btn_commit)
    EditText btn_commit ;

    public EditText getEt() {
        return et;
    }

    public EditText getBtn_commit() {
        return btn_commit;
    }

    public DropDownViewHolder2(@NonNull View itemView) {
        super(itemView);
    }
}
