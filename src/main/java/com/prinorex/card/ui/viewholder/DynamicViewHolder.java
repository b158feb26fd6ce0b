/*
 * Holds the views of one feed post row: avatar, nickname, time, topic title, an image banner, a
 * video player, location, read count, like, more and block icons, an official badge, comment
 * counts, an inline comment list and a nested RecyclerView. The fields are package-private so
 * ButterKnife can assign them by id, and the getters give an adapter access to them. No state
 * lives here beyond these view references, so values an adapter sets on these views stay in place
 * when the holder is recycled.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;
import com.zhpan.bannerview.BannerViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicViewHolder extends BaseViewHolder  {
    /**
     * An image banner whose pages and adapter are supplied by callers through getBanner.
     */
    @BindView(R.id.banner)
    BannerViewPager banner;
    @BindView(R.id.civ)
    CircleImageView civ ;
    public ImageView getIv_pingbi() {
        return iv_pingbi;
    }

    @BindView(R.id.iv_pingbi)
    ImageView iv_pingbi ;
    public ImageView getIv_guanfang() {
        return iv_guanfang;
    }
    @BindView(R.id.iv_guanfang)
    ImageView iv_guanfang;


    public TextView getTv_read_num() {
        return tv_read_num;
    }

    @BindView(R.id.tv_read_num)
    TextView tv_read_num ;

    public ImageView getIv_more() {
        return iv_more;
    }

    public ImageView getIv_zan() {
        return iv_zan;
    }

    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    public LinearLayout getLl_location() {
        return ll_location;
    }

    public TextView getTv_location() {
        return tv_location;
    }

    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    public LinearLayout getLl_comment_list() {
        return ll_comment_list;
    }

    /**
     * ll_comment_list and ll_comment are bound from different ids and are separate containers.
     */
    @BindView(R.id.ll_comment_list)
    LinearLayout ll_comment_list;
    public TextView getTv_comment_num_all() {
        return tv_comment_num_all;
    }

    @BindView(R.id.tv_comment_num_all)
    TextView tv_comment_num_all;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    public DynamicViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public TextView getTv_comment_num() {
        return tv_comment_num;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getTv_all() {
        return tv_all;
    }

    public LinearLayout getLl_comment() {
        return ll_comment;
    }

    public JzvdStd getJz_video() {
        return jz_video;
    }

    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    /**
     * A video player view, whose playback setup is left to callers through getJz_video.
     */
    @BindView(R.id.jz_video)
    JzvdStd jz_video ;
    public CircleImageView getCiv() {
        return civ;
    }

    public TextView getTv_nickName() {
        return tv_nickName;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public TextView getTv_topic_title() {
        return tv_topic_title;
    }

    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_topic_title)
    TextView tv_topic_title;


    public BannerViewPager getBanner() {
        return banner;
    }

}
