/*
 * Collects a phone number and a country calling code, asks VerifyCodePresenter to send a code, and
 * on success opens InputVcodeActivity with the number, the code and an isChangePhone flag.
 * countCode starts at 86. initView replaces it with the stored user's country code when a stored
 * phone exists. Each type-10 MessageEvent then replaces it again. EventBus registration happens in
 * initView and unregistration in onDestroy, so area choices are received only between those two
 * calls.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.AreaBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.iview.IAreaListView;
import com.prinorex.card.iview.IVerifyCodeView;
import com.prinorex.card.presenter.VerifyCodePresenter;
import com.prinorex.card.ui.bottomsheet.AreasBottomSheet;
import com.prinorex.card.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhoneActivity extends BaseActivity implements IVerifyCodeView, IAreaListView {

    @BindView(R.id.tv_areaCode)
    TextView  tv_areaCode;

    Spinner sp;

    /**
     * Country calling code sent with the number; initView and onMessageEvent keep it matched to
     * the "+code" text shown in tv_areaCode.
     */
    String countCode = "86";

    /**
     * Holds the list last passed to onGetAreaListSuccess, which clears it and refills it on each
     * call.
     */
    private List<AreaBean> areaBeanList = new ArrayList<>();

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.btn_get_code)
    Button btn_get_code;

    @OnClick({R.id.btn_get_code, R.id.tv_areaCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Trimming makes input of only spaces count as empty; in that case a toast is
                // shown and no request is sent.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.normalToast(ChangePhoneActivity.this, "请输入手机号码");
                    return;
                }
                // A new presenter is built for each tap. sendCodeSuccess reads et_phone again
                // rather than reusing this value.
                new VerifyCodePresenter(ChangePhoneActivity.this).sendCode(et_phone.getText().toString().trim(), countCode);
                break;
            case R.id.tv_areaCode:
                // The choice comes back as a type 10 MessageEvent
                new AreasBottomSheet().show(getSupportFragmentManager(), "areasBottomSheet");
                break;
        }
    }

    /**
     * Delivered on the main thread, so tv_areaCode can be updated whatever thread posted the
     * event. Only type 10 is handled and other types are ignored; for example, message "44" sets
     * the text to "+44" and countCode to "44".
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
    public void initView() {
        super.initView();
        // Registering here pairs with the unregister in onDestroy; without it area choices from
        // the bottom sheet would never arrive.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.change_tel), "");
        // Prefills only when stored user info exists and has a non-empty phone; otherwise the
        // field stays empty and countCode keeps 86.
        if (SPUtils.getInstance().getUserInfo() != null && !TextUtils.isEmpty(SPUtils.getInstance().getUserInfo()
                .getPhone())) {
            et_phone.setText(SPUtils.getInstance().getUserInfo().getPhone());
            tv_areaCode.setText("+" + SPUtils.getInstance().getUserInfo().getPhone_country_code());
            countCode = SPUtils.getInstance().getUserInfo().getPhone_country_code();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void onGetAreaListSuccess(List<AreaBean> areaBeans) {
        // Clearing before addAll replaces the old entries instead of appending to them.
        areaBeanList.clear();
        areaBeanList.addAll(areaBeans);
        if (areaBeanList.size() > 0) {
            String[] array = new String[areaBeanList.size()];
            for (int i = 0; i < areaBeanList.size(); i++) {
                array[i] = areaBeanList.get(i).getCountry() + " " + areaBeanList.get(i).getArea();
            }
        }
    }

    @Override
    public void sendCodeSuccess(String msg) {
        Bundle b = new Bundle();
        b.putString("phone", et_phone.getText().toString().trim());
        b.putString("areaCode", countCode);
        b.putBoolean("isChangePhone", true);
        goToActivity(InputVcodeActivity.class, b);
    }

}
