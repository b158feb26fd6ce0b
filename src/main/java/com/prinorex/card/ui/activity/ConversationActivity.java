/*
 * Shows the RongIM conversation screen once the client is connected, and sends taps on messages to
 * dynamic or topic detail screens. initView reads the stored user. With a cloud token it shows the
 * ConversationFragment at once when MyApp.isRongYunConnected is set; otherwise it connects first
 * and shows the fragment from the success callback. Without a token it asks UserInfoPresenter for
 * the profile, and onGetUserInfoSuccess connects with the token that comes back. A failed connect
 * only logs, so the container stays empty, and the click listener is installed on IMCenter in the
 * same pass.
 */
package com.prinorex.card.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.jason.jlibrary.utils.L;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.presenter.UserInfoPresenter;
import com.prinorex.card.utils.SPUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Iterator;
import java.util.Map;

public class ConversationActivity extends BaseActivity implements IUserInfoView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * With no stored user the screen hands over to the login choice screen and returns early, so
     * no connect is tried and no click listener is installed.
     */
    @Override
    public void initView() {
        super.initView();
        if(SPUtils.getInstance().getUserInfo() == null){
            goToActivity(LoginChoseActivity.class);
            finish();
            return;
        }
        String rongyun_token = SPUtils.getInstance().getUserInfo().getRy_token();
        L.e("======rongyun_token:"+rongyun_token);
        if(TextUtils.isEmpty(rongyun_token)){
            // The presenter answers through onGetUserInfoSuccess, which this screen implements as
            // an IUserInfoView; the connect happens there.
            new UserInfoPresenter(this).getUserInfo();
        }else{
            // The flag is only read here; a connect made by this screen does not change it.
            if(MyApp.isRongYunConnected){
                initUI();
            }else{
                RongIM.connect(rongyun_token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        initUI();
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                        L.e(connectionErrorCode.name());
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                        L.e(databaseOpenStatus.name());
                    }
                });
            }
        }
        // The listener is set on IMCenter rather than on the fragment, and it is installed before
        // any connect finishes, so it is in place whichever branch above ran. Every callback but
        // onMessageClick returns false, which leaves those events to the kit's own handling.
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {

                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {

                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                Map<String,String> map =  message.getExpansion();
                System.out.println("=========================================onMessageClick");
                // A content extra opens its dynamic and consumes the click, before any expansion entry.
                if(message.getContent()!=null && !TextUtils.isEmpty(message.getContent().getExtra())){
                    Bundle b = new Bundle();
                    b.putString("id",message.getContent().getExtra());
                    goToActivity(DynamicDetailActivity.class,b);
                    return true;
                }
                // Keys are checked in the map's iteration order. The first dynamic_id or topic_id
                // key with a non-empty value wins and returns true, and a key with an empty value
                // is skipped while the loop goes on. For example, {dynamic_id:"", topic_id:"9"}
                // opens topic 9.
                if(map!=null && map.size()>0){
                    Iterator<String> it =  map.keySet().iterator();
                    while (it.hasNext()){
                        String key = it.next();
                        if("dynamic_id".equals(key)){ //跳转到动态页面
                            if(!TextUtils.isEmpty(map.get(key))){
                                Bundle b = new Bundle();
                                b.putString("id",map.get(key));
                                goToActivity(DynamicDetailActivity.class,b);
                                return true;
                            }

                        }else if("topic_id".equals(key)){//跳转到话题页面
                            if(!TextUtils.isEmpty(map.get(key))){
                                Bundle b = new Bundle();
                                b.putString("id",map.get(key));
                                goToActivity(TopicDetailActivity.class,b);
                                return true;
                            }
                        }
                    }
                }


                // With no extra and no usable key, returning false lets the kit treat the tap as
                // usual.
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {

                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {

                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {

                return false;
            }
        });
    }

    /**
     * replace swaps out whatever is already in R.id.conversation, so a later successful connect
     * shows a fresh fragment in the same container. The connect may answer after the screen has
     * stopped and saved its state, so the commit allows state loss; the fragment shows on return.
     */
    private void initUI(){
        ConversationFragment fragment = new ConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.conversation,fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void onGetUserInfoSuccess(com.prinorex.card.entity.UserInfo userInfo) {
        if(userInfo == null){
            return;
        }
        if(!TextUtils.isEmpty(userInfo.getRy_token())){
            RongIM.connect(userInfo.getRy_token(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    initUI();
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    L.e(connectionErrorCode.name());
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    L.e(databaseOpenStatus.name());
                }
            });
        }
    }
}
