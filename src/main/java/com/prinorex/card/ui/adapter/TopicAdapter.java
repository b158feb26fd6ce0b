/*
 * Binds a feed of topic posts in a RecyclerView: each TopicBean row shows the author, badges,
 * title, like and comment counts, an image grid or a video player, tag-prefixed content and an
 * optional vote. bindData fills the row from the entity and attaches listeners that capture that
 * entity and the bind-time position. Taps on images, the content text and the image grid are
 * passed on to the row's own click. Like, comment and vote taps first require a logged-in user
 * from SPUtils, then call PraisePresenter or VotePresenter, whose callbacks update the entity and
 * refresh the row or the nested ToupiaoAdapter.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.callback.CommentTopicListener;
import com.prinorex.card.callback.PraiseClickListener;
import com.prinorex.card.callback.VoteCallback;
import com.prinorex.card.entity.OptionBean;
import com.prinorex.card.entity.TagInfo;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.entity.VoteSuccessBean;
import com.prinorex.card.presenter.PraisePresenter;
import com.prinorex.card.presenter.VotePresenter;
import com.prinorex.card.ui.activity.TopicAboutActivity;
import com.prinorex.card.ui.activity.TopicDetailActivity;
import com.prinorex.card.ui.viewholder.TopicViewHolder;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;
import com.prinorex.card.video.VideoCacheUtils;

import java.util.List;

public class TopicAdapter extends BaseAdapter {

    public TopicAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    public TopicAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView adds
        // the row itself.
        return new TopicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder viewHolder = (TopicViewHolder) holder;
            // Items that are not TopicBean keep only what the base binding set.
            if (mList.get(position) instanceof TopicBean) {
                TopicBean entity = (TopicBean) mList.get(position);

                // The label string and the virtual read count are joined into one text, so the
                // count follows the label directly.
                viewHolder.getTv_read_num().setText(mContext.getString(R.string.read_num) + entity.getVirtual_read_num());
                viewHolder.getIv_more().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no share listener set, the more icon does nothing. The position
                        // passed is the one captured at bind time.
                        if (onShareListener != null) {
                            onShareListener.share(entity, view, position);
                        }
                    }
                });

                GlideUtils.setImage(mContext, entity.getHead_image(), viewHolder.getCiv());

                viewHolder.getTv_nickName().setText(entity.getNickname());
                if (entity.getType() == 2) {//2官方话题
                    viewHolder.getIv_guanfang().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getIv_guanfang().setVisibility(View.GONE);
                }
                // Only the zero check matters here: any non-zero top_num shows the same tag,
                // whatever its value.
                if (entity.getTop_num() != 0) {//非0时显示置顶
                    viewHolder.getTv_zhiding().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getTv_zhiding().setVisibility(View.GONE);
                }
                // Sets up or hides the vote block before the remaining fields; see initVote.
                initVote(viewHolder, entity);
                viewHolder.getTv_title().setText(entity.getTitle());

                // Only praised == 1 gives the red heart; every other value shows the black one.
                viewHolder.getIv_like().setImageResource(
                        entity.getPraised() == 1 ? R.mipmap.icon_like_red : R.mipmap.icon_like_black
                );
                // Counts of zero or less show an empty label instead of "0".
                viewHolder.getTv_like_num().setText(entity.getPraise_num() > 0 ? entity.getPraise_num() + "" : "");
                viewHolder.getTv_comment_num().setText(entity.getComment_num() > 0 ? entity.getComment_num() + "" : "");
                // Appending "" makes the value a String, so the text overload of setText is used
                // rather than the one that looks up a resource id.
                viewHolder.getTv_time().setText(entity.getTime_type() + "");
                //绑定图片
                if (entity.getImage_urls() != null && entity.getImage_urls().size() > 0) {
                    // One image gets a single full-width column; two or more use three columns, so
                    // for example five images fill one row of three and one of two.
                    if (entity.getImage_urls().size() == 1) {
                        viewHolder.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 1));
                    } else {
                        viewHolder.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 3));
                    }

                    // A new ImgAdapter is made on every bind, so a recycled row never shows the
                    // images of the post it held before.
                    ImgAdapter adapter = new ImgAdapter(mContext, entity.getImage_urls());
                    viewHolder.getRecyclerView().setAdapter(adapter);
                    viewHolder.getRecyclerView().setVisibility(View.VISIBLE);

                    // The lambda's own position shadows the row position and is not used; any
                    // image tap acts as a tap on the whole post.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Object o, int position) {
                            viewHolder.itemView.performClick();
                        }
                    });
                } else {
                    viewHolder.getRecyclerView().setVisibility(View.GONE);
                }
                // On finger-up over the grid, the row's click is fired as well. Returning false
                // leaves the event unconsumed, so the view's normal touch handling still runs.
                viewHolder.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (view.getId() != 0) {
                                viewHolder.itemView.performClick();
                            }
                        }
                        return false;
                    }
                });


                //视频
                if (!TextUtils.isEmpty(entity.getVideo_url())) {
                    viewHolder.getRecyclerView().setVisibility(View.GONE);
                    //设置视频海报
                    viewHolder.getJz_video().setVisibility(View.VISIBLE);

                    // The player is given the source from VideoCacheUtils rather than the raw URL,
                    // and starts in normal (non-fullscreen) mode.
                    viewHolder.getJz_video().setUp(VideoCacheUtils.getSource(mContext, entity.getVideo_url()), Jzvd.SCREEN_NORMAL);
                    GlideUtils.setImage(mContext, entity.getVideo_cover(), viewHolder.getJz_video().posterImageView);

                    // The fullscreen button toggles: in fullscreen it acts as a back press to
                    // leave it, otherwise it enters fullscreen.
                    viewHolder.getJz_video().fullscreenButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewHolder.getJz_video().screen == Jzvd.SCREEN_FULLSCREEN) {
                                //quit fullscreen
                                Jzvd.backPress();
                            } else {
                                viewHolder.getJz_video().gotoFullscreen();
                            }
                        }
                    });
                } else {
                    viewHolder.getJz_video().setVisibility(View.GONE);
                }


                //内容绑定tag
                if (entity.getTagsInfo() != null && entity.getTagsInfo().size() > 0) {
                    final StringBuilder builder = new StringBuilder();
                    String name="";
                    // Every tag is written as "#" plus its name with no separator, but only the
                    // last name is kept for the click. Example: tags "a" and "b" with content "hi"
                    // give "#a#b hi", the span covers the first 4 characters, and a tap opens the
                    // topic page titled "b".
                    for (TagInfo info : entity.getTagsInfo()){
                        builder.append( "#" + info.getName());
                        name=info.getName();
                    }
                    final String finalTagName=name;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder.toString() + " " + entity.getContent());
                    // The colour span and the clickable span both cover only the tag prefix, so
                    // the content after the space keeps the default style and is not clickable.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#446FFC"));
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // 重写此方法，更改字体颜色样式
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#446FFC")); // 设置文字颜色
                            ds.setUnderlineText(false); // 去除超链接的下划线
                        }
                        @Override
                        public void onClick(View widget) {
                            // 字体点击事件
                            Intent intent = new Intent(mContext, TopicAboutActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", finalTagName);
                            bundle.putString("type", "topic");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    };
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(clickableSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    viewHolder.getTv_topic_title().setText(spannableStringBuilder);
                    // LinkMovementMethod is needed for the ClickableSpan to receive taps; without
                    // it the tags would only be coloured.
                    viewHolder.getTv_topic_title().setMovementMethod(LinkMovementMethod.getInstance());

                } else {
                    viewHolder.getTv_topic_title().setText(entity.getContent());
                }
                // A tap on the text outside the tag span is passed on as a click on the whole row.
                viewHolder.getTv_topic_title().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.itemView.performClick();
                    }
                });


                // The listener is also handed to PraisePresenter as its callback, so the success
                // methods below run with the same captured entity.
                viewHolder.getIv_like().setOnClickListener(new PraiseClickListener(){
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        // Without a stored user, a login dialog is shown and no request is made.
                        if (SPUtils.getInstance().getUserInfo() == null) {
                            LoginDialog.showLoginDialog(mContext);
                            return;
                        }
                        // praised == 0 sends a like; any other value sends a cancel.
                        if (entity.getPraised() == 0) {
                            new PraisePresenter(this).praiseTopic(entity.getId() + "");
                        } else {
                            new PraisePresenter(this).cancelPraiseTopic(entity.getId() + "");
                        }
                    }

                    @Override
                    public void onCancelPraiseSuccess(String msg) {
                        super.onCancelPraiseSuccess(msg);
                        ToastUtils.normalToast(mContext,msg);

                        entity.setPraised(0);
                        // The count is lowered but never below zero: 5 becomes 4, and 0 stays 0.
                        entity.setPraise_num(entity.getPraise_num()-1>=0?entity.getPraise_num()-1:0);
                        // Rebinding the entity's row, where it is now, redraws the heart and the
                        // count from the updated entity.
                        notifyItemChanged(mList.indexOf(entity));
                    }

                    @Override
                    public void onPraiseSuccess(String msg) {
                        super.onPraiseSuccess(msg);
                        ToastUtils.normalToast(mContext,msg);

                        entity.setPraised(1);
                        entity.setPraise_num(entity.getPraise_num()+1);
                        // The row is redrawn from the entity, which now holds praised = 1 and the
                        // count raised by one.
                        notifyItemChanged(mList.indexOf(entity));
                    }
                });


                // Like the praise listener, this object serves both as the click handler and as
                // the callback for the comment request events below.
                viewHolder.getIv_comment().setOnClickListener(new CommentTopicListener(){
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);

                        if (SPUtils.getInstance().getUserInfo() == null) {
                            LoginDialog.showLoginDialog(mContext);
                            return;
                        }

                        // Opens the topic detail page with the bind-time position, a flag asking
                        // it to show the comment dialog and the serialized entity.
                        Bundle bundle = new Bundle();
                        bundle.putInt("position",position);
                        bundle.putBoolean("isShowCommentDialog",true);
                        bundle.putSerializable("topicBean",entity);
                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onTopicCommentSuccess(String msg) {
                        super.onTopicCommentSuccess(msg);
                        ToastUtils.normalToast(mContext,msg);

                        // Only the label changes; the entity's comment_num is left as is, so a
                        // later rebind shows the stored count again.
                        viewHolder.getTv_comment_num().setText(""+(entity.getComment_num()+1));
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
                        // Errors are only shown as a toast; no row state is changed.
                        ToastUtils.normalToast(mContext,msg);
                    }
                });
            }
        }
    }


    /**
     * Stays null until setOnShareListener is called; the more icon checks for that before calling
     * share.
     */
    OnShareListener onShareListener;
    DynamicAdapter.OnPingBiListener onPingBiListener;

    public void setOnShareListener(OnShareListener onShareListener) {this.onShareListener = onShareListener;}

    public void setOnPingBiListener(DynamicAdapter.OnPingBiListener onPingBiListener) {this.onPingBiListener = onPingBiListener;}

    /**
     * In this code user_voted == 1 means the user may still vote, and a successful vote sets it to
     * 0. vote_select == 1 is single choice, voted at once; any other value lets several options be
     * toggled and then sent with the confirm button. The confirm button starts hidden on every
     * bind.
     */
    private void initVote(TopicViewHolder holder, TopicBean item) {
        holder.getBtn_vote().setVisibility(View.GONE);

        if (item.getUser_voted() == 1) {
            // The vote_select value is shown followed by the label string, and only while voting
            // is still open.
            holder.getTv_select_num().setText(item.getVote_select() + mContext.getString(R.string.kexuan));
            holder.getTv_select_num().setVisibility(View.VISIBLE);
        } else {
            holder.getTv_select_num().setVisibility(View.GONE);
        }


        // The vote block appears only when there is at least one option; otherwise it is hidden
        // below.
        if (item.getVote_options() != null && item.getVote_options().size() > 0) {
            holder.getLl_vote().setVisibility(View.VISIBLE);

            // A fresh layout manager and ToupiaoAdapter are made on every bind, so a recycled row
            // does not keep the options of another post.
            holder.getRecyclerView_vote().setLayoutManager(new LinearLayoutManager(mContext));
            final List<OptionBean> vote_options = item.getVote_options();
            final ToupiaoAdapter toupiaoAdapter = new ToupiaoAdapter(mContext, vote_options);
            holder.getRecyclerView_vote().setAdapter(toupiaoAdapter);

            /**
             * vote_select==1单选，单击直接投票
             * vote_select != 1 先选中，等用户点确认按钮调用投票接口
             */
            toupiaoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int position) {

                    if (SPUtils.getInstance().getUserInfo() == null) {
                        LoginDialog.showLoginDialog(mContext);
                        return;
                    }

                    // Clicks whose item is not an OptionBean are ignored.
                    if (!(o instanceof OptionBean)) {
                        return;
                    }
                    final OptionBean optionBean = (OptionBean) o;
                    // Any value other than 1 means the vote is closed for this user and only a
                    // toast is shown.
                    if (item.getUser_voted() == 1) {
                        if (item.getVote_select() == 1) {
                            // Single choice: the pending list holds only the tapped id, and it is
                            // sent at once.
                            item.getList_need_to_vote().clear();
                            item.getList_need_to_vote().add(optionBean.getId() + "");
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
                                    ToastUtils.normalToast(mContext,msg);
                                }

                                @Override
                                public void onVoteSuccess(VoteSuccessBean bean) {
                                    super.onVoteSuccess(bean);
                                    // The options are refilled in place with the server's results,
                                    // not replaced by a new list, before the nested adapter is
                                    // told to redraw. Setting user_voted to 0 turns later taps
                                    // into the already-voted toast.
                                    vote_options.clear();
                                    vote_options.addAll(bean.getVote_options());
                                    item.setUser_voted(0);
                                    toupiaoAdapter.notifyDataSetChanged();
                                    ToastUtils.normalToast(mContext,"投票成功");
                                }
                            }).vote(item.getId() + "", item.getList_need_to_vote());
                        } else {
                            // Multi-choice: each tap flips the option's selection, redraws the
                            // options and shows the confirm button. Ids are kept as strings, so
                            // the same "id" text is later removed by equality. Example: tapping
                            // option 7 twice adds "7" and then removes it.
                            holder.getBtn_vote().setVisibility(View.VISIBLE);
                            optionBean.setSelected(!optionBean.isSelected());
                            toupiaoAdapter.notifyDataSetChanged();

                            if (optionBean.isSelected()) {//选中的id
                                item.getList_need_to_vote().add(optionBean.getId() + "");
                            } else {//删除选中id
                                item.getList_need_to_vote().remove(optionBean.getId() + "");
                            }
                        }
                    } else {
                        ToastUtils.normalToast(mContext,"您已投过票");
                    }

                }
            });

            // Sends whatever ids are pending in list_need_to_vote, as built up by the option taps
            // above.
            holder.getBtn_vote().setOnClickListener(new View.OnClickListener() {//点确认投票。
                @Override
                public void onClick(View view) {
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
                            ToastUtils.normalToast(mContext,msg);
                        }

                        @Override
                        public void onVoteSuccess(VoteSuccessBean bean) {
                            super.onVoteSuccess(bean);
                            vote_options.clear();
                            vote_options.addAll(bean.getVote_options());
                            item.setUser_voted(0);//标记为已投过票，隐藏按钮
                            toupiaoAdapter.notifyDataSetChanged();
                            ToastUtils.normalToast(mContext,"投票成功");
                            // After a successful vote the confirm button is hidden again, in
                            // addition to the reset done at bind time.
                            holder.getBtn_vote().setVisibility(View.GONE);
                        }
                    }).vote(item.getId() + "", item.getList_need_to_vote());
                }
            });
        } else {
            // With no options the whole vote block is hidden, so a recycled row does not show a
            // vote from another post.
            holder.getLl_vote().setVisibility(View.GONE);
        }
    }

    public interface OnClickOptionListener {
        //点击了投票条目
        void onClick(View view, Object bean, Object option, int position);
    }

    OnClickOptionListener onClickOptionListener;

    public void setOnClickOptionListener(OnClickOptionListener onClickOptionListener) { this.onClickOptionListener = onClickOptionListener; }

    /**
     * Called with the topic entity, the more icon and the row position captured at bind time.
     */
    public interface OnShareListener {
        //点击了更多
        void share(Object bean, View view, int position);
    }

    public interface OnPingBiListener {
        //点击了屏蔽
        void pingbi(Object bean, View view, int position);
    }

}
