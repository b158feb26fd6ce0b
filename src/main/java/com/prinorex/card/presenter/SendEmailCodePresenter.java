/*
 * Posts an email address to sendEmail as a form field and reports the result to
 * ISendEmailCodeView. On a success code the view gets the server message through
 * onSendEmailCodeSuccess; a failed request or any other code goes to showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.ISendEmailCodeView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SendEmailCodePresenter extends BasePresenter<ISendEmailCodeView> {

    public SendEmailCodePresenter(ISendEmailCodeView mView) {
        super(mView);
    }

    /**
     * Each call sends one request. Loading is shown before it and cleared first in either
     * callback.
     */
    public void sendCode(String email) {
        mView.showLoading();
        PostFormBuilder builder = OkHttpUtils.post().url(API.BASE_URL + "sendEmail");
        builder.addParams("email", email);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                // An empty body only clears loading and reports nothing.
                if (!TextUtils.isEmpty(response)) {
                    // Only code and message are read, so the raw ResultBean type is enough.
                    // Success hands over the server message rather than any data.
                    ResultBean r = JSON.parseObject(response, new TypeReference<ResultBean>() {
                    });
                    if (r != null) {
                        if (r.getCode() == API.SUCCESS_CODE) {
                            mView.onSendEmailCodeSuccess(r.getMessage());
                        } else {
                            mView.showError(r.getMessage());
                        }
                    }
                }
            }
        });
    }
}
