/*
 * Submits a phone number, a verification code and a country code to userRegiste in one POST and
 * hands the parsed user to IReg_Login_View. On a success code the view receives the UserInfo from
 * data; any other code shows the server message.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IReg_Login_View;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Reg_Login_Presenter extends BasePresenter<IReg_Login_View> {
    public Reg_Login_Presenter(IReg_Login_View mView) {
        super(mView);
    }

    /**
     * code is sent under the key vcode. Loading is shown here and cleared first in both callbacks.
     */
    public void reg_login(String phone, String code, String phone_country_code) {
        this.mView.showLoading();
        OkHttpUtils.post().url(API.BASE_URL + "userRegiste").addParams("phone", phone).addParams("vcode", code)
                .addParams("phone_country_code", phone_country_code).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.hideLoading();
                    mView.showError(e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    mView.hideLoading();
                    if (!TextUtils.isEmpty(response)) {
                        // The typed reference makes fastjson build data as UserInfo. A null parse
                        // result is dropped silently, with loading already cleared.
                        ResultBean<UserInfo> rb = JSON.parseObject(response, new TypeReference<ResultBean<UserInfo>>() {
                        });
                        if (rb != null) {
                            // Only API.SUCCESS_CODE passes data on; the view may still receive a
                            // null UserInfo if the server sent none.
                            if (rb.getCode() == API.SUCCESS_CODE) {
                                mView.onReg_Login_Success(rb.getData());
                            } else
                                mView.showError(rb.getMessage());
                        }
                    }
                }
            });
    }
}
