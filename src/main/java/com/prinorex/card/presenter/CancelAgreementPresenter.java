/*
 * Fetches the account-cancellation agreement text from cancelAgreement with a GET request and
 * shows it on the view. The loading indicator is shown before the request and hidden first in both
 * callbacks. When the code is SUCCESS_CODE, the string payload is passed on.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.ICancelAgreementView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CancelAgreementPresenter extends BasePresenter<ICancelAgreementView> {

    public CancelAgreementPresenter(ICancelAgreementView view) {
        super(view);
    }

    public void getCancelAgreement() {
        mView.showLoading();
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "cancelAgreement")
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
                        // An empty body stops here, after the indicator has been hidden, and the
                        // view gets no other call.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<String> result = JSON.parseObject(response, new TypeReference<ResultBean<String>>() {
                            });
                            // A code of 1 passes the data string to onGetCancelAgreementSuccess;
                            // any other value, such as 0, shows the server's message instead.
                            if (result.getCode() == API.SUCCESS_CODE) {
                                mView.onGetCancelAgreementSuccess(result.getData());
                            } else {
                                mView.showError(result.getMessage());
                            }
                        }
                    }
                });
    }

}
