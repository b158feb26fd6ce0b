/*
 * Runs the nickname-editing screen. Each onResume loads the user's info and fills the field with
 * the current nickname. The clear icon empties the field, and the title bar's right action sends
 * the trimmed text through UserInfoPresenter.updateNickname. On success the screen closes, and on
 * error showError reveals the error row with the message.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.presenter.UserInfoPresenter;

public class ChangeNickNameActivity extends BaseActivity implements IUserInfoView {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_err)
    LinearLayout ll_err;
    @BindView(R.id.tv_err)
    TextView tv_err;


    @OnClick({R.id.tv_title_right, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_delete:
                et.setText("");
                break;
            case R.id.tv_title_right:
                new UserInfoPresenter(this).updateNickname(et.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.change_nickname), getString(R.string.complete));

        // INVISIBLE hides the error row but keeps its space, so the layout does not shift when an
        // error appears.
        ll_err.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ll_err.setVisibility(View.VISIBLE);
        tv_err.setText(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs on every resume, so returning to the screen replaces the field's text
        // with the nickname the server holds.
        new UserInfoPresenter(this).getUserInfo();
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            et.setText(userInfo.getNickname());
            // Only a non-empty nickname fills the field. GONE then removes the error row entirely.
            ll_err.setVisibility(View.GONE);
        }
    }
}
