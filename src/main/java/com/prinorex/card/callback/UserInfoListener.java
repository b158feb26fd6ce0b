/*
 * Implements only the user-info view callbacks, not a click handler, so it can be handed to code
 * expecting an IUserInfoView. Every body is empty, so nothing happens unless a subclass overrides
 * a method.
 */
package com.prinorex.card.callback;

import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IUserInfoView;

public class UserInfoListener implements IUserInfoView {
    /**
     * Gets the fetched UserInfo, which the default body ignores.
     */
    @Override
    public void onGetUserInfoSuccess(UserInfo result) {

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
