package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Topic detail header: the views of DynamicDetalViewHolder plus the vote list and its button. The
 * binding class writes these fields directly, so they stay non-private and keep these names.
 */
public class TopicDetalViewHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_vote)
    LinearLayout ll_vote;
    @BindView(R.id.recyclerView_vote)
    RecyclerView recyclerView_vote;
    @BindView(R.id.btn_vote)
    Button btn_vote;//投票按钮
    @BindView(R.id.jz_video)
    JzvdStd jz_video;

    public TopicDetalViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public JzvdStd getJz_video() {
        return jz_video;
    }

    public LinearLayout getLl_vote() {
        return ll_vote;
    }

    public RecyclerView getRecyclerView_vote() {
        return recyclerView_vote;
    }

    public Button getBtn_vote() {
        return btn_vote;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public CircleImageView getCiv_head() {
        return civ_head;
    }

    public TextView getTv_nickName() {
        return tv_nickName;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public TextView getTv_follow() {
        return tv_follow;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public TextView getTv_content() {
        return tv_content;
    }
}
