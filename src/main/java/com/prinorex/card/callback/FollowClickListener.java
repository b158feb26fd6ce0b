/*
 * Joins a View click handler with the follow-user result callback and the shared BaseView
 * callbacks in one object. Every method is empty, so clicks and results do nothing unless a
 * subclass overrides them.
 */
package com.prinorex.card.callback;

import android.view.View;

import com.prinorex.card.iview.IFollowUserView;

public class FollowClickListener implements View.OnClickListener, IFollowUserView {


    /**
     * Gets the success message as a String, which the default body ignores.
     */
    @Override
    public void onhandleFollowUserSuccess(String msg) {

    }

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
}
