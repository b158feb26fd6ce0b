/*
 * Runs the account-and-security screen. The cancel-account row starts a three-step chain:
 * CancelNoticePresenter fetches the notice, that dialog's button fetches the agreement through
 * CancelAgreementPresenter, and the agreement dialog's confirm button calls
 * AccountCancelPresenter. Each step starts only from the previous dialog's right button, so
 * pressing cancel in any dialog ends the chain. On success the activity disconnects chat, clears
 * the stored user and token, clears MyApp's activities and opens the login chooser.
 */
package com.prinorex.card.ui.activity;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.iview.IAccountCacelView;
import com.prinorex.card.iview.ICancelAgreementView;
import com.prinorex.card.iview.ICancelNoticeView;
import com.prinorex.card.presenter.AccountCancelPresenter;
import com.prinorex.card.presenter.CancelAgreementPresenter;
import com.prinorex.card.presenter.CancelNoticePresenter;
import com.prinorex.card.utils.SPUtils;

import io.rong.imkit.RongIM;

/**
 * Account and security: change the phone number, bind an e-mail, or cancel the account after
 * the cancellation notice and agreement.
 */
public class AccountSafeActivity extends BaseActivity implements ICancelNoticeView, ICancelAgreementView,
        IAccountCacelView {

    @OnClick({R.id.tv_change_phone, R.id.tv_email, R.id.tv_cancel_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_phone:
                goToActivity(ChangePhoneActivity.class);
                break;
            case R.id.tv_email:
                goToActivity(AddEmailActivity.class);
                break;
            case R.id.tv_cancel_account:
                // This only fetches the notice. Nothing is cancelled until both following dialogs
                // are confirmed.
                new CancelNoticePresenter(this).getCancelNotice();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.account_safe), "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void onGetCancelNoticeSuccess(String msg) {
        // After the notice comes the agreement
        showConfirm(msg, getString(R.string.next_step), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CancelAgreementPresenter(AccountSafeActivity.this).getCancelAgreement();
            }
        });
    }

    @Override
    public void onGetCancelAgreementSuccess(String msg) {
        showConfirm(msg, getString(R.string.confirm_cancel_account), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only call that cancels the account. It is reached only after both
                // the notice and the agreement dialogs are confirmed.
                new AccountCancelPresenter(AccountSafeActivity.this).cancelAccount();
            }
        });
    }

    /**
     * The account is gone: log out as SettingActivity does.
     */
    @Override
    public void onAccountCancelSuccess(String msg) {
        ToastUtils.normalToast(this, msg);
        RongIM.getInstance().disconnect();
        // The saved user is set to null and the token key to an empty string rather than removed,
        // so readers of these values must treat null and empty as logged out.
        SPUtils.getInstance().saveUserInfo(null);
        SPUtils.getInstance().save("token", "");
        // Clears the activities that MyApp tracks before starting the login chooser, so this
        // screen does not stay behind it.
        MyApp.getInstance().clearActivities();
        goToActivity(LoginChoseActivity.class);
    }

    /**
     * Builds a new two-button dialog on each call, so every step of the cancel chain gets its own
     * dialog. The left button only dismisses; the right one dismisses and then runs onOk.
     */
    private void showConfirm(String html, String okText, View.OnClickListener onOk) {
        CustomDialog customDialog = new CustomDialog(this);
        // Inflating with a null root means the layout_ attributes on the dialog layout's root are
        // not applied. The dialog sizes the view instead.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null, false);
        customDialog.setContentView(dialogView);
        TextView tv_message = dialogView.findViewById(R.id.tv_message);
        TextView cancel = dialogView.findViewById(R.id.tv_left);
        TextView ok = dialogView.findViewById(R.id.tv_right);
        tv_message.setText(Html.fromHtml(html));
        cancel.setText(getString(R.string.cancel));
        ok.setText(okText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before running onOk, so this dialog is already closed when onOk starts
                // the next request.
                customDialog.dismiss();
                onOk.onClick(v);
            }
        });
        customDialog.show();
    }
}
