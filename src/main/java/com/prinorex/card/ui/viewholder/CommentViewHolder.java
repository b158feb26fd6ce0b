/*
 * Holds the nickname and content text views of a comment row, assigned by ButterKnife and exposed
 * through getters.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

public class CommentViewHolder  extends BaseViewHolder {
    public CommentViewHolder(@NonNull View itemView) {
        super(itemView);
    }
    public TextView getTv_nickName() {
        return tv_nickName;
    }

    /**
     * Null until a binding assigns it, and null again after unbind.
     */
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;

    public TextView getTv_content() {
        return tv_content;
    }

    @BindView(R.id.tv_content)
    TextView tv_content;


}
