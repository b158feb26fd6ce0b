/*
 * Keeps references to the views of one topic row so callers can fill the row without searching the
 * layout each time. The annotated fields are written by TopicViewHolder_ViewBinding, which is
 * constructed with this holder and its item view. Until that happens, every getter returns null.
 * The getters hand out the live views, so callers change the row directly, and the views stay
 * available only until that binding's unbind clears the fields.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;
import com.prinorex.card.video.MyJzvdStd;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicViewHolder extends BaseViewHolder{
    /**
     * The fields are package-private rather than private because the binding class in this package
     * assigns them directly. Making any of them private would break that assignment.
     */
    @BindView(R.id.tv_zhiding)
    TextView tv_zhiding;//置顶
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_topic_title)
    TextView tv_topic_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_like)
    ImageView iv_like;//点赞
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;//点赞
    @BindView(R.id.iv_comment)
    ImageView iv_comment;//评论
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;//评论数量
    /**
     * Typed as MyJzvdStd, so the view at R.id.jz_video in the layout must be that class or a
     * subclass, or binding throws.
     */
    @BindView(R.id.jz_video)
    MyJzvdStd jz_video;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_vote)
    LinearLayout ll_vote;
    @BindView(R.id.recyclerView_vote)
    RecyclerView recyclerView_vote;
    @BindView(R.id.btn_vote)
    Button btn_vote;//投票按钮
    @BindView(R.id.tv_read_num)
    TextView tv_read_num;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.iv_guanfang)
    ImageView iv_guanfang;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    /**
     * Like every getter here, this returns null before binding and after unbind.
     */
    public ImageView getIv_more() {
        return iv_more;
    }

    public CircleImageView getCiv() {
        return civ;
    }

    public TextView getTv_nickName() {
        return tv_nickName;
    }

    public ImageView getIv_guanfang() {
        return iv_guanfang;
    }

    public TextView getTv_select_num() {
        return tv_select_num;
    }

    public TextView getTv_read_num() {
        return tv_read_num;
    }

    public Button getBtn_vote() {
        return btn_vote;
    }

    public LinearLayout getLl_vote() {
        return ll_vote;
    }

    public RecyclerView getRecyclerView_vote() {
        return recyclerView_vote;
    }

    /**
     * Only passes the item view to BaseViewHolder. Nothing in this class fills the fields;
     * TopicViewHolder_ViewBinding does that.
     */
    public TopicViewHolder(View itemView) {
        super(itemView);
    }

    public MyJzvdStd getJz_video() {
        return jz_video;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getTv_zhiding() {
        return tv_zhiding;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public TextView getTv_topic_title() {
        return tv_topic_title;
    }

    public ImageView getIv_like() {
        return iv_like;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public ImageView getIv_comment() {
        return iv_comment;
    }

    public TextView getTv_like_num() {
        return tv_like_num;
    }

    public TextView getTv_comment_num() {
        return tv_comment_num;
    }
}
