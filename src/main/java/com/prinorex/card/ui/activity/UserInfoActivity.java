/*
 * Shows another user's profile, picked by the "uid" extra, and lets the viewer chat with, follow
 * or lahei that user. initParam reads uid, initView embeds a UserTabFragment for the same uid, and
 * onResume asks UserInfoPresenter for the profile each time the screen comes back. The profile
 * comes back in onGetUserInfoSuccess, which caches it in userInfo and target_id and fills the
 * counts, avatar, name and follow button. Chat and follow taps depend on that cache, so they do
 * nothing until the profile has arrived. Follow results flip the cached flag locally in
 * onhandleFollowUserSuccess, and a successful lahei closes the screen.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IFollowUserView;
import com.prinorex.card.iview.IPingBiView;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.presenter.FollowUserPresenter;
import com.prinorex.card.presenter.PingBiPresenter;
import com.prinorex.card.presenter.UserInfoPresenter;
import com.prinorex.card.ui.fragment.UserTabFragment;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

public class UserInfoActivity extends BaseActivity implements IUserInfoView, IFollowUserView, IPingBiView {

    /**
     * Last profile delivered by the presenter; null until the first onGetUserInfoSuccess, and
     * later changed in place by onhandleFollowUserSuccess so the follow state stays in step with
     * the button.
     */
    UserInfo userInfo;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView       tv_nickName;
    @BindView(R.id.tv_follow)
    TextView       tv_follow;
    @BindView(R.id.tv_dynamic_num)
    TextView       tv_dynamic_num;
    @BindView(R.id.tv_follow_num)
    TextView       tv_follow_num;
    @BindView(R.id.tv_topic_num)
    TextView       tv_topic_num;
    @BindView(R.id.tv_fans_num)
    TextView       tv_fans_num;
    @BindView(R.id.frameLayout)
    FrameLayout    frameLayout;
    @BindView(R.id.iv_guanfang)
    ImageView      iv_guanfang;
    /**
     * Id of the profile being shown; the same value is passed to the fragment, both presenters and
     * every list screen opened from onClick.
     */
    private String uid;
    /**
     * Chat id taken from the loaded profile and used to open the private conversation.
     */
    private String target_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        // Without extras uid stays null, which initView treats the same as an empty id.
        if (intent.getExtras() != null) {
            uid = intent.getExtras().getString("uid");
        }
    }

    @Override
    public void initView() {
        super.initView();

        // An empty or missing uid closes the screen.
        if (TextUtils.isEmpty(uid)) {
            finish();
        }
        setTitle("", getString(R.string.lh));

        UserTabFragment userTabFragment = new UserTabFragment();
        Bundle          bundle          = new Bundle();
        bundle.putString("uid", uid);
        userTabFragment.setArguments(bundle);
        // replace puts the fragment into frameLayout under the tag "userTabFragment"; the fragment
        // gets uid only through the arguments bundle built above.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, userTabFragment, "userTabFragment").commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returning from the list screens opened in onClick, so
        // the counts and follow state are fetched again each time.
        new UserInfoPresenter(this).getUserInfo(uid);
        // Compares ids as strings: getId() + "" turns an id of 42 into "42", which equals a uid of
        // "42" and hides the follow button on one's own profile. When no one is logged in the
        // button stays visible.
        if (SPUtils.getInstance() != null && SPUtils.getInstance().getUserInfo() != null) {
            String userid = SPUtils.getInstance().getUserInfo().getId() + "";
            if (userid.equals(uid)) {
                tv_follow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {

        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        // A type of 2 shows iv_guanfang; every other value hides it, so a reused view never keeps
        // a stale badge.
        if (userInfo.getType() == 2) {
            iv_guanfang.setVisibility(View.VISIBLE);
        } else {
            iv_guanfang.setVisibility(View.GONE);
        }
        target_id = userInfo.getTarget_id();
        // Appending "" makes each count a String, for example 5 becomes "5".
        tv_dynamic_num.setText(userInfo.getDynamic_num() + "");
        tv_topic_num.setText(userInfo.getTopic_num() + "");
        tv_follow_num.setText(userInfo.getConcern_num() + "");
        tv_fans_num.setText(userInfo.getFans_num() + "");


        GlideUtils.setImage(this, userInfo.getHead_image(), civ_head);
        tv_nickName.setText(userInfo.getNickname());
        // user_concern 1 gives the grey "focused" style; any other value gives the blue "focus"
        // style, the same two states onhandleFollowUserSuccess switches between.
        if (userInfo.getUser_concern() == 1) {
            tv_follow.setBackgroundResource(R.drawable.shape_round_gray_45);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color._333333));
            tv_follow.setText(R.string.focused);
        } else {
            tv_follow.setBackgroundResource(R.drawable.shape_blue_45);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_follow.setText(R.string.focus);

        }

    }

    /**
     * Called after a follow or cancel request succeeds. Instead of refetching, it flips the cached
     * flag: 1 becomes 0 with the blue button, and anything else becomes 1 with the grey one. The
     * next tap therefore sends the opposite request.
     */
    @Override
    public void onhandleFollowUserSuccess(String mMsg) {
        ToastUtils.normalToast(this, mMsg);

        // Before the profile has loaded, only the toast is shown.
        if (userInfo == null) {
            return;
        }
        if (userInfo.getUser_concern() == 1) {
            userInfo.setUser_concern(0);
            tv_follow.setBackgroundResource(R.drawable.shape_blue_45);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_follow.setText(R.string.focus);
        } else {
            userInfo.setUser_concern(1);
            tv_follow.setBackgroundResource(R.drawable.shape_round_gray_45);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color._333333));
            tv_follow.setText(R.string.focused);
        }

    }

    /**
     * Every id listed here is wired to this method by UserInfoActivity_ViewBinding.
     */
    @OnClick({R.id.iv_chat, R.id.ll_dynamic, R.id.ll_topic, R.id.ll_follow, R.id.ll_fans, R.id.tv_follow, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chat:
                // Chat needs a logged-in user; otherwise the login dialog is shown instead.
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(this);
                } else if (!TextUtils.isEmpty(target_id)) {
                    // target_id comes with the loaded profile: until then there is no one to chat with.
                    //会话页面
                    RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, target_id);
                }
                break;
            case R.id.ll_dynamic:
                // Each list screen gets the same uid. The follow and fans entries both open
                // MyFollowUsersActivity and differ only by the "type" extra, "follow" or "fans".
                Bundle dynamicBundle = new Bundle();
                dynamicBundle.putString("uid", uid);
                goToActivity(DynamicListActivity.class, dynamicBundle);
                break;
            case R.id.ll_topic:
                Bundle topicBundle = new Bundle();
                topicBundle.putString("uid", uid);
                goToActivity(TopicListActivity.class, topicBundle);
                break;
            case R.id.ll_follow:
                Bundle followBundle = new Bundle();
                followBundle.putString("uid", uid);
                followBundle.putString("type", "follow");
                goToActivity(MyFollowUsersActivity.class, followBundle);
                break;
            case R.id.ll_fans:
                Bundle fansBundle = new Bundle();
                fansBundle.putString("uid", uid);
                fansBundle.putString("type", "fans");
                goToActivity(MyFollowUsersActivity.class, fansBundle);
                break;
            case R.id.tv_follow:
                if (SPUtils.getInstance().getUserInfo() == null) {
                    showLoginDialog();
                } else if (userInfo != null) {
                    // Whether to cancel or follow is read from the cached profile's user_concern, so
                    // the tap does nothing until the profile has loaded.
                    if (userInfo.getUser_concern() == 1) {
                        new FollowUserPresenter(this).cancelFollowUser(uid);
                    } else {
                        new FollowUserPresenter(this).followUser(uid);
                    }
                }
                break;
            case R.id.tv_title_right:
                // The title's right button asks for confirmation before the lahei request.
                lahei();
                break;
        }
    }

    /**
     * Builds a two-button dialog from dialog_two_btn. Left only dismisses; right dismisses and
     * sends pingbiUser(uid, 0), whose result comes back in onPingBiSuccess.
     */
    private void lahei() {
        final CustomDialog dialog = new CustomDialog(mContext);

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_btn, null, false);

        dialog.setContentView(dialogView);
        final TextView tv_right   = dialogView.findViewById(R.id.tv_right);
        final TextView tv_left    = dialogView.findViewById(R.id.tv_left);
        TextView       tv_message = dialogView.findViewById(R.id.tv_message);
        tv_right.setText(mContext.getString(R.string.confirm));
        tv_left.setText(mContext.getString(R.string.cancel));
        tv_message.setText(R.string.lahei);
        dialog.show();
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //拉黑请求
                new PingBiPresenter(UserInfoActivity.this).pingbiUser(uid, 0);
            }
        });

    }

    @Override
    public void onPingBiSuccess(int action, String message) {
        // Shows the server's message and leaves the profile.
        ToastUtils.normalToast(this, message);
        finish();
    }
}
