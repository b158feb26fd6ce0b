/*
 * Sends follow and unfollow requests for a user to the addUserConcern endpoint and reports the
 * result to the IFollowUserView held as mView. Each call shows loading first. The asynchronous
 * StringCallback hides it on both the error path and the response path before reporting anything.
 * A response is parsed as a ResultBean<Object>, and only its code and message are read. A code
 * equal to API.SUCCESS_CODE counts as success; any other code becomes an error message.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IFollowUserView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 关注用户
 */

public class FollowUserPresenter extends BasePresenter<IFollowUserView> {
    public FollowUserPresenter(IFollowUserView iView) {
        super(iView);
    }

    /**
     * Posts only cuid, with no cancel parameter. That missing parameter is the only difference
     * from the request cancelFollowUser builds.
     */
    public void followUser(String cuid) {
        mView.showLoading();
        OkHttpUtils.post()
                .url(API.BASE_URL + "addUserConcern")
                .addParams("cuid", cuid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        // Transport failures reach the view as the exception's message text.
                        // Throwable.getMessage can be null for some exceptions.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mView.hideLoading();
                        // A null or empty body ends the callback quietly. Loading is already
                        // hidden, but neither success nor error is reported.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<Object> bean = JSON.parseObject(response, new TypeReference<ResultBean<Object>>() {
                            });
                            if (bean != null) {
                                // Any code other than API.SUCCESS_CODE shows the server's message
                                // as an error instead of a success.
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    mView.onhandleFollowUserSuccess(bean.getMessage());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same endpoint and cuid as followUser, plus cancel=1. Success goes through the same
     * onhandleFollowUserSuccess callback, so the view gets only the server message to tell an
     * unfollow from a follow.
     */
    public void cancelFollowUser(String cuid) {
        mView.showLoading();
        OkHttpUtils.post()
                .url(API.BASE_URL + "addUserConcern")
                .addParams("cuid", cuid)
                .addParams("cancel", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mView.hideLoading();
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<Object> bean = JSON.parseObject(response, new TypeReference<ResultBean<Object>>() {
                            });
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    mView.onhandleFollowUserSuccess(bean.getMessage());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
