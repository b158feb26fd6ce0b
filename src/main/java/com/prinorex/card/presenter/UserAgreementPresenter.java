/*
 * Fetches the user agreement text with a parameterless GET to userAgreement and gives it to an
 * IUserAgreementView, showing the loading indicator until either callback runs. The agreement
 * arrives as the string data of ResultBean<String> and is forwarded unchanged on the success code.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IUserAgreementView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserAgreementPresenter extends BasePresenter<IUserAgreementView> {
    public UserAgreementPresenter(IUserAgreementView iUserAgreementView) {
        super(iUserAgreementView);
    }
    public void getUserAgreement(){
        mView.showLoading();
        OkHttpUtils.get().url(API.BASE_URL + "userAgreement")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                // An empty body hides the loader and ends without any view call. Any code other
                // than the success code reports the server message through showError.
                if (!TextUtils.isEmpty(response)){
                    ResultBean<String> bean = JSON.parseObject(response, new TypeReference<ResultBean<String>>() {});
                    if (bean.getCode()==API.SUCCESS_CODE){
                        mView.onGetUserAgreementSuccess(bean.getData());
                    }else {
                        mView.showError(bean.getMessage());
                    }
                }
            }
        });
    }
}
