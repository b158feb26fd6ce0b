package com.prinorex.card.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jason.jlibrary.utils.L;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseFragment;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.RongUnReadUpdateMsg;
import com.prinorex.card.entity.SystemMessageStatusBean;
import com.prinorex.card.iview.ISystemMessageStatus;
import com.prinorex.card.presenter.SystemMessageStatusPresenter;
import com.prinorex.card.ui.adapter.ChatAdapter;
import com.prinorex.card.utils.SPUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息: the system-message row and the private conversations, newest first. The unread dot shows
 * while private messages or system notices are unread. MyConversationListActivity hosts this list
 * under its own system-message row.
 */
public class MessageFragment extends BaseFragment implements ISystemMessageStatus {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChatAdapter chatAdapter;
    /**
     * The host's own unread dot; when set, the list leaves out its system-message row.
     */
    private View unreadPoint;
    private int unreadCount;
    private boolean noticeUnread;

    public MessageFragment() {
    }

    public void setUnreadPoint(View unreadPoint) {
        this.unreadPoint = unreadPoint;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatAdapter = new ChatAdapter(getActivity(), mList);
        recyclerView.setAdapter(chatAdapter);
        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reloads on every return, e.g. from a conversation or the system messages, which mark read.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //EventBus 取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //融云私聊未读数变化
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnReadUpdate(RongUnReadUpdateMsg msg) {
        unreadCount = msg.getCount();
        getData();
    }

    //收到消息或推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 19) {
            getData();
        }
    }

    /**
     * Without a stored user only the system-message row shows, without the dot, and nothing is
     * asked.
     */
    private void getData() {
        if (SPUtils.getInstance().getUserInfo() == null) {
            unreadCount = 0;
            noticeUnread = false;
            showConversations(null);
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                showConversations(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e(errorCode.name());
            }
        }, Conversation.ConversationType.PRIVATE);
        new SystemMessageStatusPresenter(this).getSystemMessageStatus();
    }

    private void showConversations(List<Conversation> conversations) {
        mList.clear();
        if (unreadPoint == null) {
            mList.add("systemMessage");
        }
        if (conversations != null) {
            mList.addAll(conversations);
        }
        chatAdapter.notifyDataSetChanged();
        showUnreadPoint();
    }

    private void showUnreadPoint() {
        boolean unread = unreadCount > 0 || noticeUnread;
        if (unreadPoint != null) {
            unreadPoint.setVisibility(unread ? View.VISIBLE : View.GONE);
        } else {
            chatAdapter.setUnreadPoint(unread);
        }
    }

    @Override
    public void onGetSystemMessageStatusSuccess(SystemMessageStatusBean status) {
        // 1: there are notices the user has not read.
        noticeUnread = status != null && status.getNotice_read_status() == 1;
        showUnreadPoint();
    }

    @Override
    public void readSuccess() {
    }
}
