/*
 * Asks the server to cancel the account with a parameterless POST to cancelAccount and reports the
 * outcome to the view. The request carries no form fields. On success the view receives the
 * server's message text rather than a data payload, because the raw ResultBean type is parsed.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IAccountCacelView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AccountCancelPresenter extends BasePresenter<IAccountCacelView> {

    public AccountCancelPresenter(IAccountCacelView view) {
        super(view);
    }

    public void cancelAccount() {
        mView.showLoading();
        OkHttpUtils.post()
                .url(API.BASE_URL + "cancelAccount")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Hiding the indicator first clears it even when the body is empty or
                        // parses to null; in those cases the view gets no other call.
                        mView.hideLoading();
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean result = JSON.parseObject(response, new TypeReference<ResultBean>() {
                            });
                            if (result != null) {
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    // Success and failure both forward getMessage, so only the
                                    // view method that is chosen tells them apart.
                                    mView.onAccountCancelSuccess(result.getMessage());
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
