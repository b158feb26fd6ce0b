/*
 * Collects a phone number and a country calling code, requests a verification code through
 * VerifyCodePresenter, and on success opens InputVcodeActivity with the number, the code and an
 * isChangePhone2 flag. The country code starts at 86 and changes only through type-10
 * MessageEvents. Those events are received between EventBus registration in initView and
 * unregistration in onDestroy. onChangePhoneSuccess shows the returned message, calls MyApp's
 * clearActivities and then opens LoginChoseActivity.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.iview.IChangePhoneView;
import com.prinorex.card.iview.IVerifyCodeView;
import com.prinorex.card.presenter.VerifyCodePresenter;
import com.prinorex.card.ui.bottomsheet.AreasBottomSheet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhoneActivity_2 extends BaseActivity implements IChangePhoneView, IVerifyCodeView {

    @BindView(R.id.btn_get_code)
    Button btn_get_code;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_areaCode)
    TextView tv_areaCode;

    /**
     * No prefill from stored user info happens here, so 86 is sent unless an area is picked first.
     */
    String countCode = "86";

    @OnClick({R.id.btn_get_code, R.id.tv_areaCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Whitespace-only input counts as empty; a toast from R.string.phone_is_empty is
                // shown and nothing is sent.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.normalToast(ChangePhoneActivity_2.this, getString(R.string.phone_is_empty));
                    return;
                }

                new VerifyCodePresenter(ChangePhoneActivity_2.this).sendCode(et_phone.getText().toString().trim(), countCode);
                break;
            case R.id.tv_areaCode:
                AreasBottomSheet areasBottomSheet = new AreasBottomSheet();
                areasBottomSheet.show(getSupportFragmentManager(), "areasBottomSheet");
                // The top offset is set on the sheet after show() has already been called.
                areasBottomSheet.setTopOffset(800);
                break;
        }
    }

    /**
     * Runs on the main thread; only type 10 is handled. For example, message "1" shows "+1" and
     * makes countCode "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int type = messageEvent.getType();
        // 10: area code selected
        if (type == 10) {
            String areaCode = messageEvent.getMessage();
            tv_areaCode.setText("+" + areaCode);
            countCode = areaCode;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Must pair with the unregister in onDestroy so area events stop once the activity is
        // gone.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.change_tel), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_phone2;
    }

    @Override
    public void onChangePhoneSuccess(String msg) {
        ToastUtils.normalToast(ChangePhoneActivity_2.this, msg);
        MyApp.getInstance().clearActivities();
        goToActivity(LoginChoseActivity.class);
    }

    @Override
    public void sendCodeSuccess(String msg) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChangePhone2", true);
        bundle.putString("phone", et_phone.getText().toString().trim());
        bundle.putString("areaCode", countCode);
        goToActivity(InputVcodeActivity.class, bundle);
    }
}
