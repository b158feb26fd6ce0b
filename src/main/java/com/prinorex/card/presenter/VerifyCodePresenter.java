/*
 * Requests a verification code for a phone number with a POST of phone and area to sendcode,
 * reporting to an IVerifyCodeView. The loading indicator is shown before the request and hidden in
 * both callbacks. On the success code the server message goes to sendCodeSuccess; otherwise it
 * goes to showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IVerifyCodeView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VerifyCodePresenter extends BasePresenter<IVerifyCodeView> {
    public VerifyCodePresenter(IVerifyCodeView iVerifyCodeView) {
        super(iVerifyCodeView);
    }

    public void sendCode(String phone, String area){
        mView.showLoading();
        // area + "" turns a null area into the text "null", while phone is passed to addParams as
        // given.
        OkHttpUtils.post()
                .url(API.BASE_URL + "sendcode")
                .addParams("phone", phone)
                .addParams("area", area + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                // An empty body hides the loader and then makes no further view call, so neither
                // sendCodeSuccess nor showError runs.
                if (!TextUtils.isEmpty(response)){
                    ResultBean bean = JSON.parseObject(response, new TypeReference<ResultBean>() {
                    });
                    if (bean.getCode()==API.SUCCESS_CODE){
                        mView.sendCodeSuccess(bean.getMessage());
                    }else {
                        mView.showError(bean.getMessage());
                    }
                }
            }
        });
    }
}
