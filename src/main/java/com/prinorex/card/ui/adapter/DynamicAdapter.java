/*
 * Binds feed posts (DynamicBean) into item_dynamic rows, overriding BaseAdapter's bindViewHolder
 * and bindData and using its inherited mContext and mList. Each bind rebuilds the row: tag prefix
 * and text, avatar, a picture banner or a video player, the comment block from handleComment, the
 * praise icon, and the share and block buttons. Praise and comment taps need a logged-in user from
 * SPUtils. They go through presenters whose callbacks change the bean in place and refresh the row
 * or its embedded comment list. Map, share and block actions are handed to optional listeners that
 * the owner sets.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ScreenUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.callback.CommentListener;
import com.prinorex.card.callback.PraiseClickListener;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.EmptyBean;
import com.prinorex.card.entity.IDBean;
import com.prinorex.card.entity.TagInfo;
import com.prinorex.card.entity.Video_size_infoBean;
import com.prinorex.card.presenter.DynamicCommentPresenter;
import com.prinorex.card.presenter.PraisePresenter;
import com.prinorex.card.ui.activity.CommentListActivity;
import com.prinorex.card.ui.activity.PhotoActivity;
import com.prinorex.card.ui.activity.TopicAboutActivity;
import com.prinorex.card.ui.activity.UserInfoActivity;
import com.prinorex.card.ui.bottomsheet.InputMessageDialogBottomSheet;
import com.prinorex.card.ui.viewholder.DynamicViewHolder;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;
import com.prinorex.card.video.VideoCacheUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class DynamicAdapter extends BaseAdapter {
    /**
     * All three are null until their setters run, and every click path checks for null before
     * calling them.
     */
    OnMapListener onMapListener;
    OnShareListener onShareListener;
    OnPingBiListener onPingBiListener;

    public DynamicAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    public DynamicAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new DynamicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, parent, false));
    }

    /**
     * Elements that are not DynamicBean get only the hidden player and banner and keep everything
     * else from the recycled holder.
     */
    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if (holder instanceof DynamicViewHolder) {
            DynamicViewHolder viewHolder = (DynamicViewHolder) holder;
            // The player and the banner start hidden on every bind because holders are recycled;
            // only the video and picture branches below show them again.
            viewHolder.getJz_video().setVisibility(View.GONE);
            viewHolder.getBanner().setVisibility(View.GONE);
            if (mList.get(position) instanceof DynamicBean) {
                DynamicBean dynamicBean = (DynamicBean) mList.get(position);
                // Only type 2 shows the iv_guanfang badge; every other type hides it, which also
                // clears it on a recycled holder.
                if (dynamicBean.getType() == 2) {
                    viewHolder.getIv_guanfang().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getIv_guanfang().setVisibility(View.GONE);
                }
                // The read count is appended straight to the localized read_num label.
                viewHolder.getTv_read_num().setText(mContext.getString(R.string.read_num) + dynamicBean.getVirtual_read_num());
                // Tags become a "#name" prefix. Example: tags "a" and "b" with content "hi" give
                // "#a#b hi", and both spans cover characters 0 to 4, the "#a#b" part.
                if (dynamicBean.getTagsInfo()!=null&&dynamicBean.getTagsInfo().size()>0){
                    StringBuilder sb = new StringBuilder();
                    // Ends up holding only the last tag's name, so a tap anywhere in the prefix
                    // opens that one topic.
                    String tagName = "";
                    for (TagInfo tagInfo:dynamicBean.getTagsInfo()){
                        sb.append("#"+tagInfo.getName());
                        tagName = tagInfo.getName();
                    }
                    SpannableStringBuilder span = new SpannableStringBuilder(sb.toString() + " "+dynamicBean.getContent());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#446FFC"));
                    // Copied into an effectively final local so the anonymous span can read it.
                    String finalTagName = tagName;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // The paint colour repeats the ForegroundColorSpan colour, and the
                            // underline a ClickableSpan normally draws is turned off.
                            super.updateDrawState(ds);
                            //设置urlspen 颜色
                            ds.setColor(Color.parseColor("#446FFC"));
                            //设置下划线
                            ds.setUnderlineText(false);
                        }

                        //urlspan的点击事件
                        @Override
                        public void onClick(View widget) {
                            // Opens TopicAboutActivity with the tag as title and "dynamic" as the
                            // type.
                            Intent intent = new Intent(mContext, TopicAboutActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", finalTagName);
                            bundle.putString("type", "dynamic");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    };
                    span.setSpan(foregroundColorSpan,0, sb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(clickableSpan,0, sb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.getTv_topic_title().setText(span);
                    // Without LinkMovementMethod the TextView never delivers taps to the
                    // ClickableSpan.
                    viewHolder.getTv_topic_title().setMovementMethod(LinkMovementMethod.getInstance());
                }else {
                    // Posts without tags show plain content with no span.
                    viewHolder.getTv_topic_title().setText(dynamicBean.getContent());
                }
                viewHolder.getTv_time().setText(dynamicBean.getTime_type());
                viewHolder.getTv_nickName().setText(dynamicBean.getNickname());
                GlideUtils.setImage(mContext, dynamicBean.getHead_image(), viewHolder.getCiv());
                viewHolder.getCiv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A uid of 0 means there is no profile to open, so the avatar tap is
                        // ignored.
                        if (dynamicBean.getUid() == 0) {
                            return;
                        }
                        Intent intent = new Intent(mContext, UserInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", dynamicBean.getUid() + "");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                });
                //banner
                if (dynamicBean.getImage_urls() != null && dynamicBean.getImage_urls().size() > 0) {
                    // Pictures take priority: with a non-empty image_urls the video URL is
                    // ignored. With neither, both views stay hidden from the reset at the top of
                    // bind.
                    viewHolder.getBanner().setVisibility(View.VISIBLE);
                    viewHolder.getBanner().setAutoPlay(false);
                    viewHolder.getJz_video().setVisibility(View.GONE);
                    // A new banner adapter is built on every bind and filled by create() with the
                    // post's URL list.
                    viewHolder.getBanner().setAdapter(new BaseBannerAdapter<String>() {
                        @Override
                        protected void bindData(BaseViewHolder<String> holder, String s, int position, int pageSize) {
                            ImageView imageView = holder.findViewById(R.id.iv);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            // Each page is screen-wide with a 3:4 frame. Example: 1080px wide
                            // gives a height of 1080 * 4 / 3 = 1440px.
                            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                            layoutParams.height = layoutParams.width * 4 / 3;
                            imageView.setLayoutParams(layoutParams);
                            GlideUtils.setImage(mContext, s, imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position here is the banner page parameter, which
                                    // shadows the row position, so PhotoActivity opens at the
                                    // tapped picture within the full list.
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("pics", (ArrayList<String>) dynamicBean.getImage_urls());
                                    bundle.putInt("position", position);
                                    Intent intent = new Intent(mContext, PhotoActivity.class);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.item_banner;
                        }
                    }).create(dynamicBean.getImage_urls());
                } else if (!TextUtils.isEmpty(dynamicBean.getVideo_url())) {


                    viewHolder.getJz_video().setVisibility(View.VISIBLE);
                    viewHolder.getBanner().setVisibility(View.GONE);
                    // The player is set up in normal (not fullscreen) mode, with the source taken
                    // from VideoCacheUtils.getSource for the URL.
                    viewHolder.getJz_video().setUp(VideoCacheUtils.getSource(mContext, dynamicBean.getVideo_url()), Jzvd.SCREEN_NORMAL);
                    Video_size_infoBean video_size_info = dynamicBean.getVideo_size_info();
                    // With no size info the player keeps whatever size the view already had.
                    if (video_size_info != null) {
                        // Portrait and square videos get the same fixed 3:4 frame as pictures,
                        // whatever their real ratio.
                        if (video_size_info.getHeight() >= video_size_info.getWidth()) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.getJz_video().getLayoutParams();
                            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                            layoutParams.height = layoutParams.width * 4 / 3;
                            viewHolder.getJz_video().setLayoutParams(layoutParams);
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.getJz_video().getLayoutParams();
                            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                            // Landscape keeps the video's ratio. Multiplying before dividing
                            // avoids integer truncation: a 1920x1080 video on a 1080px screen
                            // gives 1080 * 1080 / 1920 = 607px.
                            layoutParams.height = layoutParams.width * video_size_info.getHeight() / video_size_info.getWidth();
                            viewHolder.getJz_video().setLayoutParams(layoutParams);
                        }
                    }
                    // The cover image is loaded into the player's own poster view.
                    GlideUtils.setImage(mContext, dynamicBean.getVideo_cover(), viewHolder.getJz_video().posterImageView);
                    // This replaces the player's default fullscreen button handling so the
                    // orientation can be chosen per video first.
                    viewHolder.getJz_video().fullscreenButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same button toggles: in fullscreen it leaves through
                            // Jzvd.backPress().
                            if (viewHolder.getJz_video().screen == Jzvd.SCREEN_FULLSCREEN) {
                                //退出全屏播放
                                Jzvd.backPress();
                            } else {
                                // FULLSCREEN_ORIENTATION is a static Jzvd field shared by every
                                // player. Without size info, the last value set by any row is
                                // reused.
                                if (video_size_info != null) {
                                    if (video_size_info.getHeight() >= video_size_info.getWidth()) {
                                        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;//竖屏视频全屏时保持竖向
                                    } else {
                                        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;//横屏视频全屏时横向
                                    }
                                }
                                viewHolder.getJz_video().gotoFullscreen();
                            }
                        }
                    });

                }
                //评论
                handleComment(viewHolder, dynamicBean, position);
                //查看所有评论
                viewHolder.getTv_all().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CommentListActivity receives the post id as a string under "dynamic_id".
                        Intent intent = new Intent(mContext, CommentListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("dynamic_id", dynamicBean.getId() + "");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                //点赞
                viewHolder.getIv_zan().setImageResource(dynamicBean.getPraised() == 0 ? R.mipmap.icon_like_black : R.mipmap.icon_like_red);
                // This listener is also passed as the presenter's view, so the presenter's results
                // arrive in the overrides below.
                viewHolder.getIv_zan().setOnClickListener(new PraiseClickListener() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // With no stored user info the login dialog opens and no request is sent.
                        if (SPUtils.getInstance().getUserInfo() == null) {
                            LoginDialog.showLoginDialog(mContext);
                            return;
                        }
                        // A praised value of 0 means not yet praised, so the same tap either
                        // praises or cancels.
                        if (dynamicBean.getPraised() == 0) {
                            new PraisePresenter(this).praiseDynamic(dynamicBean.getId() + "");
                        } else {
                            new PraisePresenter(this).cancelPraiseDynamic(dynamicBean.getId() + "");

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
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        ToastUtils.normalToast(mContext, errorMsg);
                    }

                    @Override
                    public void onCancelPraiseSuccess(String data) {
                        super.onCancelPraiseSuccess(data);
                        ToastUtils.normalToast(mContext, data);
                        // The count is clamped at zero: 5 becomes 4, and 0 stays 0.
                        dynamicBean.setPraise_num(dynamicBean.getPraise_num() - 1 >= 0 ? dynamicBean.getPraise_num() - 1 : 0);
                        dynamicBean.setPraised(0);
                        // Rebinding the row re-picks the praise icon from the updated praised
                        // flag.
                        notifyItemChanged(position);

                    }


                    @Override
                    public void onPraiseSuccess(String data) {
                        super.onPraiseSuccess(data);
                        ToastUtils.normalToast(mContext, data);
                        // A success raises the count by one and marks the post praised before the
                        // row is rebound.
                        dynamicBean.setPraise_num(dynamicBean.getPraise_num() + 1);
                        dynamicBean.setPraised(1);
                        notifyItemChanged(position);

                    }
                });
                //分享
                viewHolder.getIv_more().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share button does nothing unless a share listener is set.
                        if (onShareListener != null) {
                            onShareListener.share(dynamicBean, v, position);
                        }
                    }
                });
                //屏蔽
                viewHolder.getIv_pingbi().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh confirmation dialog is built on every tap. Cancel only dismisses
                        // it; only confirm reaches the block listener.
                        CustomDialog customDialog = new CustomDialog(mContext);
                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_btn, null, false);
                        customDialog.setContentView(dialogView);
                        TextView tv_right = dialogView.findViewById(R.id.tv_right);
                        TextView tv_left = dialogView.findViewById(R.id.tv_left);
                        TextView tv_message = dialogView.findViewById(R.id.tv_message);
                        tv_right.setText(mContext.getString(R.string.confirm));
                        tv_left.setText(mContext.getString(R.string.cancel));
                        tv_message.setText(R.string.do_u_block_this_content);
                        customDialog.show();
                        tv_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                        tv_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the listener runs, so the listener may
                                // remove the row without a dialog still showing.
                                customDialog.dismiss();
                                if (onPingBiListener != null) {
                                    onPingBiListener.pingbi(dynamicBean, v, position);
                                }
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * t is the bound DynamicBean, and position is the row index at bind time.
     */
    public interface OnShareListener {
        void share(Object t, View v, int position);
    }

    /**
     * Called only after the user confirms the block dialog, with the same arguments as share.
     */
    public interface OnPingBiListener {
        void pingbi(Object t, View v, int position);
    }

    public void setOnPingBiListener(OnPingBiListener onPingBiListener) {
        this.onPingBiListener = onPingBiListener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }


    /**
     * Called from the location row set up in handleComment.
     */
    public interface OnMapListener {
        void onCLickLocation(View v, Object t, int position);
    }

    public void setOnMapListener(OnMapListener onMapListener) {
        this.onMapListener = onMapListener;
    }

    /**
     * Fills the comment part of a row: count labels, location row, embedded comment list and the
     * comment input. A successful comment updates the bean and these views without rebinding the
     * row.
     */
    private void handleComment(DynamicViewHolder viewHolder, DynamicBean dynamicBean, int position) {
        // A count of 0 shows empty text rather than "0". Example: 3 gives "3" here and "3 " plus
        // the comments_num string below.
        viewHolder.getTv_comment_num().setText(dynamicBean.getComment_num() > 0 ? dynamicBean.getComment_num() + "" : "");
        viewHolder.getTv_comment_num_all().setText(dynamicBean.getComment_num() + " " + mContext.getString(R.string.comments_num));
        viewHolder.getTv_location().setText(dynamicBean.getLocation());
        // The location row is hidden when the location is null or empty.
        viewHolder.getLl_location().setVisibility(TextUtils.isEmpty(dynamicBean.getLocation()) ? View.GONE : View.VISIBLE);
        viewHolder.getLl_location().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMapListener != null) {
                    onMapListener.onCLickLocation(v, dynamicBean, position);
                }
            }
        });
        // Visibility follows the comment_num counter, not the size of the comments list.
        viewHolder.getLl_comment_list().setVisibility(dynamicBean.getComment_num() > 0 ? View.VISIBLE : View.GONE);
        // The bean's own list is given to CommentAdapter and later added to directly at index 0
        // when a comment succeeds.
        List<CommentBean> list = dynamicBean.getComments();
        // A new layout manager and a new CommentAdapter are created on every bind.
        viewHolder.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        CommentAdapter commentAdapter = new CommentAdapter(mContext, list);
        viewHolder.getRecyclerView().setAdapter(commentAdapter);
        // A one-element array lets the inner listener store the sent text and
        // onDynamicCommentSuccess read it later; a plain local would have to be effectively final.
        String[] content = {""};
        // As with praise, this listener is also the presenter's view, so the comment result comes
        // back to the overrides in this class.
        viewHolder.getLl_comment().setOnClickListener(new CommentListener() {
            @Override
            public void onClick(View v) {
                // Commenting without stored user info shows the login dialog instead of the input
                // sheet.
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(mContext);
                    return;
                }

                InputMessageDialogBottomSheet inputMessageDialogBottomSheet = new InputMessageDialogBottomSheet();
                // The cast means the adapter must be built with a FragmentActivity context; any
                // other context throws ClassCastException here.
                inputMessageDialogBottomSheet.show(((FragmentActivity) mContext).getSupportFragmentManager(), "inputMessageDialogBottomSheet");
                // Saved because inside the anonymous input listener "this" would refer to that
                // listener, not to the presenter's view.
                CommentListener commentListener = this;
                inputMessageDialogBottomSheet.setOnInputMessageListener(new InputMessageDialogBottomSheet.OnInputMessageListener() {
                    @Override
                    public void onInputMessage(String message) {
                        // Each submitted message overwrites the stored text and sends one comment
                        // request for this post.
                        content[0] = message;
                        new DynamicCommentPresenter(commentListener).comment("0", dynamicBean.getId() + "", content[0]);
                    }
                });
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
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                ToastUtils.normalToast(mContext, errorMsg);

            }

            @Override
            public void onDynamicCommentSuccess(IDBean data) {
                super.onDynamicCommentSuccess(data);
                // The sent text leaves the comment box's draft.
                EmptyBean.message = "";
                // The new comment is built locally from the current user's nickname and the sent
                // text. The server's id and uid are copied only when the returned id is not empty.
                if (SPUtils.getInstance() != null && SPUtils.getInstance().getUserInfo() != null) {
                    CommentBean commentBean = new CommentBean();
                    commentBean.setNickname(SPUtils.getInstance().getUserInfo().getNickname());
                    commentBean.setContent(content[0]);
                    if (!TextUtils.isEmpty(data.getId())) {
                        commentBean.setId(Long.parseLong(data.getId()));
                        commentBean.setUid(data.getUid());
                    }
                    // Inserted at the top of the shared list and announced as inserted at 0, so
                    // the new comment appears first without rebuilding the list.
                    list.add(0, commentBean);
                    commentAdapter.notifyItemInserted(0);
                    commentAdapter.notifyItemChanged(0);
                    // The counter goes up by one and the number label and list are shown, since a
                    // first comment can arrive while they were hidden for a count of 0.
                    dynamicBean.setComment_num(dynamicBean.getComment_num() + 1);
                    viewHolder.getTv_comment_num().setText(dynamicBean.getComment_num() + "");
                    viewHolder.getLl_comment_list().setVisibility(View.VISIBLE);
                    viewHolder.getTv_comment_num_all().setText("共" + dynamicBean.getComment_num() + "条评论");
                }

            }
        });
    }

    /**
     * Null until setOnCommentClickListener is called.
     */
    OnCommentClickListener onCommentClickListener = null;

    /**
     * Same item, view and position shape as the share and block callbacks.
     */
    public interface OnCommentClickListener {
        void onComment(Object t, View v, int position);
    }

    /**
     * Replaces any listener set before.
     */
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

}
