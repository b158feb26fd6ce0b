/*
 * Reads the number and the flags from the launching intent's extras and shows where the code was
 * sent. On submit it sends the trimmed code to one of four presenters, chosen by those extras.
 * Login and WeChat binding both end in loginSuccess, which stores the user and token and restarts
 * at MainActivity. A number change ends in onChangePhoneSuccess, which clears the activity stack
 * and returns to LoginChoseActivity. Resend uses the same number and area code.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.MainActivity;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IBindPhoneView;
import com.prinorex.card.iview.IChangePhoneView;
import com.prinorex.card.iview.IReg_Login_View;
import com.prinorex.card.iview.IVerifyCodeView;
import com.prinorex.card.presenter.BIndPhonePresenter;
import com.prinorex.card.presenter.ChangePhonePresenter;
import com.prinorex.card.presenter.Reg_Login_Presenter;
import com.prinorex.card.presenter.VerifyCodePresenter;
import com.prinorex.card.utils.SPUtils;

/**
 * Code entry for the number in the extras "phone" and "areaCode". The code logs in, binds the
 * number to a WeChat login (extra "unionid"), confirms the current number (isChangePhone) or
 * changes to the new number (isChangePhone2).
 */
public class InputVcodeActivity extends BaseActivity implements IVerifyCodeView, IReg_Login_View,
        IBindPhoneView, IChangePhoneView {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * Kept whole because onClick reads the flags and WeChat details from it and forwards it
     * unchanged to ChangePhoneActivity_2.
     */
    Bundle bundle;
    String phone;
    String areaCode;

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        bundle = intent.getExtras();
        // A missing key gives null here, and that null then appears in the text and in the
        // requests.
        phone = bundle.getString("phone");
        areaCode = bundle.getString("areaCode");
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.input_vcode), "");
        // For example, areaCode "86" and phone "123456" fill the string with "+86 123456".
        tv_phone.setText(getString(R.string.vcode_sent_to, "+" + areaCode + " " + phone));
    }

    @OnClick({R.id.tv_send, R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // A resend only reports the returned message through sendCodeSuccess; the screen
                // stays as it is.
                new VerifyCodePresenter(this).sendCode(phone, areaCode);
                break;
            case R.id.btn_commit:
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.normalToast(this, getString(R.string.verifycode_cannot_be_empty));
                    return;
                }
                // Order matters: a missing boolean reads as false and the first true flag wins. So
                // isChangePhone takes precedence over isChangePhone2, and both take precedence
                // over unionid.
                if (bundle.getBoolean("isChangePhone")) {
                    // The current number is confirmed: go on to enter the new one
                    goToActivity(ChangePhoneActivity_2.class, bundle);
                    // Finishing removes this screen, so going back from the next step does not
                    // return to it.
                    finish();
                } else if (bundle.getBoolean("isChangePhone2")) {
                    // The old number comes from the saved user info and the new number from the
                    // extras, sent along with the code and the area code.
                    new ChangePhonePresenter(this).changePhone(SPUtils.getInstance().getUserInfo().getPhone(), phone, code, areaCode);
                } else if (bundle.containsKey("unionid")) {
                    // nickname and head_image come from the extras and are null when absent.
                    new BIndPhonePresenter(this).bindPhone(phone, code, areaCode, bundle.getString("nickname"),
                            bundle.getString("head_image"), bundle.getString("unionid"));
                } else {
                    new Reg_Login_Presenter(this).reg_login(phone, code, areaCode);
                }
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_input_vcode;
    }

    @Override
    public void sendCodeSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onReg_Login_Success(UserInfo userInfo) {
        loginSuccess(userInfo);
    }

    @Override
    public void bindPhoneSuccess(UserInfo userInfo) {
        loginSuccess(userInfo);
    }

    /**
     * Keeps the user and its session token, then opens a fresh MainActivity, which connects
     * RongIM with the saved ry_token.
     */
    private void loginSuccess(UserInfo userInfo) {
        SPUtils.getInstance().saveUserInfo(userInfo);
        SPUtils.getInstance().save("token", userInfo.getToken());
        MyApp.getInstance().clearActivities();
        goToActivity(MainActivity.class);
    }

    @Override
    public void onChangePhoneSuccess(String msg) {
        ToastUtils.normalToast(this, msg);
        // The stack is cleared first, so LoginChoseActivity opens with nothing behind it.
        MyApp.getInstance().clearActivities();
        goToActivity(LoginChoseActivity.class);
    }
}
