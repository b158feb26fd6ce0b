/*
 * Shows the replies under one comment, which belongs either to a dynamic post or to a topic, and
 * handles each reply row's actions: liking, replying, opening its picture and loading more
 * replies. dynamic_id and topic_id decide which server calls are made, with dynamic_id checked
 * first; comment_id names the parent comment for paging. Each row's click listeners also act as
 * presenter callbacks, so a request started from a row reports back to the same listener, which
 * updates mList and notifies the adapter. Topic replies also pass state through EmptyBean's static
 * fields.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jason.jlibrary.base.util.DensityUtils;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.callback.CommentListener;
import com.prinorex.card.callback.CommentTopicListener;
import com.prinorex.card.callback.PraiseClickListener;
import com.prinorex.card.callback.ReplyListCallBack;
import com.prinorex.card.entity.EmptyBean;
import com.prinorex.card.entity.IDBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.ReplayBean;
import com.prinorex.card.presenter.DynamicCommentPresenter;
import com.prinorex.card.presenter.PraisePresenter;
import com.prinorex.card.presenter.ReplyListPresenter;
import com.prinorex.card.presenter.TopicCommentPresenter;
import com.prinorex.card.ui.activity.PhotoActivity;
import com.prinorex.card.ui.bottomsheet.InputMessageDialogBottomSheet;
import com.prinorex.card.ui.viewholder.ReplyViewHolder;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReplyAdapter extends BaseAdapter {

    public ReplyAdapter(Context context) {
        super(context);
    }

    public ReplyAdapter(Context context, List mList) {
        super(context, mList);
    }

    /**
     * Set once a page comes back shorter than limit; while it is false, the last row shows the
     * load-more link.
     */
    boolean isNoMore = false;

    public void setNomore(boolean isNoMore) {
        this.isNoMore = isNoMore;
    }

    /**
     * topic_id and dynamic_id select the topic or the dynamic API family. An empty value means
     * that family is not in use; if both are set, the dynamic one wins.
     */
    String topic_id = "";

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    String dynamic_id = "";

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    /**
     * The parent comment whose replies are listed; it is sent with each load-more request.
     */
    String comment_id = "";

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sub_comment, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
            if (mList.get(position) instanceof ReplayBean) {
                ReplayBean replayBean = (ReplayBean) mList.get(position);
                viewHolder.getTv_nickName().setText(replayBean.getNickname() + "：");
                viewHolder.getTv_nickName2().setText(replayBean.getParent_nickname() + "");
                viewHolder.getTv_content().setText(replayBean.getContent());
                GlideUtils.setImage(mContext, replayBean.getHead_image(), viewHolder.getCiv_head());
                // A count of zero shows an empty label rather than 0.
                viewHolder.getTv_zan().setText(replayBean.getPraise_num() > 0 ? replayBean.getPraise_num()+"" : "");
                viewHolder.getTv_time().setText(replayBean.getCreate_time());
                // praised equal to 1 selects the red heart; any other value selects the black one.
                viewHolder.getIv_zan().setImageResource(replayBean.getPraised() == 1 ? R.mipmap.icon_like_red : R.mipmap.icon_like_black);

                ImageView iv_comment = viewHolder.getIv_comment();
                initCommentImage(replayBean, iv_comment);

                // Forwards a long press on the image to the row, so row-level long-press handling
                // also covers the image. It reports the press as consumed, so the release does
                // not also open the photo viewer.
                iv_comment.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        viewHolder.itemView.performLongClick();
                        return true;
                    }
                });

                replay(viewHolder, replayBean);

                praise(position, viewHolder, replayBean);

                // Only the last row offers load more, and only while more pages may exist. For
                // example, with 5 rows the link shows under the row at position 4 until isNoMore
                // is set.
                if (position == mList.size() - 1 && !isNoMore) {
                    viewHolder.getTv_more().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getTv_more().setVisibility(View.GONE);
                }

                // A fresh callback is made on each bind. It both starts the request and receives
                // the result, so the reply list is reloaded through this adapter.
                viewHolder.getTv_more().setOnClickListener(new ReplyListCallBack() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // If neither id is set, the tap sends no request.
                        if (!TextUtils.isEmpty(dynamic_id)) {
                            new ReplyListPresenter(this).getReplyList_dynamic(page, limit, comment_id);
                        } else if (!TextUtils.isEmpty(topic_id)) {
                            new ReplyListPresenter(this).getReplyList_topic(page, limit, comment_id);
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
                    public void onGetReplyListSucess(List<ReplayBean> list) {
                        super.onGetReplyListSucess(list);

                        // A null or short page ends paging. With limit 20, a page of 7 replies
                        // sets isNoMore, and the link is hidden when the rows are rebound.
                        if (list == null || list.size() < limit) {
                            isNoMore = true;
                        }

                        if (page == 1) {//第一页重置
                            mList.clear();
                        }

                        // page is advanced before the rows are added, so the next tap asks for the
                        // following page. The full refresh below also rebinds the last-row check
                        // for the link.
                        page++;

                        if (list != null) {
                            mList.addAll(list);
                        }

                        notifyDataSetChanged();
                    }
                });

            }
        }
    }

    /**
     * Page size and the next page to request when loading more replies.
     */
    int limit = 20, page = 1;

    /**
     * Shows only the first of a reply's image URLs, in a frame shaped by its orientation, and
     * opens the whole set in PhotoActivity on tap. A reply without images hides the view.
     */
    private void initCommentImage(ReplayBean replayBean, ImageView iv_comment) {
        //初始化图片
        if (replayBean.getImage_urls() != null && replayBean.getImage_urls().size() > 0) {
            iv_comment.setVisibility(View.VISIBLE);

            iv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // PhotoActivity receives every URL under pics and starts at index 0. The cast
                    // needs getImage_urls to return an ArrayList, or it throws ClassCastException.
                    bundle.putStringArrayList("pics", (ArrayList<String>) replayBean.getImage_urls());
                    bundle.putInt("position", 0);
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            GlideUtils.setImage(mContext, replayBean.getImage_urls().get(0) + "", iv_comment);
            // A second load, as a bitmap, reads the picture's real size so the frame can be shaped
            // to fit. The displayed image comes from the GlideUtils call above.
            Glide.with(mContext)
                    .asBitmap()
                    .load(replayBean.getImage_urls().get(0))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // The cast requires the image view to sit in a LinearLayout.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_comment.getLayoutParams();
                            // Landscape and square pictures get a 200 by 133 dp frame, and
                            // portrait ones 133 by 200 dp. An 800 by 600 picture, for example,
                            // takes the wide frame.
                            if (width >= height) {
                                layoutParams.width = DensityUtils.dp2px(mContext, 200);
                                layoutParams.height = DensityUtils.dp2px(mContext, 133);
                            } else {
                                layoutParams.width = DensityUtils.dp2px(mContext, 133);
                                layoutParams.height = DensityUtils.dp2px(mContext, 200);
                            }
                            iv_comment.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        } else {
            iv_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles this user's like on the reply. A signed-out user gets the login dialog instead. The
     * dynamic or topic endpoint is chosen from the id fields at tap time.
     */
    private void praise(int position, ReplyViewHolder viewHolder, ReplayBean replayBean) {
        viewHolder.getIv_zan().setOnClickListener(new PraiseClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(mContext);
                    return;
                }

                // praised equal to 0 sends a like; any other value sends a cancel.
                if (replayBean.getPraised() == 0) {
                    if (!TextUtils.isEmpty(dynamic_id))
                        new PraisePresenter(this).praiseDynamicComment(replayBean.getId() + "");
                    else if (!TextUtils.isEmpty(topic_id))
                        new PraisePresenter(this).praiseTopicComment(replayBean.getId() + "");
                } else {
                    if (!TextUtils.isEmpty(dynamic_id))
                        new PraisePresenter(this).cancelPraiseDynamicComment(replayBean.getId() + "");
                    else if (!TextUtils.isEmpty(topic_id))
                        new PraisePresenter(this).cancelPraiseTopicComment(replayBean.getId() + "");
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
                replayBean.setPraised(0);
                // The count drops by one but never goes below zero: 3 becomes 2, while 1 or 0
                // becomes 0.
                replayBean.setPraise_num(replayBean.getPraise_num() - 1 > 0 ? replayBean.getPraise_num() - 1 : 0);
                // Only this row is rebound, showing the new icon and count.
                notifyItemChanged(position);
            }

            @Override
            public void onPraiseSuccess(String msg) {
                super.onPraiseSuccess(msg);
                ToastUtils.normalToast(mContext, msg);
                replayBean.setPraised(1);
                replayBean.setPraise_num(replayBean.getPraise_num() + 1);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Sets a row's reply link for whichever family is active when the row is bound, so dynamic_id
     * or topic_id must be set before binding. With neither set, this method attaches no listener.
     */
    private void replay(ReplyViewHolder viewHolder, ReplayBean replayBean) {
        // A one-element array lets the input callback store the sent text where the later success
        // callback can read it, because captured locals must be effectively final.
        final String[] content = {""};
        if (!TextUtils.isEmpty(dynamic_id)) {
            viewHolder.getTv_replay().setOnClickListener(new CommentListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (SPUtils.getInstance().getUserInfo() == null) {
                        LoginDialog.showLoginDialog(mContext);
                        return;
                    }
                    InputMessageDialogBottomSheet inputMessageDialogBottomSheet = new InputMessageDialogBottomSheet();
                    // mContext must be a FragmentActivity, because the bottom sheet is shown
                    // through its fragment manager.
                    inputMessageDialogBottomSheet.show(((FragmentActivity) mContext).getSupportFragmentManager(), "aaa");
                    // The listener itself goes to the presenter, so the result comes back to
                    // onDynamicCommentSuccess below, which still has this row's reply and text in
                    // reach.
                    CommentListener listener = this;
                    inputMessageDialogBottomSheet.setOnInputMessageListener(new InputMessageDialogBottomSheet.OnInputMessageListener() {
                        @Override
                        public void onInputMessage(String message) {
                            content[0] = message;
                            // The request sends this reply's parent_id, not its own id.
                            if (!TextUtils.isEmpty(dynamic_id))
                                new DynamicCommentPresenter(listener).comment(replayBean.getParent_id() + "", dynamic_id, message);
                        }
                    });
                }

                @Override
                public void showError(String msg) {
                    super.showError(msg);
                    ToastUtils.normalToast(mContext, msg);
                }

                @Override
                public void onDynamicCommentSuccess(IDBean iDBean) {
                    super.onDynamicCommentSuccess(iDBean);
                    // The sent text leaves the comment box's draft.
                    EmptyBean.message = "";
                    // The new reply is built locally from the signed-in user's profile rather than
                    // fetched again, and it appears at the top of the list.
                    if (SPUtils.getInstance() != null && SPUtils.getInstance().getUserInfo() != null) {

                        ReplayBean newBean = new ReplayBean();
                        newBean.setNickname(SPUtils.getInstance().getUserInfo().getNickname());
                        newBean.setParent_nickname(replayBean.getNickname());
                        newBean.setParent_id(replayBean.getParent_id());
                        newBean.setHead_image(SPUtils.getInstance().getUserInfo().getHead_image());
                        newBean.setContent(content[0]);
                        // A non-empty id from the server must be numeric, or Long.parseLong throws
                        // NumberFormatException. An empty id leaves id and uid unset.
                        if (!TextUtils.isEmpty(iDBean.getId())) {
                            newBean.setId(Long.parseLong(iDBean.getId()));
                            newBean.setUid(iDBean.getUid());
                        }
                        // Only the current time of day is shown, for example 14:05:09.
                        newBean.setCreate_time(new SimpleDateFormat("HH:mm:ss").format(new Date()));

                        mList.add(0, newBean);
                        notifyItemInserted(0);
                        // After the insert at the top, every row is rebound so that captured
                        // positions and the last-row load-more check follow the shift.
                        notifyItemRangeChanged(0, mList.size());
                    }
                }
            });
        } else if (!TextUtils.isEmpty(topic_id)) {
            viewHolder.getTv_replay().setOnClickListener(new CommentTopicListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (SPUtils.getInstance().getUserInfo() == null) {
                        LoginDialog.showLoginDialog(mContext);
                        return;
                    }
                    // These static fields share the reply target, meaning the topic and this
                    // reply's id as parent, with code outside this adapter before the sheet opens.
                    EmptyBean.topic_id = topic_id;
                    EmptyBean.parent_id = "" + replayBean.getId();
                    InputMessageDialogBottomSheet inputMessageDialogBottomSheet = new InputMessageDialogBottomSheet(true);
                    inputMessageDialogBottomSheet.show(((FragmentActivity) mContext).getSupportFragmentManager(), "aaa");
                    CommentTopicListener listener = this;
                    inputMessageDialogBottomSheet.setOnInputMessageListener(new InputMessageDialogBottomSheet.OnInputMessageListener() {
                        @Override
                        public void onInputMessage(String message) {
                            content[0] = message;
                            // When EmptyBean.path is set, the text is only stored and announced
                            // through EventBus as event 24, and no request is made here. Otherwise
                            // the shared state is cleared and the reply is sent directly.
                            if (!TextUtils.isEmpty(EmptyBean.path)) {
                                EmptyBean.message = message;
                                EventBus.getDefault().post(new MessageEvent(24));
                            } else {
                                EmptyBean.clear();
                                new TopicCommentPresenter(listener).comment(replayBean.getParent_id() + "", topic_id, message);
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
                    // The shared reply state is reset after success, so a later reply does not
                    // reuse this target.
                    EmptyBean.clear();
                    if (SPUtils.getInstance() != null && SPUtils.getInstance().getUserInfo() != null) {

                        ReplayBean newBean = new ReplayBean();
                        newBean.setNickname(SPUtils.getInstance().getUserInfo().getNickname());
                        newBean.setParent_nickname(replayBean.getNickname());
                        newBean.setHead_image(SPUtils.getInstance().getUserInfo().getHead_image());
                        newBean.setContent(content[0]);
                        // Unlike the dynamic case, the local copy takes this reply's own id as its
                        // parent and gets no id of its own, because the topic call returns only a
                        // message.
                        newBean.setParent_id(replayBean.getId());
                        newBean.setCreate_time(new SimpleDateFormat("HH:mm:ss").format(new Date()));

                        mList.add(0, newBean);
                        notifyItemInserted(0);
                        notifyItemRangeChanged(0, mList.size());
                    }
                }
            });
        }
    }

    OnCommentClickListener onCommentClickListener = null;

    /**
     * Receives the tapped entry, its row view and its position.
     */
    public interface OnCommentClickListener {
        void onComment(Object content, View itemView, int position);
    }


    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }
}
