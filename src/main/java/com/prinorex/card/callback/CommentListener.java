/*
 * Joins View.OnClickListener and IDynamicCommentView in one class, so one instance can be a click
 * target and a comment-result receiver at once. All overrides are empty, so a subclass decides
 * what any click or callback does.
 */
package com.prinorex.card.callback;

import android.view.View;

import com.prinorex.card.entity.IDBean;
import com.prinorex.card.iview.IDynamicCommentView;

public class CommentListener implements View.OnClickListener,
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
     * Gets the IDBean result, which is dropped unless a subclass overrides this method.
     */
    @Override
    public void onDynamicCommentSuccess(IDBean result) {

    }
}
