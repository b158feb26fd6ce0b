/*
 * Checks that a phone number was typed and asks VerifyCodePresenter to send a code to it with the
 * current area code. On success it hands the same number and area code to InputVcodeActivity. The
 * area code is picked in a bottom sheet and arrives through the EventBus subscriber, which is
 * registered in initView and unregistered in onDestroy.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.iview.IVerifyCodeView;
import com.prinorex.card.presenter.VerifyCodePresenter;
import com.prinorex.card.ui.bottomsheet.AreasBottomSheet;
import com.prinorex.card.wxapi.WxLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login entry: a phone number with its area code gets a code and goes on to
 * InputVcodeActivity, or WeChat login goes on to BindPhoneActivity.
 */
public class LoginChoseActivity extends BaseActivity implements IVerifyCodeView {

    @BindView(R.id.tv_areaCode)
    TextView tv_areaCode;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Area code sent with the number. It stays "86" until a type 10 MessageEvent replaces it.
     */
    String countCode = "86";

    @OnClick({R.id.btn_get_code, R.id.tv_areaCode, R.id.tv_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Whitespace-only input counts as empty, so no request is sent for it.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.normalToast(this, getString(R.string.phone_is_empty));
                    return;
                }
                new VerifyCodePresenter(this).sendCode(et_phone.getText().toString().trim(), countCode);
                break;
            case R.id.tv_areaCode:
                // This only opens the sheet; countCode changes only in onMessageEvent.
                new AreasBottomSheet().show(getSupportFragmentManager(), "areasBottomSheet");
                break;
            case R.id.tv_wechat:
                WxLogin.login(this);
                break;
        }
    }

    /**
     * MAIN delivery lets the handler update tv_areaCode directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // 10: area code selected
        if (messageEvent.getType() == 10) {
            // For example, a message of "44" sets countCode to "44" and the label to "+44".
            countCode = messageEvent.getMessage();
            tv_areaCode.setText("+" + countCode);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Events posted before this registration are not received by this screen.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.login), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching a destroyed screen and its cleared
        // views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_login_chose;
    }

    @Override
    public void sendCodeSuccess(String msg) {
        Bundle bundle = new Bundle();
        // The number is read from the field again and trimmed, in the same way as when the code
        // was sent.
        bundle.putString("phone", et_phone.getText().toString().trim());
        bundle.putString("areaCode", countCode);
        goToActivity(InputVcodeActivity.class, bundle);
    }
}
