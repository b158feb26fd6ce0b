/*
 * Fetches the about-us text from the server's aboutUs endpoint and hands it to the attached view.
 * getAboutUs shows a loading indicator and sends a GET request. The callback hides the indicator
 * before it passes on the string payload, the server's error message or the network exception
 * message.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IAboutUsView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AboutUsPresenter extends BasePresenter<IAboutUsView> {

    public AboutUsPresenter(IAboutUsView view) {
        super(view);
    }

    public void getAboutUs() {
        mView.showLoading();
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "aboutUs")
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
                        // An empty body ends the callback with only the indicator hidden, and so
                        // does a body that parses to null.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<String> result = JSON.parseObject(response, new TypeReference<ResultBean<String>>() {
                            });
                            if (result != null) {
                                // Only a code equal to SUCCESS_CODE (1) counts as success; any
                                // other code, for example 0, shows the server's message instead of
                                // the data.
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    mView.onGetAboutUsSuccess(result.getData());
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
