/*
 * Binds a phone number by posting the phone, verification code, country code, nickname, avatar and
 * an id to app_bind_phone. On success the UserInfo in the reply is handed to the view. Otherwise
 * the view is shown the server's message or the network exception text.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IBindPhoneView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BIndPhonePresenter extends BasePresenter<IBindPhoneView> {

    public BIndPhonePresenter(IBindPhoneView view) {
        super(view);
    }

    /**
     * The form names differ from the parameter names: unionid is sent as openid and code as vcode.
     * The method does no validation of any argument and passes each one through as given.
     */
    public void bindPhone(String phone, String code, String phone_country_code, String nickname, String head_image, String unionid) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "app_bind_phone")
                .addParams("phone", phone)
                .addParams("vcode", code)
                .addParams("phone_country_code", phone_country_code)
                .addParams("nickname", nickname)
                .addParams("head_image", head_image)
                .addParams("openid", unionid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is hidden before parsing, so it clears on every response
                        // path. An empty body or a null parse result then produces no further view
                        // call.
                        mView.hideLoading();
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<UserInfo> result = JSON.parseObject(response, new TypeReference<ResultBean<UserInfo>>() {
                            });
                            if (result != null) {
                                // For a code of 1 the parsed UserInfo goes to bindPhoneSuccess;
                                // any other code shows the message from the reply.
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    mView.bindPhoneSuccess(result.getData());
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
