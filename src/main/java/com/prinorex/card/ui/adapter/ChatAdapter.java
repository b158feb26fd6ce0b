/*
 * Builds the chat list from two kinds of item: Conversation objects, and the literal String
 * "systemMessage" for one fixed system-message entry. getItemViewType maps each item to a type,
 * bindViewHolder inflates the matching layout, and bindData fills it in. A conversation row shows
 * the latest text and the time, fetches the peer's nickname and avatar asynchronously, and opens a
 * private chat when tapped. The system row shows an unread dot according to the shared unreadPoint
 * flag and opens the system message list. Any other item falls through to BaseAdapter for both its
 * type and its holder.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.util.GlideUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.callback.UserInfoListener;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.presenter.UserInfoPresenter;
import com.prinorex.card.ui.activity.SystemMessageListActivity;
import com.prinorex.card.ui.viewholder.ChatViewHolder;
import com.prinorex.card.ui.viewholder.SystemMessageViewHolder;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
    public ChatAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // A String other than "systemMessage", or any other type, gets the base class's view type.
        if (mList.get(position) instanceof Conversation) {
            return TYPE_RONGYUN_MESSAGE;
        } else if (mList.get(position) instanceof String ) {
            if ("systemMessage".equals(mList.get(position)))
                return TYPE_SYSTEM_MESSAGE;
        }
        return super.getItemViewType(position);
    }

    /**
     * These values are returned by getItemViewType and matched in bindViewHolder. The two must
     * stay in step.
     */
    public static final int TYPE_RONGYUN_MESSAGE = 2;
    public static final int TYPE_SYSTEM_MESSAGE = 1;

    public ChatAdapter(Context context) {
        super(context);
    }

    /**
     * Whether the system-message row shows the unread dot.
     */
    private boolean unreadPoint;

    public void setUnreadPoint(boolean unreadPoint) {
        this.unreadPoint = unreadPoint;
        // Rebinds every row, although only the system-message row reads the flag.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RONGYUN_MESSAGE)
            return new ChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat, parent, false));
        else if (viewType == TYPE_SYSTEM_MESSAGE)
            return new SystemMessageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_system_message, parent, false));
        // Unknown types are left to the base class, so the list may hold items this adapter does
        // not handle.
        return super.bindViewHolder(parent, viewType);
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder viewHolder, final int position) {
        super.bindData(viewHolder, position);
        if (viewHolder instanceof ChatViewHolder) {
            final ChatViewHolder viewHolder1 = (ChatViewHolder) viewHolder;
            if (mList.get(position) instanceof Conversation) {
                final Conversation conversation = (Conversation) mList.get(position);
                // Only a text message shows its content; any other kind (a shared card is an
                // ImageMessage) or none shows as empty text.
                MessageContent message = conversation.getLatestMessage();
                viewHolder1.getTv_content().setText(message instanceof TextMessage ? ((TextMessage) message).getContent() : "");
                // Only hour and minute on a 24-hour clock, with no date. For example, a message
                // sent at 2:05 pm on any day shows "14:05".
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String sentTime = sdf.format(conversation.getSentTime());
                viewHolder1.getTv_time().setText(sentTime);

                // Nickname and avatar are requested again on every bind. The result is written
                // into this holder only while it still shows this conversation.
                viewHolder1.itemView.setTag(conversation);
                UserInfoPresenter presenter = new UserInfoPresenter(new UserInfoListener() {
                    @Override
                    public void onGetUserInfoSuccess(UserInfo userInfo) {
                        super.onGetUserInfoSuccess(userInfo);
                        // The comparison is by reference. The tag must be this exact Conversation
                        // object, so a rebind with a new object, even for the same chat, also
                        // discards this reply.
                        if (viewHolder1.itemView.getTag() != conversation) return;
                        GlideUtils.setImage(mContext, userInfo.getHead_image(), viewHolder1.getCiv_head());
                        viewHolder1.getTv_nickName().setText(userInfo.getNickname());
                    }
                });
                // The target id of the conversation identifies the peer whose profile is
                // requested.
                presenter.getUserInfo_targetId(conversation.getTargetId());

                //	点击跳到聊天界面
                viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every conversation row opens as a private chat with its target id,
                        // whatever the stored conversation type is.
                        RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.PRIVATE,
                                conversation.getTargetId());
                    }
                });
            }
        } else if (viewHolder instanceof SystemMessageViewHolder) {
            final SystemMessageViewHolder viewHolder1 = (SystemMessageViewHolder) viewHolder;
            // GONE rather than INVISIBLE, so a hidden dot takes up no space in the row.
            viewHolder1.getCir_unread_point().setVisibility(unreadPoint ? View.VISIBLE : View.GONE);

            //	点击跳到系统消息列表
            viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, SystemMessageListActivity.class));
                }
            });
        }
    }
}
