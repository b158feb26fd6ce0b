/*
 * Runs the add-email screen, where the user requests a code for an email address and then submits
 * the address with that code. A tap on the send label calls SendEmailCodePresenter, and
 * onSendEmailCodeSuccess then starts a Timer that relabels and disables the label once a second
 * until it offers a resend. A tap on bind calls UserInfoPresenter.updateEmail, and onSuccess
 * closes the screen. The countdown state lives in timer, count and timerTask, and onDestroy clears
 * them.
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
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.ISendEmailCodeView;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.presenter.SendEmailCodePresenter;
import com.prinorex.card.presenter.UserInfoPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class AddEmailActivity extends BaseActivity implements IUserInfoView, ISendEmailCodeView {

    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send)
    TextView tv_send;

    Timer timer;
    /**
     * Seconds left in the countdown. Each tick decrements it before display, so the first tick,
     * which runs at once, shows 59s, and the tick at 59 s reaches 0 and restores the resend label.
     * At zero it is reset to 60, so the next countdown starts full.
     */
    int count = 60;
    TimerTask timerTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_bind, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_bind:
                // A blank code stops the request with a toast. Both the email and the code are
                // trimmed before they reach the presenter.
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtils.normalToast(this, getString(R.string.verifycode_cannot_be_empty));
                    return;
                }
                new UserInfoPresenter(this).updateEmail(et_email.getText().toString().trim(), et_code.getText().toString().trim());
                break;
            case R.id.tv_send:
                // The label text serves as the state. Only the idle texts (send_code or to_resend)
                // start a request, so a tap while the label shows the countdown does nothing.
                if (getString(R.string.send_code).equals(tv_send.getText().toString().trim()) || getString(R.string.to_resend).equals(tv_send.getText().toString().trim())) {
                    if (TextUtils.isEmpty(et_email.getText().toString().trim())){
                        ToastUtils.normalToast(this,getString(R.string.email_cannot_empty));
                        return;
                    }
                    // A new presenter is made on each tap, and a successful send comes back
                    // through onSendEmailCodeSuccess.
                    new SendEmailCodePresenter(this).sendCode(et_email.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel the timer and task so no further tick runs; one already posted checks isDestroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // The screen closes only after the base class has handled the success.
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.email), "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_add_email;
    }

    /**
     * Left empty; the method exists only to satisfy IUserInfoView.
     */
    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {

    }

    @Override
    public void onSendEmailCodeSuccess(String data) {
        // Count down once per second before the code can be resent. A second answer (the label
        // tapped again before the first came) cancels the running countdown's timer first.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, which is why every view change below
                // is posted with runOnUiThread.
                --count;
                if (count <= 0) {
                    // Resets the count and stops both the timer and this task, so no further ticks
                    // run after the countdown ends.
                    count = 60;
                    timer.cancel();
                    timer = null;
                    cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick posted just before the screen closed finds its views unbound.
                            if (isDestroyed()) {
                                return;
                            }
                            tv_send.setText(R.string.to_resend);
                            tv_send.setTextColor(getResources().getColor(R.color._5d88f7));

                            // Lets the label be tapped again, and its text now passes the
                            // idle-text check in onClick.
                            tv_send.setClickable(true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (isDestroyed()) {
                                return;
                            }
                            // Shows the sent text followed by the seconds left, for example
                            // "(42s)".
                            tv_send.setText(getString(R.string.sent) + "(" + count + "s)");
                            tv_send.setTextColor(getResources().getColor(R.color._999999));

                            // Blocks taps for as long as the countdown is showing.
                            tv_send.setClickable(false);
                        }
                    });
                }
            }
        };
        // The first tick runs with no delay, and the rest follow every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }
}
