/*
 * Fetches the privacy policy from ysAgreement and hands its data string to the IPrivatePolicyView.
 * The GET sends no parameters. Loading is shown before it and hidden in both callback paths, and
 * the code in the ResultBean<String> then decides between onGetPrivatePolicySuccess and showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IPrivatePolicyView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 隐私政策Presenter
 */

public class PrivatePolicyPresenter extends BasePresenter<IPrivatePolicyView> {
    public PrivatePolicyPresenter(IPrivatePolicyView iView) {
        super(iView);
    }

    public void getPrivatePolicy() {
        mView.showLoading();
        OkHttpUtils.get()
                .url(API.BASE_URL + "ysAgreement")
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
                        // A null or empty body stops after loading is hidden, and nothing is shown
                        // to the user.
                        if (!TextUtils.isEmpty(response)) {
                            // The data field is typed as String, so the policy arrives as a single
                            // text value rather than a structured object.
                            ResultBean<String> resultBean = JSON.parseObject(response, new TypeReference<ResultBean<String>>() {
                            });
                            if (resultBean.getCode() == API.SUCCESS_CODE) {
                                mView.onGetPrivatePolicySuccess(resultBean.getData());
                            } else {
                                mView.showError(resultBean.getMessage());
                            }
                        }
                    }
                });
    }
}
