/*
 * Binds a post-detail list in which a DynamicBean entry is shown as the post row and CommentBean
 * entries as comment rows, each with its own holder and layout. The post row shows the author, the
 * text, a follow button and either an image grid or a video player. Each comment row shows likes
 * and a nested ReplyAdapter. Follow, like and reply taps each build a presenter whose callback
 * target is the click listener itself, and the success callbacks change the bean in place and then
 * rebind the affected rows. The post id given to setDynamic_id is passed to reply rows and sent
 * with new replies, so it should be set before comments are bound.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ScreenUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.callback.CommentDynamicListener;
import com.prinorex.card.callback.FollowClickListener;
import com.prinorex.card.callback.PraiseClickListener;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.EmptyBean;
import com.prinorex.card.entity.IDBean;
import com.prinorex.card.entity.ReplayBean;
import com.prinorex.card.entity.Video_size_infoBean;
import com.prinorex.card.presenter.DynamicCommentPresenter;
import com.prinorex.card.presenter.FollowUserPresenter;
import com.prinorex.card.presenter.PraisePresenter;
import com.prinorex.card.ui.activity.PhotoActivity;
import com.prinorex.card.ui.activity.UserInfoActivity;
import com.prinorex.card.ui.bottomsheet.InputMessageDialogBottomSheet;
import com.prinorex.card.ui.viewholder.CommentViewHolder2;
import com.prinorex.card.ui.viewholder.DynamicDetalViewHolder;
import com.prinorex.card.utils.SPUtils;
import com.prinorex.card.video.VideoCacheUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态详情Adapter
 */
public class DynamicDetailAdapter extends BaseAdapter {

    /**
     * View types returned by getItemViewType and turned into layouts by bindViewHolder:
     * TYPE_DETAIL for the post entry, TYPE_COMMENT for comment entries.
     */
    private final static int TYPE_DETAIL = 1;
    private final static int TYPE_COMMENT = 2;
    /**
     * Post id handed to each ReplyAdapter when a comment row is bound, and sent with every reply.
     * It stays empty until setDynamic_id is called.
     */
    private String dynamic_id = "";

    public DynamicDetailAdapter(Context context) {
        super(context);
    }

    public DynamicDetailAdapter(Context context, List mList) {
        super(context, mList);
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry that is neither a DynamicBean nor a CommentBean falls through to TYPE_COMMENT,
        // so it gets the comment layout, but bindData leaves that row unfilled because its
        // CommentBean check fails.
        if (mList.get(position) instanceof DynamicBean) {
            return TYPE_DETAIL;
        } else if (mList.get(position) instanceof CommentBean) {
            return TYPE_COMMENT;
        }
        return TYPE_COMMENT;
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DETAIL) {
            return new DynamicDetalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail, parent, false));
        } else if (viewType == TYPE_COMMENT) {
            return new CommentViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_comment2, parent, false));
        }
        // Only reached for a view type other than the two this adapter produces.
        return super.bindViewHolder(parent, viewType);
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);

        if (holder instanceof DynamicDetalViewHolder) {
            DynamicDetalViewHolder viewHolder = (DynamicDetalViewHolder) holder;
            // The voting block in the shared detail layout is hidden on every bind of the post
            // row.
            viewHolder.getLl_vote().setVisibility(View.GONE);
            if (mList.get(position) instanceof DynamicBean) {
                DynamicBean dynamicBean = (DynamicBean) mList.get(position);
                GlideUtils.setImage(mContext, dynamicBean.getHead_image(), viewHolder.getCiv_head());
                viewHolder.getTv_nickName().setText(dynamicBean.getNickname());
                // Concatenating with an empty string makes the value a String, so setText shows it
                // as text and never treats it as a resource id.
                viewHolder.getTv_time().setText("" + dynamicBean.getTime_type());
                viewHolder.getTv_title().setText(dynamicBean.getTitle());
                viewHolder.getTv_content().setText(dynamicBean.getContent());

                // A tap on the avatar opens UserInfoActivity and passes the author uid as a String
                // extra under "uid".
                viewHolder.getCiv_head().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UserInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", "" + dynamicBean.getUid());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                //如果是自己的，不显示关注按钮
                if (SPUtils.getInstance().getUserInfo() != null && dynamicBean.getUid() == SPUtils.getInstance().getUserInfo().getId()) {
                    viewHolder.getTv_follow().setVisibility(View.GONE);
                }

                // A user_concerned value of 1 gives the grey "focused" style, and any other value
                // gives the blue "focus" style. Both branches set the background, colour and text,
                // so a recycled holder never keeps the previous row's look.
                if (dynamicBean.getUser_concerned() == 1) {
                    viewHolder.getTv_follow().setBackgroundResource(R.drawable.shape_round_gray_45);
                    viewHolder.getTv_follow().setTextColor(mContext.getResources().getColor(R.color._333333));
                    viewHolder.getTv_follow().setText(R.string.focused);
                } else {
                    viewHolder.getTv_follow().setBackgroundResource(R.drawable.shape_blue_45);
                    viewHolder.getTv_follow().setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.getTv_follow().setText(R.string.focus);
                }

                // Builds a three-column image grid. initVideo_Pics builds it again and also
                // attaches the tap handler, so the grid that stays on screen is the one made
                // there.
                if (dynamicBean.getImage_urls() != null && dynamicBean.getImage_urls().size() > 0) {
                    viewHolder.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 3));
                    ImgAdapter imgadapter = new ImgAdapter(mContext, dynamicBean.getImage_urls());
                    viewHolder.getRecyclerView().setAdapter(imgadapter);
                    viewHolder.getRecyclerView().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getRecyclerView().setVisibility(View.GONE);
                }

                // Every tap creates a new FollowUserPresenter with this listener as its view. The
                // current user_concerned value decides whether the call unfollows (value 1) or
                // follows (any other value).
                viewHolder.getTv_follow().setOnClickListener(new FollowClickListener() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        if (dynamicBean.getUser_concerned() == 1) {
                            new FollowUserPresenter(this).cancelFollowUser("" + dynamicBean.getUid());
                        } else {
                            new FollowUserPresenter(this).followUser("" + dynamicBean.getUid());
                        }
                    }

                    @Override
                    public void showLoading() {
                        super.showLoading();
                        showLoading_inAdapter();
                    }

                    @Override
                    public void hideLoading() {
                        super.hideLoading();
                        hideLoading_inAdapter();
                    }

                    @Override
                    public void showError(String error) {
                        super.showError(error);
                        ToastUtils.normalToast(mContext, error);
                    }

                    @Override
                    public void onhandleFollowUserSuccess(String message) {
                        super.onhandleFollowUserSuccess(message);
                        ToastUtils.normalToast(mContext, message);
                        // Flips the flag locally instead of reloading the post. For example, 0
                        // becomes 1, and notifyItemChanged then rebinds the row, which redraws the
                        // button grey with the "focused" label.
                        dynamicBean.setUser_concerned(dynamicBean.getUser_concerned() == 1 ? 0 : 1);
                        notifyItemChanged(position);
                    }
                });

                // Chooses between the image grid and the video player and wires the tap handlers
                // for whichever one is shown.
                initVideo_Pics(dynamicBean, viewHolder);

            }
        } else if (holder instanceof CommentViewHolder2) {
            CommentViewHolder2 viewHolder = (CommentViewHolder2) holder;

            if (mList.get(position) instanceof CommentBean) {
                CommentBean commentBean = (CommentBean) mList.get(position);
                // The nickname gets a colon appended so it reads as a prefix to the comment text.
                viewHolder.getTv_nickName().setText(commentBean.getNickname() + "：");
                viewHolder.getTv_content().setText(commentBean.getContent());
                GlideUtils.setImage(mContext, commentBean.getHead_image(), viewHolder.getCiv_head());
                // A count of zero or less shows an empty label instead of "0".
                viewHolder.getTv_zan().setText(commentBean.getPraise_num() > 0 ? "" + commentBean.getPraise_num() : "");
                viewHolder.getTv_time().setText(commentBean.getCreate_time());
                // A praised value of 1 shows the red icon, and any other value shows the black
                // one.
                viewHolder.getIv_zan().setImageResource(commentBean.getPraised() == 1 ? R.mipmap.icon_like_red : R.mipmap.icon_like_black);

                RecyclerView recyclerView = viewHolder.getRecyclerView();
                // A new layout manager and a new ReplyAdapter are created on every bind, so the
                // nested list always reflects the current reply list of the bean.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //内嵌评论
                ReplyAdapter replyAdapter = new ReplyAdapter(mContext, commentBean.getReplys());
                // When replys_num is 2 or less, for example exactly 2, setNomore(true) is passed
                // to the reply adapter. Larger counts leave it at its default.
                if (commentBean.getReplys_num() <= 2) {
                    replyAdapter.setNomore(true);
                }
                replyAdapter.setComment_id("" + commentBean.getId());
                recyclerView.setAdapter(replyAdapter);

                // The value is read at bind time. Rows already on screen keep the old id until
                // they are rebound.
                replyAdapter.setDynamic_id(dynamic_id);

                //点赞
                praise(position, viewHolder, commentBean);
                //回复评论
                replay(viewHolder, commentBean, replyAdapter);
            }
        }
    }

    /**
     * 初始化视频图片
     */
    private void initVideo_Pics(DynamicBean dynamicBean, DynamicDetalViewHolder viewHolder) {
        // Images win over video: when image_urls is non-empty, the video branch is skipped even if
        // a video_url is also set.
        if (dynamicBean.getImage_urls() != null && dynamicBean.getImage_urls().size() > 0) {
            viewHolder.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 3));
            ImgAdapter imgadapter = new ImgAdapter(mContext, dynamicBean.getImage_urls());
            viewHolder.getRecyclerView().setAdapter(imgadapter);
            viewHolder.getRecyclerView().setVisibility(View.VISIBLE);

            // A tap opens PhotoActivity with the full URL list and the tapped index. The cast
            // requires the list to be an ArrayList at runtime, otherwise it throws
            // ClassCastException.
            imgadapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object obj, int pos) {
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("pics", (ArrayList<String>) dynamicBean.getImage_urls());
                    bundle.putInt("position", pos);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if (!TextUtils.isEmpty(dynamicBean.getVideo_url())) {
            viewHolder.getJz_video().setVisibility(View.VISIBLE);
            viewHolder.getRecyclerView().setVisibility(View.GONE);

            // The Jzvd player is given the source from VideoCacheUtils and starts in normal
            // (non-fullscreen) mode.
            viewHolder.getJz_video().setUp(VideoCacheUtils.getSource(mContext, dynamicBean.getVideo_url()), Jzvd.SCREEN_NORMAL);
            //宽大于高，横屏，反之
            Video_size_infoBean video_size_info = dynamicBean.getVideo_size_info();
            if (video_size_info != null) {
                // A portrait or square video gets a fixed 3:4 box, and a landscape video keeps its
                // own aspect ratio. Without size info, the layout's own size is kept.
                if (video_size_info.getHeight() >= video_size_info.getWidth()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.getJz_video().getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                    // For example, on a 1080 px wide screen the box is 1080 × 1440.
                    layoutParams.height = layoutParams.width * 4 / 3;
                    viewHolder.getJz_video().setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.getJz_video().getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                    // Integer arithmetic is used. For example, a 1920×1080 video on a 1080 px
                    // screen gives 1080 × 1080 / 1920 = 607.
                    layoutParams.height = layoutParams.width * video_size_info.getHeight() / video_size_info.getWidth();
                    viewHolder.getJz_video().setLayoutParams(layoutParams);
                }
            }
            //封面
            GlideUtils.setImage(mContext, dynamicBean.getVideo_cover(), viewHolder.getJz_video().posterImageView);

            // Replaces the default fullscreen toggle. In fullscreen, a tap exits through
            // Jzvd.backPress. Otherwise the static FULLSCREEN_ORIENTATION is set from the video's
            // shape before entering. Because that field is static, it stays set for later players,
            // and when size info is missing the last value set is reused.
            viewHolder.getJz_video().fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.getJz_video().screen == Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.backPress();
                    } else {
                        if (video_size_info != null) {
                            if (video_size_info.getHeight() >= video_size_info.getWidth()) {
                                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                            } else {
                                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                            }
                        }
                        viewHolder.getJz_video().gotoFullscreen();
                    }
                }
            });
        } else {
            viewHolder.getRecyclerView().setVisibility(View.GONE);
        }
    }

    /**
     * 点赞
     */
    private void praise(int position, CommentViewHolder2 holder, CommentBean commentBean) {
        // The listener doubles as the PraisePresenter's view. Its success callbacks edit the
        // CommentBean in place and rebind the row, which redraws the icon and the count.
        holder.getIv_zan().setOnClickListener(new PraiseClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // A praised value of 0 sends a like. Any other value sends a cancel.
                if (commentBean.getPraised() == 0) {
                    new PraisePresenter(this).praiseDynamicComment("" + commentBean.getId());
                } else {
                    new PraisePresenter(this).cancelPraiseDynamicComment("" + commentBean.getId());
                }
            }

            @Override
            public void showLoading() {
                super.showLoading();
                showLoading_inAdapter();
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
                hideLoading_inAdapter();
            }

            @Override
            public void showError(String error) {
                super.showError(error);
                ToastUtils.normalToast(mContext, error);
            }

            @Override
            public void onCancelPraiseSuccess(String message) {
                super.onCancelPraiseSuccess(message);
                ToastUtils.normalToast(mContext, message);

                commentBean.setPraised(0);
                // The count is clamped at zero: 5 becomes 4, and 0 stays 0.
                commentBean.setPraise_num(commentBean.getPraise_num() - 1 >= 0 ? commentBean.getPraise_num() - 1 : 0);
                notifyItemChanged(position);
            }

            @Override
            public void onPraiseSuccess(String message) {
                super.onPraiseSuccess(message);
                ToastUtils.normalToast(mContext, message);

                commentBean.setPraised(1);
                commentBean.setPraise_num(commentBean.getPraise_num() + 1);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * 回复评论
     */
    private void replay(CommentViewHolder2 holder, CommentBean commentBean, ReplyAdapter replyAdapter) {
        // A one-element array lets the dialog callback store the typed text where the later
        // success callback can read it, since anonymous classes can only capture effectively final
        // locals. Each bound row gets its own array.
        String[] content = {""};
        holder.getTv_replay().setOnClickListener(new CommentDynamicListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // A new bottom sheet is shown on each tap. mContext must be a FragmentActivity for
                // the cast and the fragment manager to work.
                InputMessageDialogBottomSheet dialog = new InputMessageDialogBottomSheet();
                dialog.show(((FragmentActivity)mContext).getSupportFragmentManager(), "aaa");

                // Saved because `this` inside the inner anonymous listener would refer to that
                // listener, not to the CommentDynamicListener the presenter must report to.
                CommentDynamicListener listener = this;
                dialog.setOnInputMessageListener(new InputMessageDialogBottomSheet.OnInputMessageListener() {
                    @Override
                    public void onInputMessage(String message) {
                        content[0] = message;
                        // Sends the comment id as the parent, together with the post id and the
                        // typed text.
                        new DynamicCommentPresenter(listener).comment("" + commentBean.getId(), dynamic_id, message);
                    }
                });
            }

            @Override
            public void showError(String msg) {
                super.showError(msg);
                ToastUtils.normalToast(mContext, msg);
            }

            @Override
            public void onDynamicCommentSuccess(IDBean body) {
                super.onDynamicCommentSuccess(body);
                // The sent text leaves the comment box's draft.
                EmptyBean.message = "";
                // The reply is added to the list only when stored user info exists, because the
                // reply's nickname and avatar come from it.
                if (SPUtils.getInstance() != null && SPUtils.getInstance().getUserInfo() != null) {
                    List<ReplayBean> replayBeans = commentBean.getReplys();

                    // The new reply is built locally from the current user and the parent comment
                    // instead of being fetched again.
                    ReplayBean replayBean = new ReplayBean();
                    replayBean.setNickname(SPUtils.getInstance().getUserInfo().getNickname());
                    replayBean.setParent_nickname(commentBean.getNickname());
                    replayBean.setParent_id(commentBean.getId());
                    replayBean.setHead_image(SPUtils.getInstance().getUserInfo().getHead_image());

                    replayBean.setContent(content[0]);
                    // When the returned id is empty, id and uid stay unset. A non-numeric id makes
                    // Long.parseLong throw NumberFormatException.
                    if (!TextUtils.isEmpty(body.getId())) {
                        replayBean.setId(Long.parseLong(body.getId()));
                        replayBean.setUid(body.getUid());
                    }

                    // Shows the device's current clock time in the default time zone, for example
                    // 14:05:09.
                    replayBean.setCreate_time(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                    // Inserted at index 0 so the newest reply is listed first.
                    replayBeans.add(0, replayBean);

                    // Tells the reply adapter a row appeared at index 0 and rebinds the rows,
                    // whose positions all moved by one.
                    replyAdapter.notifyItemInserted(0);
                    replyAdapter.notifyItemRangeChanged(0, replayBeans.size());
                }
            }
        });
    }
}
