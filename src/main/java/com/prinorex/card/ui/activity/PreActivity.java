/*
 * Shows a consent dialog as soon as the view is initialised, asking the user to accept the user
 * service agreement and privacy policy. Declining dismisses the dialog and calls MyApp's
 * clearActivities without storing anything. Accepting first writes false under the key
 * isFirstAgree, then clears activities and opens SplashActivity. The two document titles in the
 * dialog text are clickable spans, and each tap creates a presenter bound to this activity. The
 * presenter reports back through the IUserAgreementView or IPrivatePolicyView callback, which
 * opens H5Activity with the returned HTML and a title.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jason.jlibrary.activity.H5Activity;
import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.iview.IPrivatePolicyView;
import com.prinorex.card.iview.IUserAgreementView;
import com.prinorex.card.presenter.PrivatePolicyPresenter;
import com.prinorex.card.presenter.UserAgreementPresenter;
import com.prinorex.card.utils.SPUtils;

public class PreActivity extends BaseActivity implements IUserAgreementView, IPrivatePolicyView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_pre;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarColor(getResources().getColor(R.color.white));
        // The only handlers set on this dialog are the two buttons below, and each dismisses it
        // before leaving.
        CustomDialog dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null, false);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.tv_no_agree)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        MyApp.getInstance().clearActivities();
                    }
                });
        view.findViewById(R.id.tv_agree)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is written before clearActivities and the navigation, so it is
                        // already stored when SplashActivity starts.
                        SPUtils.getInstance().save("isFirstAgree", false);
                        dialog.dismiss();
                        MyApp.getInstance().clearActivities();
                        goToActivity(SplashActivity.class);
                    }
                });

        TextView tvUserAgreement = view.findViewById(R.id.tv_user_agreement);
        // Span offsets are UTF-16 indices into this literal. 5 to 13 covers 《用户服务协议》, with
        // brackets at 5 and 12 and an exclusive end. 14 to 20 covers 《隐私政策》, with brackets at 14
        // and 19. Changing the wording means recomputing all four setSpan ranges.
        SpannableStringBuilder style = new SpannableStringBuilder("阅读完整的《用户服务协议》和《隐私政策》了解详细内容。");
        // Highlight the two document titles and make them clickable
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.red));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.red));
        style.setSpan(foregroundColorSpan, 5, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(foregroundColorSpan1, 14, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A new presenter is built on every tap, and its result arrives in
                // onGetUserAgreementSuccess below.
                new UserAgreementPresenter(PreActivity.this).getUserAgreement();
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                new PrivatePolicyPresenter(PreActivity.this).getPrivatePolicy();
            }
        };
        style.setSpan(clickableSpan, 5, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(clickableSpan1, 14, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUserAgreement.setText(style);
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpans, so the
        // two titles would be coloured but inert.
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onGetUserAgreementSuccess(String html) {
        Bundle bundle = new Bundle();
        // H5Activity is given the HTML under the key html and the heading under title; both
        // callbacks use these keys and differ only in the title string.
        bundle.putString("html",html);
        bundle.putString("title",getString(R.string.user_agreement));
        goToActivity(H5Activity.class,bundle);
    }

    @Override
    public void onGetPrivatePolicySuccess(String html) {
        Bundle bundle = new Bundle();
        bundle.putString("html",html);
        bundle.putString("title",getString(R.string.private_policy));
        goToActivity(H5Activity.class,bundle);
    }

}
