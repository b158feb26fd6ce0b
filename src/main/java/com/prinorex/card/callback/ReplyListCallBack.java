/*
 * Joins the reply-list view callbacks with a View click handler, so one instance can receive a
 * fetched list of ReplayBean entries and also serve as a button listener. All bodies are empty, so
 * subclasses supply the behavior.
 */
package com.prinorex.card.callback;

import android.view.View;

import com.prinorex.card.entity.ReplayBean;
import com.prinorex.card.iview.IReplyListView;

import java.util.List;

public class ReplyListCallBack implements IReplyListView, View.OnClickListener {
    /**
     * Gets the fetched list, which the default body discards.
     */
    @Override
    public void onGetReplyListSucess(List<ReplayBean> replyEntityList) {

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
