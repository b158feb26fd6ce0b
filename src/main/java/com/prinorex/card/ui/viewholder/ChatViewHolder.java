/*
 * Holds four views of a chat row: avatar, nickname, message text and time. ButterKnife assigns
 * them from the row view, and an adapter reads them through the getters. No state is kept beyond
 * these references.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatViewHolder extends BaseViewHolder {
    public CircleImageView getCiv_head() {
        return civ_head;
    }

    public TextView getTv_nickName() {
        return tv_nickName;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    /**
     * Package-private so the binding class can assign it without reflection.
     */
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;

    public ChatViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
