/*
 * Settings screen that shows the user's avatar, nickname and cache size and sends taps on its rows
 * through one onClick switch. Most rows just open another activity. Clear-cache and logout first
 * ask for confirmation in a two-button CustomDialog. The agreement and privacy rows create
 * presenters that reply through the view callbacks, which open H5Activity with the returned HTML.
 * onResume asks UserInfoPresenter for fresh profile data each time the screen comes to the front,
 * and onGetUserInfoSuccess fills the header from the reply.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.activity.H5Activity;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.utils.DataCleanManager;
import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IAboutUsView;
import com.prinorex.card.iview.IPrivatePolicyView;
import com.prinorex.card.iview.IUserAgreementView;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.presenter.PrivatePolicyPresenter;
import com.prinorex.card.presenter.UserAgreementPresenter;
import com.prinorex.card.presenter.UserInfoPresenter;
import com.prinorex.card.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

public class SettingActivity extends BaseActivity implements IUserInfoView, IAboutUsView,
        IPrivatePolicyView, IUserAgreementView {
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.setting), "");
        // Concatenating with an empty string makes setText receive text whatever type getCacheSize
        // returns; an int passed directly would be taken as a string resource id.
        tv_cache_size.setText("" + DataCleanManager.getCacheSize(this));
    }

    /**
     * All ten ids share this handler, and an id not listed here never reaches it.
     */
    @OnClick({R.id.ll_user, R.id.ll_blacklist, R.id.ll_clear_the_cache, R.id.ll_agreement,
            R.id.ll_private, R.id.ll_about_us, R.id.ll_feedback, R.id.ll_account_safe,
            R.id.ll_common_setting, R.id.tv_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user:
                goToActivity(EditUserInfoActivity.class);
                break;
            case R.id.ll_blacklist:
                goToActivity(BlackListActivity.class);
                break;
            case R.id.ll_clear_the_cache:
                // Nothing is deleted until the confirm button is tapped; cancel only dismisses the
                // dialog.
                CustomDialog customDialog = new CustomDialog(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null, false);
                TextView tv_message = view.findViewById(R.id.tv_message);
                tv_message.setText(getString(R.string.are_you_sure_clear_the_cache));
                TextView tv_left = view.findViewById(R.id.tv_left);
                TextView tv_right = view.findViewById(R.id.tv_right);
                tv_left.setText(getString(R.string.cancel));
                tv_right.setText(getString(R.string.confirm));
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        DataCleanManager.clearIntExtCache(SettingActivity.this);
                        // The label is emptied rather than recomputed from DataCleanManager after
                        // clearing.
                        tv_cache_size.setText("");
                    }
                });
                customDialog.setContentView(view);
                customDialog.show();
                break;
            case R.id.ll_agreement:
                // A fresh presenter is made per tap. Its result comes back through
                // onGetUserAgreementSuccess, and the privacy row's likewise through
                // onGetPrivatePolicySuccess.
                new UserAgreementPresenter(this).getUserAgreement();
                break;
            case R.id.ll_private:
                new PrivatePolicyPresenter(this).getPrivatePolicy();
                break;
            case R.id.ll_about_us:
                goToActivity(AboutUsActivity.class);
                break;
            case R.id.ll_feedback:
                goToActivity(FeedbackActivity.class);
                break;
            case R.id.ll_account_safe:
                goToActivity(AccountSafeActivity.class);
                break;
            case R.id.ll_common_setting:
                goToActivity(CommonSettingActivity.class);
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Logout happens only from the confirm button, in this order: disconnect the RongIM session,
     * then overwrite the saved user info with null and the token with an empty string. Next it
     * calls MyApp's clearActivities, then opens LoginChoseActivity.
     */
    private void logout() {
        CustomDialog customDialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null, false);
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText(R.string.confirm_logout);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_left.setText(getString(R.string.cancel));
        tv_right.setText(getString(R.string.confirm));
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                RongIM.getInstance().disconnect();
                SPUtils.getInstance().saveUserInfo(null);
                SPUtils.getInstance().save("token", "");
                MyApp.getInstance().clearActivities();
                goToActivity(LoginChoseActivity.class);
            }
        });
        customDialog.setContentView(view);
        customDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including return from screens opened here, so the header is
        // reloaded each time rather than once in initView.
        new UserInfoPresenter(this).getUserInfo();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        // A null reply leaves the previous avatar and nickname in place.
        if (userInfo == null) {
            return;
        }
        // GlideUtils loads the head_image reference into the circular avatar view.
        GlideUtils.setImage(this, userInfo.getHead_image(), civ_head);
        tv_nickName.setText(userInfo.getNickname());
    }

    @Override
    public void onGetAboutUsSuccess(String html) {
        // An empty or null HTML reply opens nothing. The agreement and privacy callbacks below
        // have no such check and always open H5Activity.
        if (TextUtils.isEmpty(html)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.aboutUs));
        bundle.putString("html", html);
        goToActivity(H5Activity.class, bundle);
    }

    @Override
    public void onGetPrivatePolicySuccess(String html) {
        // H5Activity is given the HTML under html and the title under title, the same keys
        // PreActivity uses.
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        bundle.putString("title", getString(R.string.private_policy));
        goToActivity(H5Activity.class, bundle);
    }

    @Override
    public void onGetUserAgreementSuccess(String html) {
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        bundle.putString("title", getString(R.string.user_agreement));
        goToActivity(H5Activity.class, bundle);
    }
}
