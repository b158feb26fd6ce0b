/*
 * Holds the ten views of a reply row and hands each one out through a getter.
 * ReplyViewHolder_ViewBinding assigns the package-private fields from the item view and sets them
 * to null on unbind, after which every getter returns null. The holder itself sets no text or
 * images.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Reply row under a comment (item_sub_comment): avatar, replier and replied-to names, content,
 * image, like icon and count, time, reply text and the "more replies" row.
 */
public class ReplyViewHolder extends BaseViewHolder {
    /**
     * Each field name matches the R.id value the binding looks up, one field per id.
     */
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_nickName2)
    TextView tv_nickName2;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_replay)
    TextView tv_replay;
    @BindView(R.id.tv_more)
    TextView tv_more;

    public CircleImageView getCiv_head() {
        return civ_head;
    }

    public TextView getTv_nickName() {
        return tv_nickName;
    }

    public TextView getTv_nickName2() {
        return tv_nickName2;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public ImageView getIv_comment() {
        return iv_comment;
    }

    public ImageView getIv_zan() {
        return iv_zan;
    }

    public TextView getTv_zan() {
        return tv_zan;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public TextView getTv_replay() {
        return tv_replay;
    }

    public TextView getTv_more() {
        return tv_more;
    }

    /**
     * The item view must not be null, since the binding's lookups all search within it.
     */
    public ReplyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
