/*
 * Takes free-text feedback and rejects it when it is blank after trimming. Otherwise it passes the
 * text to FeedbackPresenter, which reports back through onFeedbackSuccess; that callback shows the
 * returned message and closes the screen.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.iview.IFeedbackVIew;
import com.prinorex.card.presenter.FeedbackPresenter;

/**
 * General feedback: the trimmed text is sent; an empty text is not.
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackVIew {

    @BindView(R.id.et_content)
    EditText et_content;

    @OnClick({R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Trimming makes whitespace-only input count as empty; for example, "   " becomes
                // "" and only the toast is shown.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.normalToast(this, getString(R.string.content_cannot_be_empty));
                    return;
                }
                // A new presenter is created for each commit, with this screen as its view.
                new FeedbackPresenter(this).feedback(content);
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
        setTitle(getString(R.string.feedback), "");
    }

    @Override
    public int setLayoutId() {
        // The layout must provide et_content and btn_commit, which the binding requires.
        return R.layout.activity_feedback;
    }

    @Override
    public void onFeedbackSuccess(String msg) {
        ToastUtils.normalToast(this, msg);
        finish();
    }
}
