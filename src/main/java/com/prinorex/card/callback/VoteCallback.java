/*
 * Implements the vote view callbacks with no click handling, so it can be passed wherever an
 * IVoteView is needed. All bodies are empty, so behavior comes only from subclass overrides.
 */
package com.prinorex.card.callback;

import com.prinorex.card.entity.VoteSuccessBean;
import com.prinorex.card.iview.IVoteView;

public class VoteCallback implements IVoteView {
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
     * Gets the VoteSuccessBean result, which the default body discards.
     */
    @Override
    public void onVoteSuccess(VoteSuccessBean bean) {

    }
}
