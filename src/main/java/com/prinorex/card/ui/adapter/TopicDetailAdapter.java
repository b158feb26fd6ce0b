/*
 * Shows a topic and its comments in one RecyclerView, choosing each row's layout by the runtime
 * class of the list element: a TopicBean becomes the header row and a CommentBean becomes a
 * comment row. The header binds author, text, follow button, an image grid or a video player, and
 * an optional vote list. A comment row binds its image, like button, nested reply list, and reply
 * and delete actions. Each action builds a presenter around a callback object that reports
 * loading, error and success back here, and the success handlers edit the bound beans in place
 * before notifying this adapter or a nested one.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.base.callback.OnItemLongClickListener;
import com.jason.jlibrary.base.util.DensityUtils;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ScreenUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.callback.CommentTopicListener;
import com.prinorex.card.callback.DeleteCommentListener;
import com.prinorex.card.callback.FollowClickListener;
import com.prinorex.card.callback.PraiseClickListener;
import com.prinorex.card.callback.VoteCallback;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.entity.EmptyBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.OptionBean;
import com.prinorex.card.entity.ReplayBean;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.entity.Video_size_infoBean;
import com.prinorex.card.entity.VoteSuccessBean;
import com.prinorex.card.presenter.DelTopicComment;
import com.prinorex.card.presenter.FollowUserPresenter;
import com.prinorex.card.presenter.PraisePresenter;
import com.prinorex.card.presenter.TopicCommentPresenter;
import com.prinorex.card.presenter.VotePresenter;
import com.prinorex.card.ui.activity.PhotoActivity;
import com.prinorex.card.ui.activity.UserInfoActivity;
import com.prinorex.card.ui.bottomsheet.InputMessageDialogBottomSheet;
import com.prinorex.card.ui.viewholder.CommentViewHolder2;
import com.prinorex.card.ui.viewholder.TopicDetalViewHolder;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;
import com.prinorex.card.video.VideoCacheUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseAdapter, from which mList, mContext, the inflate and bind hooks overridden below and
 * the loading helpers called by every callback are inherited.
 */
public class TopicDetailAdapter extends BaseAdapter {
    /**
     * View type ids. getItemViewType returns only these two values.
     */
    private static final int TYPE_DETAIL = 0x01;
    private static final int TYPE_COMMENT = 0x02;
    /**
     * Id of the shown topic. It is copied into each ReplyAdapter when a comment row is bound and
     * read again when a reply is sent. It is empty until setTopic_id is called.
     */
    private String topic_id = "";

    /**
     * Rows already bound keep the old id in their ReplyAdapter until they are rebound, while the
     * reply click handler reads this field when it runs.
     */
    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }


    public TopicDetailAdapter(Context context) {
        super(context);
    }

    public TopicDetailAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is neither a TopicBean nor a CommentBean falls through to TYPE_COMMENT
        // and gets a comment holder, into which bindData then binds nothing.
        if (mList.get(position) instanceof TopicBean) {
            return TYPE_DETAIL;
        } else if (mList.get(position) instanceof CommentBean) {
            return TYPE_COMMENT;
        }
        return TYPE_COMMENT;
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DETAIL) {
            return new TopicDetalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail, parent, false));
        } else if (viewType == TYPE_COMMENT) {
            return new CommentViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_comment2, parent, false));
        }
        // Reached only for a viewType other than the two constants, which getItemViewType never
        // returns.
        return super.bindViewHolder(parent, viewType);
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        // Lets the base class do its own binding before the type-specific fields are set below.
        super.bindData(holder, position);
        if (holder instanceof TopicDetalViewHolder) {
            final TopicDetalViewHolder viewHolder = (TopicDetalViewHolder) holder;
            if (mList.get(position) instanceof TopicBean) {
                final TopicBean topicBean = (TopicBean) mList.get(position);
                // The vote section is set up first. It shares nothing with the fields bound after
                // it.
                initVote(viewHolder, topicBean);
                GlideUtils.setImage(mContext, topicBean.getHead_image(), viewHolder.getCiv_head());
                viewHolder.getTv_nickName().setText(topicBean.getNickname());
                // Appending an empty string forces the String overload of setText, so a numeric
                // value is shown as text rather than looked up as a resource id.
                viewHolder.getTv_time().setText(topicBean.getTime_type() + "");
                viewHolder.getTv_title().setText(topicBean.getTitle());
                viewHolder.getTv_content().setText(topicBean.getContent());
                viewHolder.getCiv_head().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the author's profile, passing the uid as a string extra under the
                        // key "uid".
                        Intent intent = new Intent(mContext, UserInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", topicBean.getUid() + "");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                // A value of 1 means the viewer already follows the author. Any other value shows
                // the blue follow style.
                if (topicBean.getUser_concerned() == 1) {
                    viewHolder.getTv_follow().setBackgroundResource(R.drawable.shape_round_gray_45);
                    viewHolder.getTv_follow().setTextColor(mContext.getResources().getColor(R.color._333333));
                    viewHolder.getTv_follow().setText(R.string.focused);
                } else {
                    viewHolder.getTv_follow().setBackgroundResource(R.drawable.shape_blue_45);
                    viewHolder.getTv_follow().setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.getTv_follow().setText(R.string.focus);
                }

                // No follow button on the user's own topic
                if (SPUtils.getInstance().getUserInfo() != null && topicBean.getUid() == SPUtils.getInstance().getUserInfo().getId()) {
                    viewHolder.getTv_follow().setVisibility(View.GONE);
                }

                // Images take priority over video. When a topic has both, only the three-column
                // image grid is shown.
                if (topicBean.getImage_urls() != null && topicBean.getImage_urls().size() > 0) {
                    viewHolder.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 3));
                    // A new ImgAdapter is created on every bind of the header row.
                    ImgAdapter adapter = new ImgAdapter(mContext, topicBean.getImage_urls());
                    viewHolder.getRecyclerView().setAdapter(adapter);
                    viewHolder.getRecyclerView().setVisibility(View.VISIBLE);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Object o, int position) {
                            Intent intent = new Intent(mContext, PhotoActivity.class);
                            Bundle bundle = new Bundle();
                            // The cast requires getImage_urls to return an ArrayList at runtime.
                            // Here position is the tapped image's index, which PhotoActivity
                            // receives as its start index.
                            bundle.putStringArrayList("pics", (ArrayList<String>) topicBean.getImage_urls());
                            bundle.putInt("position", position);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (!TextUtils.isEmpty(topicBean.getVideo_url())) {
                    viewHolder.getJz_video().setVisibility(View.VISIBLE);
                    viewHolder.getRecyclerView().setVisibility(View.GONE);
                    // Loads the source returned by VideoCacheUtils into the player in normal,
                    // non-fullscreen mode.
                    viewHolder.getJz_video().setUp(VideoCacheUtils.getSource(mContext, topicBean.getVideo_url()), Jzvd.SCREEN_NORMAL);

                    final Video_size_infoBean video_size_info = topicBean.getVideo_size_info();
                    if (video_size_info != null) {

                        // Portrait videos get a fixed 3:4 box, landscape ones keep their aspect ratio
                        if (video_size_info.getHeight() >= video_size_info.getWidth()) {
                            // Example for a portrait video on a 1080 px wide screen at density 3:
                            // the width is 1080 minus 90 = 990 px, and the height is 990 * 4 / 3 =
                            // 1320 px.
                            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewHolder.getJz_video().getLayoutParams();
                            param.width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 30);
                            param.height = param.width * 4 / 3;
                            viewHolder.getJz_video().setLayoutParams(param);
                        } else {
                            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewHolder.getJz_video().getLayoutParams();
                            param.width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 30);
                            // Multiplying before dividing keeps integer precision. For a 1920x1080
                            // video at width 990 this gives 990 * 1080 / 1920 = 556 px after
                            // truncation. A width of 0 in video_size_info would divide by zero
                            // here.
                            param.height = param.width * video_size_info.getHeight() / video_size_info.getWidth();
                            viewHolder.getJz_video().setLayoutParams(param);
                        }
                    }
                    // Fills the player's poster view with the cover image, shown until playback
                    // starts.
                    GlideUtils.setImage(mContext, topicBean.getVideo_cover(), viewHolder.getJz_video().posterImageView);
                    // Replaces the player's own fullscreen button handler so the fullscreen
                    // orientation can follow this video's shape.
                    viewHolder.getJz_video().fullscreenButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When the player's screen field is SCREEN_FULLSCREEN the button backs
                            // out through Jzvd.backPress; any other value enters fullscreen.
                            if (viewHolder.getJz_video().screen == Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.backPress();
                            } else {
                                // When no size info is present, FULLSCREEN_ORIENTATION keeps
                                // whatever value it last held.
                                if (video_size_info != null) {
                                    if (video_size_info.getHeight() >= video_size_info.getWidth()) {
                                        // FULLSCREEN_ORIENTATION is a static field of Jzvd, so the
                                        // value set here also applies to any player that enters
                                        // fullscreen later.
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

                // FollowClickListener serves as both the click listener and the presenter
                // callback. Passing this to FollowUserPresenter routes the results into the
                // overrides below.
                viewHolder.getTv_follow().setOnClickListener(new FollowClickListener() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // Following requires a logged-in user. Without one, only the login dialog
                        // is shown.
                        if (SPUtils.getInstance().getUserInfo() == null) {
                            LoginDialog.showLoginDialog(mContext);
                            return;
                        }
                        // The request sent depends on the bean's current flag: cancel when it is
                        // 1, follow otherwise. A new presenter is built on every click.
                        if (topicBean.getUser_concerned() == 1) {
                            new FollowUserPresenter(this).cancelFollowUser(topicBean.getUid() + "");
                        } else {
                            new FollowUserPresenter(this).followUser(topicBean.getUid() + "");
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
                    public void showError(String msg) {
                        super.showError(msg);
                        ToastUtils.normalToast(mContext, msg);
                    }

                    @Override
                    public void onhandleFollowUserSuccess(String msg) {
                        super.onhandleFollowUserSuccess(msg);
                        ToastUtils.normalToast(mContext, msg);
                        // Flips the flag locally instead of reloading the topic. For example, 0
                        // becomes 1 and 1 becomes 0.
                        topicBean.setUser_concerned(topicBean.getUser_concerned() == 1 ? 0 : 1);
                        // Rebinding the header row redraws the button style and text from the
                        // flipped flag.
                        notifyItemChanged(position);
                    }
                });

            }

        } else if (holder instanceof CommentViewHolder2) {
            CommentViewHolder2 commentViewHolder = (CommentViewHolder2) holder;
            if (this.mList.get(position) instanceof CommentBean) {
                final CommentBean commentBean = (CommentBean) this.mList.get(position);
                // The comment image is set up before the text fields. It sizes its view
                // asynchronously once the bitmap loads.
                initCommentImage(commentBean, commentViewHolder.getIv_comment());

                // A full-width colon is appended after the nickname.
                commentViewHolder.getTv_nickName().setText(commentBean.getNickname() + "：");
                commentViewHolder.getTv_content().setText(commentBean.getContent());
                GlideUtils.setImage(mContext, commentBean.getHead_image(), commentViewHolder.getCiv_head());
                // A praise count of 0 or less shows an empty label instead of a number.
                commentViewHolder.getTv_zan().setText(commentBean.getPraise_num() > 0 ? commentBean.getPraise_num() + "" : "");
                commentViewHolder.getTv_time().setText(commentBean.getCreate_time());
                // The red icon is shown only when praised equals 1. Any other value shows the
                // black one.
                commentViewHolder.getIv_zan().setImageResource(commentBean.getPraised() == 1 ? R.mipmap.icon_like_red : R.mipmap.icon_like_black);

                RecyclerView recyclerView = commentViewHolder.getRecyclerView();
                // Each bind creates a new layout manager and a new ReplyAdapter for the nested
                // list, built from the comment's own reply list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ReplyAdapter replyAdapter = new ReplyAdapter(mContext, commentBean.getReplys());
                // Calls setNomore(true) when getReplys_num reports two replies or fewer. Above
                // that, the flag is left as ReplyAdapter sets it.
                if (commentBean.getReplys_num() <= 2) {
                    replyAdapter.setNomore(true);
                }
                // Installs long-press deletion of the comment itself. Replies get their own
                // handler in replyDeleteListener.
                commentDeleteListener(position, commentViewHolder, commentBean);
                replyAdapter.setComment_id(commentBean.getId() + "");
                recyclerView.setAdapter(replyAdapter);
                // Passes the current topic_id, so rows bound before setTopic_id carry the empty
                // default.
                replyAdapter.setTopic_id(topic_id);
                // Each of these installs listeners that capture this bind's position, holder and
                // bean.
                praise(position, commentViewHolder, commentBean);
                replay(commentViewHolder, commentBean, replyAdapter);
                replyDeleteListener(commentBean, replyAdapter);

            }
        }
    }

    /**
     * Lets the author of a reply delete it with a long press in the nested reply list. After
     * confirmation, the reply id goes to DelTopicComment. On success, the reply is dropped from
     * the comment bean's list and the nested adapter is notified.
     */
    private void replyDeleteListener(final CommentBean commentBean, final ReplyAdapter replyAdapter) {
        replyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, Object o, int position) {
                // Reads the reply list from the bean when the press happens. This is the list
                // passed to ReplyAdapter's constructor at bind time.
                final List<ReplayBean> reply = commentBean.getReplys();

                // Only the author of a reply may delete it
                if (SPUtils.getInstance().getUserInfo() != null && SPUtils.getInstance().getUserInfo().getId() == reply.get(position).getUid()) {
                    // The same two-button confirmation dialog is built here and in
                    // commentDeleteListener, from dialog_two_btn with cancel on the left and
                    // confirm on the right.
                    final CustomDialog customDialog = new CustomDialog(mContext);
                    // Inflated with a null root, so the dialog content is attached only when it is
                    // set on customDialog.
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_btn, null, false);
                    TextView tv_message = dialogView.findViewById(R.id.tv_message);
                    TextView tv_left = dialogView.findViewById(R.id.tv_left);
                    TextView tv_right = dialogView.findViewById(R.id.tv_right);
                    tv_left.setText(mContext.getString(R.string.cancel));
                    tv_right.setText(mContext.getString(R.string.confirm));
                    tv_message.setText(R.string.do_u_want_delete);
                    customDialog.setContentView(dialogView);

                    // Cancel only closes the dialog. No request is sent.
                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });

                    // DeleteCommentListener is both the confirm button's click listener and the
                    // callback handed to DelTopicComment, which reports back through the overrides
                    // below.
                    tv_right.setOnClickListener(new DeleteCommentListener() {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            customDialog.dismiss();
                            // The dialog is dismissed before the request starts, and the id is
                            // sent as a string.
                            new DelTopicComment(this).deleteTopicComment(reply.get(position).getId() + "");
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
                        public void showError(String msg) {
                            super.showError(msg);
                            ToastUtils.normalToast(mContext, msg);
                        }

                        @Override
                        public void onDeleteCommentSuccess(String msg) {
                            super.onDeleteCommentSuccess(msg);
                            // The reply is removed from the comment's list at the captured
                            // position, and the rows from there are rebound with their new
                            // positions.
                            replyAdapter.notifyItemRemoved(position);
                            reply.remove(position);
                            replyAdapter.notifyItemRangeChanged(position, reply.size());
                        }
                    });

                    // The dialog is shown only for the reply's author. For anyone else, the long
                    // press does nothing visible.
                    customDialog.show();
                }
            }
        });
    }

    /**
     * Gives the comment's author a delete dialog on long press of either the row or its image. On
     * confirmation, the comment id is sent to DelTopicComment. On success, the comment is removed
     * from this adapter's list.
     */
    private void commentDeleteListener(final int position, final CommentViewHolder2 commentViewHolder, final CommentBean commentBean) {
        // A long press on the comment image is forwarded to the item view
        commentViewHolder.getIv_comment().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Same author check as the item listener below: a logged-in user whose id equals
                // the comment's uid.
                if (SPUtils.getInstance().getUserInfo() != null && SPUtils.getInstance().getUserInfo().getId() == commentBean.getUid()) {
                    // Forwarding to the item view reuses its deletion dialog. It only happens for
                    // the comment's author, because the item listener checks the same condition.
                    // The press is then consumed, so the release does not also open the photo
                    // viewer.
                    commentViewHolder.itemView.performLongClick();
                    return true;
                }

                // Otherwise the long press is left unconsumed.
                return false;
            }
        });
        // Handles a long press on the whole comment row. This is also the target of the forwarded
        // press from the image.
        commentViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Non-authors and logged-out users get no dialog.
                if (SPUtils.getInstance().getUserInfo() != null && SPUtils.getInstance().getUserInfo().getId() == commentBean.getUid()) {
                    final CustomDialog customDialog = new CustomDialog(mContext);
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_btn, null, false);
                    TextView tv_message = dialogView.findViewById(R.id.tv_message);
                    TextView tv_left = dialogView.findViewById(R.id.tv_left);
                    TextView tv_right = dialogView.findViewById(R.id.tv_right);
                    tv_left.setText(mContext.getString(R.string.cancel));
                    tv_right.setText(mContext.getString(R.string.confirm));
                    tv_message.setText(R.string.do_u_want_delete);
                    customDialog.setContentView(dialogView);

                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });

                    tv_right.setOnClickListener(new DeleteCommentListener() {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            customDialog.dismiss();

                            // Sends the top-level comment's id. Removing it locally happens only
                            // in onDeleteCommentSuccess.
                            new DelTopicComment(this).deleteTopicComment(commentBean.getId() + "");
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
                        public void showError(String msg) {
                            super.showError(msg);
                            ToastUtils.normalToast(mContext, msg);
                        }

                        @Override
                        public void onDeleteCommentSuccess(String msg) {
                            super.onDeleteCommentSuccess(msg);
                            // The comment is removed from the adapter list at the position
                            // captured when this row was bound. The rows from there are rebound
                            // with their new positions.
                            notifyItemRemoved(position);
                            mList.remove(position);
                            notifyItemRangeChanged(position, mList.size());
                        }
                    });

                    // The dialog opens at once. Deletion starts only from its confirm button.
                    customDialog.show();
                }

                // Returns false even after the dialog is shown, so the press is reported as not
                // consumed.
                return false;
            }
        });
    }

    /**
     * Shows only the first of a comment's images, and hides the view when there are none. A tap
     * opens PhotoActivity at index 0 with the full image list.
     */
    private void initCommentImage(final CommentBean commentBean, ImageView iv_comment) {
        if (commentBean.getImage_urls() != null && commentBean.getImage_urls().size() > 0) {
            iv_comment.setVisibility(View.VISIBLE);
            iv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The cast requires getImage_urls to return an ArrayList at runtime.
                    bundle.putStringArrayList("pics", (ArrayList<String>) commentBean.getImage_urls());
                    bundle.putInt("position", 0);
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // Loads the first image into the view. The separate bitmap load below exists only to
            // read the image's pixel size for sizing the view.
            GlideUtils.setImage(mContext, "" + commentBean.getImage_urls().get(0), iv_comment);
            // Size the image view by the orientation of the loaded bitmap
            Glide.with(mContext).asBitmap().load(commentBean.getImage_urls().get(0)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Example: a 1200x800 bitmap is landscape, so the view becomes 200 by 133 dp.
                    // An 800x1200 bitmap gives 133 by 200 dp. A square image counts as landscape.
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // The cast assumes iv_comment sits inside a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_comment.getLayoutParams();

                    if (width >= height) {
                        layoutParams.width = DensityUtils.dp2px(mContext, 200);
                        // 200 * 2 / 3 is integer arithmetic and evaluates to 133 before the dp
                        // conversion.
                        layoutParams.height = DensityUtils.dp2px(mContext, 200 * 2 / 3);
                    } else {
                        layoutParams.width = DensityUtils.dp2px(mContext, 200 * 2 / 3);
                        layoutParams.height = DensityUtils.dp2px(mContext, 200);

                    }
                    iv_comment.setLayoutParams(layoutParams);
                }

                // Nothing is released here, because the target does not keep the bitmap after
                // sizing the view.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            iv_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the vote list when the topic has options, and hides the vote section otherwise. A
     * user_voted value of 1 lets taps through. vote_select of 1 votes on a single tap, while any
     * other value collects selections that btn_vote sends. A successful vote replaces the options
     * with the server's and sets user_voted to 0.
     */
    private void initVote(final TopicDetalViewHolder viewHolder, final TopicBean topicBean) {
        if (topicBean.getVote_options() != null && topicBean.getVote_options().size() > 0) {
            viewHolder.getLl_vote().setVisibility(View.VISIBLE);
            viewHolder.getRecyclerView_vote().setLayoutManager(new LinearLayoutManager(mContext));
            // Kept as a final local so both vote callbacks can refill this same list after a
            // successful vote.
            final List<OptionBean> vote_options = topicBean.getVote_options();
            final ToupiaoAdapter toupiaoAdapter = new ToupiaoAdapter(mContext, vote_options);
            viewHolder.getRecyclerView_vote().setAdapter(toupiaoAdapter);
            toupiaoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, final int position) {
                    // Voting requires a logged-in user. Without one, the tap only opens the login
                    // dialog.
                    if (SPUtils.getInstance().getUserInfo() == null) {
                        LoginDialog.showLoginDialog(mContext);
                        return;
                    }

                    // o is the tapped item. Any item that is not an OptionBean is ignored.
                    if (o instanceof OptionBean) {
                        OptionBean optionBean = (OptionBean) o;

                        if (topicBean.getUser_voted() == 1) {

                            // Single choice votes at once, multiple choice only toggles the selection
                            if (topicBean.getVote_select() == 1) {
                                // Single choice sends at once, with only the tapped option's id
                                // in list_need_to_vote.
                                topicBean.getList_need_to_vote().clear();
                                // Ids are sent as strings. For example, option id 7 becomes "7".
                                topicBean.getList_need_to_vote().add(optionBean.getId() + "");


                                // The callback overrides route loading to the adapter's helpers
                                // and errors to a toast.
                                new VotePresenter(new VoteCallback() {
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
                                    public void showError(String msg) {
                                        super.showError(msg);
                                        ToastUtils.normalToast(mContext, msg);
                                    }

                                    @Override
                                    public void onVoteSuccess(VoteSuccessBean votedBean) {
                                        super.onVoteSuccess(votedBean);
                                        // The list is cleared and refilled in place, not replaced,
                                        // because it is the same list handed to toupiaoAdapter.
                                        // notifyDataSetChanged then shows the counts returned by
                                        // the server. With user_voted set to 0, later option taps
                                        // show the already-voted toast.
                                        vote_options.clear();
                                        // The options returned by the server replace the local
                                        // ones, including any selection flags the server sends.
                                        vote_options.addAll(votedBean.getVote_options());
                                        topicBean.setUser_voted(0);
                                        toupiaoAdapter.notifyDataSetChanged();
                                        ToastUtils.normalToast(mContext, "投票成功");

                                    }
                                }).vote(topicBean.getId() + "", topicBean.getList_need_to_vote());
                            } else {
                                // Multiple choice: the first toggle reveals btn_vote, and each tap
                                // flips the option's selection and redraws the list.
                                viewHolder.getBtn_vote().setVisibility(View.VISIBLE);
                                optionBean.setSelected(!optionBean.isSelected());
                                toupiaoAdapter.notifyDataSetChanged();
                                // Keeps list_need_to_vote in step with the flags. For example,
                                // tapping option 5 twice adds "5" and then removes it.
                                if (optionBean.isSelected()) {
                                    topicBean.getList_need_to_vote().add(optionBean.getId() + "");
                                } else {
                                    // A String argument selects List.remove(Object), which removes
                                    // the first equal id rather than an index.
                                    topicBean.getList_need_to_vote().remove(optionBean.getId() + "");
                                }
                            }
                        } else {
                            // Shown for any user_voted value other than 1.
                            ToastUtils.normalToast(mContext, "您已投过票");
                        }

                    }
                }
            });
            // Sends the ids collected in list_need_to_vote as they stand at the time of the click.
            viewHolder.getBtn_vote().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new VotePresenter and callback are created per click. The success handler
                    // matches the single-choice path.
                    new VotePresenter(new VoteCallback() {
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
                        public void showError(String msg) {
                            super.showError(msg);
                            ToastUtils.normalToast(mContext, msg);
                        }

                        @Override
                        public void onVoteSuccess(VoteSuccessBean votedBean) {
                            super.onVoteSuccess(votedBean);
                            // Refills in place so toupiaoAdapter, which holds vote_options, sees
                            // the server's counts.
                            vote_options.clear();
                            vote_options.addAll(votedBean.getVote_options());
                            topicBean.setUser_voted(0);
                            toupiaoAdapter.notifyDataSetChanged();
                            ToastUtils.normalToast(mContext, "投票成功");
                        }
                    }).vote(topicBean.getId() + "", topicBean.getList_need_to_vote());
                }
            });
        } else {
            // Topics without options hide the whole vote section, including btn_vote.
            viewHolder.getLl_vote().setVisibility(View.GONE);
        }
    }

    /**
     * Toggles a like on a comment through PraisePresenter. praised equal to 0 sends a praise, and
     * any other value cancels one. The success handlers update the bean and rebind the row at the
     * bind-time position.
     */
    private void praise(final int position, final CommentViewHolder2 commentViewHolder, final CommentBean commentBean) {
        // PraiseClickListener is both the click listener and the presenter callback, which is why
        // this is passed to PraisePresenter.
        commentViewHolder.getIv_zan().setOnClickListener(new PraiseClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // Liking requires a logged-in user. Without one, the tap only opens the login
                // dialog.
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(mContext);
                    return;
                }

                if (commentBean.getPraised() == 0) {
                    new PraisePresenter(this).praiseTopicComment(commentBean.getId() + "");
                } else {
                    new PraisePresenter(this).cancelPraiseTopicComment(commentBean.getId() + "");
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
            public void showError(String msg) {
                super.showError(msg);
                ToastUtils.normalToast(mContext, msg);
            }

            @Override
            public void onCancelPraiseSuccess(String msg) {
                super.onCancelPraiseSuccess(msg);
                ToastUtils.normalToast(mContext, msg);
                commentBean.setPraised(0);
                // Clamps the count at zero. For example, 3 becomes 2, and 0 stays 0 instead of
                // going to -1.
                commentBean.setPraise_num(commentBean.getPraise_num() - 1 >= 0 ? commentBean.getPraise_num() - 1 : 0);
                // Rebinding the row redraws the icon and count label from the updated bean.
                notifyItemChanged(position);
            }

            @Override
            public void onPraiseSuccess(String msg) {
                super.onPraiseSuccess(msg);
                ToastUtils.normalToast(mContext, msg);
                commentBean.setPraised(1);
                // Increments the local count by one without reading the server's total.
                commentBean.setPraise_num(commentBean.getPraise_num() + 1);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Opens a reply input sheet for a comment. The reply goes through TopicCommentPresenter, or
     * through an EventBus event when EmptyBean.path is set. After a successful post, a local reply
     * is prepended to the nested list.
     */
    private void replay(CommentViewHolder2 commentViewHolder, final CommentBean commentBean, final ReplyAdapter replyAdapter) {
        // A one-element array lets the anonymous listeners store the typed text and lets the
        // success callback read it later. Each bind gets its own holder.
        final String[] messageHolder = {""};
        // CommentTopicListener doubles as the presenter callback, receiving onTopicCommentSuccess
        // and showError below.
        commentViewHolder.getTv_replay().setOnClickListener(new CommentTopicListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // Replying requires a logged-in user. Without one, only the login dialog is shown
                // and no sheet opens.
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(mContext);
                    return;
                }
                // Sets static fields on EmptyBean before the sheet opens, so this state is shared
                // by all code that reads those fields.
                EmptyBean.parent_id = commentBean.getId() + "";
                EmptyBean.topic_id = topic_id;
                InputMessageDialogBottomSheet bottomSheetDialog = new InputMessageDialogBottomSheet(true);
                // The cast requires mContext to be a FragmentActivity.
                bottomSheetDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "aaa");
                // Inside the inner listener, this would be the input listener, so the outer
                // callback is captured here for the presenter.
                final CommentTopicListener listener = this;

                bottomSheetDialog.setOnInputMessageListener(new InputMessageDialogBottomSheet.OnInputMessageListener() {
                    @Override
                    public void onInputMessage(String message) {
                        // Saved before either branch, so a later success can show the typed text.
                        messageHolder[0] = message;

                        // With an attached file the reply is posted elsewhere via an event
                        if (!TextUtils.isEmpty(EmptyBean.path)) {
                            EmptyBean.message = message;
                            // Posts an event with the code 24, after storing the message in
                            // EmptyBean for whoever handles it.
                            EventBus.getDefault().post(new MessageEvent(24));
                        } else {
                            // Clears EmptyBean's static fields first, because the presenter
                            // receives the comment id, topic id and message directly.
                            EmptyBean.clear();
                            new TopicCommentPresenter(listener).comment(commentBean.getId() + "", topic_id, message);
                        }

                    }
                });
            }

            @Override
            public void showError(String msg) {
                super.showError(msg);
                ToastUtils.normalToast(mContext, msg);
            }

            @Override
            public void onTopicCommentSuccess(String msg) {
                super.onTopicCommentSuccess(msg);
                ToastUtils.normalToast(mContext, msg);

                // The local reply is added only when the profile is available, because its
                // nickname and avatar come from it.
                if (SPUtils.getInstance() != null && SPUtils.getInstance().getUserInfo() != null) {
                    List<ReplayBean> replys = commentBean.getReplys();
                    ReplayBean replayBean = new ReplayBean();
                    replayBean.setNickname(SPUtils.getInstance().getUserInfo().getNickname());
                    replayBean.setParent_nickname(commentBean.getNickname());
                    replayBean.setParent_id(commentBean.getId());
                    replayBean.setHead_image(SPUtils.getInstance().getUserInfo().getHead_image());
                    replayBean.setContent(messageHolder[0]);
                    // Uses the device clock in HH:mm:ss form, for example 14:05:09, as the
                    // displayed creation time.
                    replayBean.setCreate_time(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                    // The new reply goes into the comment's own reply list at index 0, followed by
                    // an insert and a rebind of the rows, whose positions all moved by one.
                    replys.add(0, replayBean);
                    // Notifies the nested adapter after inserting at index 0 of the bean's reply
                    // list.
                    replyAdapter.notifyItemInserted(0);
                    replyAdapter.notifyItemRangeChanged(0, replys.size());
                }
            }
        });
    }
}
