/*
 * Holds the three text views of a system notice row. NoticeViewHolder_ViewBinding fills them, and
 * the getters hand them out.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

/**
 * One system notice row: its title, content and time.
 */
public class NoticeViewHolder extends BaseViewHolder {
    /**
     * Package-private so the binding class in this package can set and clear these fields.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;

    public NoticeViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public TextView getTv_time() {
        return tv_time;
    }
}
