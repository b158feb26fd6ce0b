/*
 * Holds the views of one comment row: avatar, nickname, text, like icon and count, time, reply
 * label, a comment icon and a nested RecyclerView. ButterKnife assigns each field by id from the
 * row view, and an adapter reads them through the getters to fill the row and attach listeners. No
 * other state is kept, so whatever the adapter last set on these views stays in place when the
 * holder is recycled.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewHolder2 extends BaseViewHolder {
    @BindView(R.id.civ_head)
    CircleImageView civ_head ;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName ;
    @BindView(R.id.tv_content)
    TextView tv_content ;
    @BindView(R.id.iv_zan)
    ImageView iv_zan ;
    @BindView(R.id.tv_zan)
    TextView tv_zan ;
    @BindView(R.id.tv_time)
    TextView tv_time ;
    @BindView(R.id.tv_replay)
    TextView tv_replay ;
    /**
     * The nested list is a child view of this row, and this class sets no adapter or layout
     * manager on it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView ;
    @BindView(R.id.iv_comment)
    ImageView iv_comment ;

    public ImageView getIv_comment() {
        return iv_comment;
    }

    public TextView getTv_replay() {
        return tv_replay;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public TextView getTv_nickName() {
        return tv_nickName;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public CircleImageView getCiv_head() {
        return civ_head;
    }

    public ImageView getIv_zan() {
        return iv_zan;
    }

    public TextView getTv_zan() {
        return tv_zan;
    }

    public CommentViewHolder2(@NonNull View itemView) {
        super(itemView);
    }
}
