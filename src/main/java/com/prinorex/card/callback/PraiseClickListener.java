/*
 * Joins a View click handler with the praise view callbacks, which report two separate outcomes: a
 * praise succeeding and a praise being cancelled. Every body here is empty, so a subclass must
 * override whichever of these it needs.
 */
package com.prinorex.card.callback;

import android.view.View;

import com.prinorex.card.iview.IPraiseView;

public class PraiseClickListener implements View.OnClickListener,
        IPraiseView {

    @Override
    public void onClick(View v) {

    }

    /**
     * Gets the praise success message; the default body ignores it.
     */
    @Override
    public void onPraiseSuccess(String msg) {

    }

    /**
     * Gets the cancel message; also ignored unless overridden.
     */
    @Override
    public void onCancelPraiseSuccess(String msg) {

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
