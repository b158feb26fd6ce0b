/*
 * Bundles a View click handler and the dynamic-comment view callbacks into one object, so one
 * instance can be set on a View and passed wherever an IDynamicCommentView is expected. Every
 * method body is empty, so nothing happens until a subclass overrides it.
 */
package com.prinorex.card.callback;

import android.view.View;

import com.prinorex.card.entity.IDBean;
import com.prinorex.card.iview.IDynamicCommentView;

public class CommentDynamicListener implements View.OnClickListener,
        IDynamicCommentView {

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Receives the IDBean from a successful comment, which the default body ignores.
     */
    @Override
    public void onDynamicCommentSuccess(IDBean result) {

    }
}
