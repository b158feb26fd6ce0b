/*
 * Joins a View click handler with the topic-comment view callbacks in one object, so one instance
 * serves as the button listener and the result receiver. Each body is empty, so only subclass
 * overrides give it behavior.
 */
package com.prinorex.card.callback;

import android.view.View;

import com.prinorex.card.iview.ITopicCommentView;

public class CommentTopicListener implements View.OnClickListener,
        ITopicCommentView {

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
     * Gets the success text as a String; the default body ignores it.
     */
    @Override
    public void onTopicCommentSuccess(String result) {

    }
}
