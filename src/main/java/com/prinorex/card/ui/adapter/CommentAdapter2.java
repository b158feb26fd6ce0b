/*
 * Shows the comments on one post as rows, each with a nested list of its replies. Every
 * CommentBean row binds its author, text, avatar, time and praise state, then wires four actions:
 * praise toggling, replying through a bottom-sheet input, long-press deletion of one's own
 * replies, and long-press deletion of one's own comment. The nested ReplyAdapter works on the
 * bean's own reply list, so a sent or deleted reply changes the data in place and the adapter is
 * then notified. dynamic_id must be set before rows bind, because it is copied into each
 * ReplyAdapter and sent with every reply. Each action object acts both as the click handler and as
 * the callback of the presenter it creates.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.callback.OnItemLongClickListener;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.callback.CommentListener;
import com.prinorex.card.callback.DeleteCommentListener;
import com.prinorex.card.callback.PraiseClickListener;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.entity.EmptyBean;
import com.prinorex.card.entity.IDBean;
import com.prinorex.card.entity.ReplayBean;
import com.prinorex.card.presenter.DelDynamicComment;
import com.prinorex.card.presenter.DynamicCommentPresenter;
import com.prinorex.card.presenter.PraisePresenter;
import com.prinorex.card.ui.bottomsheet.InputMessageDialogBottomSheet;
import com.prinorex.card.ui.viewholder.CommentViewHolder2;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter2 extends BaseAdapter {
    public CommentAdapter2(Context context) {
        super(context);
    }

    public CommentAdapter2(Context context, List data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_comment2, parent, false));
    }

    /**
     * The id of the post whose comments these are. Each ReplyAdapter gets the value held when its
     * row was bound. A reply sent from this adapter reads the field at send time.
     */
    String dynamic_id = "";
    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    OnCommentClickListener onCommentClickListener = null;

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder viewHolder, final int position) {
        super.bindData(viewHolder, position);
        if (viewHolder instanceof CommentViewHolder2) {
            CommentViewHolder2 viewHolder1 = (CommentViewHolder2) viewHolder;
            // Only CommentBean items are bound. Any other type keeps the base class's binding and
            // none of the actions.
            if (mList.get(position) instanceof CommentBean) {

                CommentBean commentBean = (CommentBean) mList.get(position);

                viewHolder1.getTv_nickName().setText(commentBean.getNickname() + "：");
                viewHolder1.getTv_content().setText(commentBean.getContent());

                //	头像
                GlideUtils.setImage(mContext, commentBean.getHead_image(), viewHolder1.getCiv_head());

                //	点赞
                viewHolder1.getTv_zan().setText(commentBean.getPraise_num() > 0 ? "" + commentBean.getPraise_num() : "");

                viewHolder1.getTv_time().setText(commentBean.getCreate_time());
                // Only praised == 1 shows the red icon. Any other value shows the black one.
                viewHolder1.getIv_zan().setImageResource(commentBean.getPraised() == 1 ? R.mipmap.icon_like_red : R.mipmap.icon_like_black);

                //	点赞
                praise(position, viewHolder1, commentBean);

                //	评论列表
                RecyclerView recyclerView = viewHolder1.getRecyclerView();
                // A new layout manager and adapter are created on every bind, so nothing in the
                // nested list survives a rebind except what the bean holds.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // The nested adapter is given the bean's reply list itself. The insert in replay
                // and the remove in replyDeleteListener therefore change commentBean's replies
                // directly.
                ReplyAdapter adapter = new ReplyAdapter(mContext, commentBean.getReplys());
                // setNomore(true) is passed only when replys_num is 2 or less. For example, 2
                // passes true, and 3 leaves the adapter's own default.
                if(commentBean.getReplys_num()<=2)
                    adapter.setNomore(true);
                adapter.setDynamic_id(dynamic_id);
                // The comment id is handed over as a String.
                adapter.setComment_id("" + commentBean.getId());
                recyclerView.setAdapter(adapter);

                //	评论
                replay(viewHolder1, commentBean, adapter);

                //	评论删除
                replyDeleteListener(commentBean, adapter);

                //	删除评论
                commentDeleteListener(position, viewHolder1, commentBean);
            }
        }
    }

    //	评论删除
    private void commentDeleteListener(final int position, CommentViewHolder2 viewHolder1, final CommentBean commentBean) {
        // Checks ownership, then asks for confirmation in a two-button dialog before deleting the
        // whole comment.
        viewHolder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only a logged-in user whose id equals the comment's uid can delete. Everyone
                // else gets no dialog, and returning false leaves the long press unconsumed.
                if (SPUtils.getInstance().getUserInfo() == null || SPUtils.getInstance().getUserInfo().getId() != commentBean.getUid())
                    return false;
                final CustomDialog customDialog = new CustomDialog(mContext);
                // The layout is inflated without a parent, because the dialog becomes its
                // container through setContentView.
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_btn, null, false);
                TextView tv_message = view.findViewById(R.id.tv_message);
                final TextView tv_left = view.findViewById(R.id.tv_left);
                TextView tv_right = view.findViewById(R.id.tv_right);
                tv_left.setText(mContext.getString(R.string.cancel));
                tv_right.setText(mContext.getString(R.string.confirm));
                tv_message.setText(R.string.do_u_want_delete);
                customDialog.setContentView(view);

                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                // The same DeleteCommentListener is handed to DelDynamicComment, so the loading,
                // error and success callbacks below arrive on this object.
                tv_right.setOnClickListener(new DeleteCommentListener() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        customDialog.dismiss();

                        DelDynamicComment presenter = new DelDynamicComment(this);
                        presenter.deleteDynamicComment("" + commentBean.getId());
                    }

                    @Override
                    public void showLoading() {
                        super.showLoading();
                        // Loading is shown through the adapter's own hooks, so the host decides
                        // how it appears.
                        CommentAdapter2.this.showLoading_inAdapter();
                    }

                    @Override
                    public void hideLoading() {
                        super.hideLoading();
                        CommentAdapter2.this.hideLoading_inAdapter();
                    }

                    @Override
                    public void showError(String msg) {
                        super.showError(msg);
                        // Any failure is shown as a toast with the presenter's message. The list
                        // stays unchanged.
                        ToastUtils.normalToast(mContext, msg);

                    }

                    @Override
                    public void onDeleteCommentSuccess(String message) {
                        super.onDeleteCommentSuccess(message);
                        // Uses the position captured when this row was bound, then rebinds the rows
                        // from there, so each holds its new position for the next delete.
                        notifyItemRemoved(position);
                        mList.remove(position);
                        notifyItemRangeChanged(position, mList.size());
                    }
                });
                customDialog.show();
                // The method returns false even after the dialog opens, so the system treats the
                // long press as not consumed.
                return false;
            }
        });
    }

    //	评论的删除
    private void replyDeleteListener(final CommentBean commentBean, final ReplyAdapter replyAdapter) {
        // This long-press listener belongs to the nested adapter, so position is the index of the
        // reply within this comment's list.
        replyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, Object object, final int position) {
                // This is the same list object that the ReplyAdapter displays. Removing from it
                // below is what removes the reply from view.
                final List<ReplayBean> replys = commentBean.getReplys();
                // A reply can be deleted only by the logged-in user whose id equals that reply's
                // uid. Otherwise the long press is ignored.
                if (SPUtils.getInstance().getUserInfo() == null || SPUtils.getInstance().getUserInfo().getId() != replys.get(position).getUid())
                    return;
                final CustomDialog customDialog = new CustomDialog(mContext);
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_btn, null, false);
                TextView tv_message = dialogView.findViewById(R.id.tv_message);
                final TextView tv_left = dialogView.findViewById(R.id.tv_left);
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

                        DelDynamicComment presenter = new DelDynamicComment(this);
                        // A reply is deleted through the same comment-deletion request as a
                        // top-level comment, identified only by the reply's id.
                        presenter.deleteDynamicComment("" + replys.get(position).getId());
                    }

                    @Override
                    public void showLoading() {
                        super.showLoading();
                        CommentAdapter2.this.showLoading_inAdapter();
                    }

                    @Override
                    public void hideLoading() {
                        super.hideLoading();
                        CommentAdapter2.this.hideLoading_inAdapter();
                    }

                    @Override
                    public void showError(String msg) {
                        super.showError(msg);
                        ToastUtils.normalToast(mContext, msg);

                    }

                    @Override
                    public void onDeleteCommentSuccess(String message) {
                        super.onDeleteCommentSuccess(message);
                        // Only the nested list is updated, from the removed row on. The outer
                        // comment row is not rebound.
                        replyAdapter.notifyItemRemoved(position);
                        replys.remove(position);
                        replyAdapter.notifyItemRangeChanged(position, replys.size());
                    }
                });
                customDialog.show();

            }
        });
    }

    //	点赞
    private void praise(final int position, CommentViewHolder2 viewHolder1, final CommentBean commentBean) {
        // The PraiseClickListener is passed to PraisePresenter as its callback, so the success
        // handlers below update this row's bean.
        viewHolder1.getIv_zan().setOnClickListener(new PraiseClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Without a logged-in user, a login prompt is shown and no request is sent.
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(mContext);
                    return;
                }
                // Only praised == 0 sends a praise request. Any other value cancels the existing
                // praise.
                if (commentBean.getPraised() == 0) {
                    //	点赞
                    PraisePresenter presenter = new PraisePresenter(this);
                    presenter.praiseDynamicComment("" + commentBean.getId());
                } else {
                    //	取消点赞
                    PraisePresenter presenter = new PraisePresenter(this);
                    presenter.cancelPraiseDynamicComment("" + commentBean.getId());
                }

            }

            @Override
            public void showLoading() {
                super.showLoading();
                // The loading indicator is shown and hidden through the adapter, as for deletes.
                CommentAdapter2.this.showLoading_inAdapter();
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
                CommentAdapter2.this.hideLoading_inAdapter();
            }

            @Override
            public void showError(String msg) {
                super.showError(msg);
                ToastUtils.normalToast(mContext, msg);
            }

            @Override
            public void onCancelPraiseSuccess(String message) {
                super.onCancelPraiseSuccess(message);
                ToastUtils.normalToast(mContext, message);
                commentBean.setPraised(0);
                // The count drops by one but never below zero. For example, 3 becomes 2, and 0
                // stays 0.
                commentBean.setPraise_num(commentBean.getPraise_num() - 1 >= 0 ? commentBean.getPraise_num() - 1 : 0);
                // This rebinds the row from the updated bean, which redraws the icon and count and
                // also rebuilds the nested reply list.
                notifyItemChanged(position);
            }

            @Override
            public void onPraiseSuccess(String message) {
                super.onPraiseSuccess(message);
                ToastUtils.normalToast(mContext, message);
                commentBean.setPraised(1);
                // The count is raised by one from the local value, without reloading it from the
                // server.
                commentBean.setPraise_num(commentBean.getPraise_num() + 1);
                notifyItemChanged(position);
            }
        });
    }

    //	评论
    private void replay(final CommentViewHolder2 viewHolder1, final CommentBean commentBean, final ReplyAdapter adapter) {
        // A one-element array lets the inner input listener store the sent text for
        // onDynamicCommentSuccess to read. A captured local variable could not be reassigned
        // there.
        final String content[] = new String[1];
        content[0] = "";
        viewHolder1.getTv_replay().setOnClickListener(new CommentListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(mContext);
                    return;
                }
                InputMessageDialogBottomSheet inputMessageDialogBottomSheet = new InputMessageDialogBottomSheet();
                // The cast requires mContext to be a FragmentActivity. Any other Context throws
                // ClassCastException here.
                inputMessageDialogBottomSheet.show(((FragmentActivity) mContext).getSupportFragmentManager(), "aaa");

                // Inside the next anonymous class, this would mean the input listener, so the
                // outer CommentListener is captured first and serves as the presenter's callback.
                final CommentListener listener = this;
                inputMessageDialogBottomSheet.setOnInputMessageListener(new InputMessageDialogBottomSheet.OnInputMessageListener() {
                    @Override
                    public void onInputMessage(String msg) {
                        content[0] = msg;

                        DynamicCommentPresenter presenter = new DynamicCommentPresenter(listener);
                        // The comment's id is sent as the parent, together with the post id and
                        // the typed text.
                        presenter.comment("" + commentBean.getId(), dynamic_id, msg);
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
                // If no user is logged in by now, the reply has been sent but is not added to the
                // local list.
                if (SPUtils.getInstance() == null || SPUtils.getInstance().getUserInfo() == null)
                    return;

                //	评论列表
                List<ReplayBean> beanList = commentBean.getReplys();
                ReplayBean replayBean = new ReplayBean();
                replayBean.setNickname(SPUtils.getInstance().getUserInfo().getNickname());
                replayBean.setParent_nickname(commentBean.getNickname());
                replayBean.setParent_id(commentBean.getId());
                replayBean.setHead_image(SPUtils.getInstance().getUserInfo().getHead_image());
                replayBean.setContent(content[0]);
                // The id and uid are copied only when the server returned an id. Long.parseLong
                // throws NumberFormatException if that id is not numeric.
                if (!TextUtils.isEmpty(iDBean.getId())) {//	id
                    replayBean.setId(Long.parseLong(iDBean.getId()));
                    replayBean.setUid(iDBean.getUid());
                }
                // The local entry gets the device's current time as HH:mm:ss. Entries loaded from
                // the server show create_time as it was received.
                replayBean.setCreate_time(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                // New replies go to the head of the list, so the newest appears first.
                beanList.add(0, replayBean);

                adapter.notifyItemInserted(0);
                // Every row is rebound after the insert, so the positions captured for later
                // long-press deletes match the shifted list.
                adapter.notifyItemRangeChanged(0, beanList.size());

            }
        });
    }

    /**
     * A callback for comment taps. Its object, view and position follow the same pattern as the
     * other item listeners.
     */
    public interface OnCommentClickListener {
        void onComment(Object object, View view, int position);
    }
}
