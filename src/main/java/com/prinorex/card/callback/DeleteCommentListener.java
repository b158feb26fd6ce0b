/*
 * Pairs a click handler with the delete-comment view callbacks, so one instance can be set on a
 * View and handed over as an IDeleteCommentView. All bodies are empty, so behavior comes only from
 * subclass overrides.
 */
package com.prinorex.card.callback;

import android.view.View;

import com.prinorex.card.iview.IDeleteCommentView;

public class DeleteCommentListener implements View.OnClickListener,
        IDeleteCommentView {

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
     * Gets the success message as a String; the default body ignores it.
     */
    @Override
    public void onDeleteCommentSuccess(String result) {

    }
}
