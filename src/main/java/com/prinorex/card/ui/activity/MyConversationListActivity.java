package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.ui.fragment.MessageFragment;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The kit's conversation list screen: the system-message row with its unread dot above the
 * conversations of MessageFragment, which keeps the dot up to date.
 */
public class MyConversationListActivity extends BaseActivity {

    @BindView(R.id.ll_system_message)
    LinearLayout ll_system_message;
    @BindView(R.id.cir_unread_point)
    CircleImageView cir_unread_point;

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_conversation_list;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.message), "");
        MessageFragment fragment = new MessageFragment();
        fragment.setUnreadPoint(cir_unread_point);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message, fragment).commit();
    }

    @OnClick(R.id.ll_system_message)
    public void onClick(View v) {
        //跳到系统消息列表
        goToActivity(SystemMessageListActivity.class);
    }
}
