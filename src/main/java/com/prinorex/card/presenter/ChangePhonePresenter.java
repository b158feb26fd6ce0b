/*
 * Changes the phone number by posting the old number, the new number, a verification code and an
 * area prefix to editPhone. The reply is parsed only for its code and message. On success that
 * message itself is what the view receives.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IChangePhoneView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePhonePresenter extends BasePresenter<IChangePhoneView> {

    public ChangePhonePresenter(IChangePhoneView view) {
        super(view);
    }

    /**
     * The arguments map onto form fields with other names: newPhone is sent as phone, code as
     * vcode and prefix as area. The method does no checking of its own, so an empty code is still
     * posted, and any rejection comes back as the server's message.
     */
    public void changePhone(String oldPhone, String newPhone, String code, String prefix) {
        mView.showLoading();

        OkHttpUtils
                .post()
                .url(API.BASE_URL + "editPhone")
                .addParams("old_phone", oldPhone)
                .addParams("phone", newPhone)
                .addParams("vcode", code)
                .addParams("area", prefix)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is hidden before any check, so an empty reply or one that
                        // parses to null cannot leave it showing.
                        mView.hideLoading();
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean result = JSON.parseObject(response, new TypeReference<ResultBean>() {
                            });
                            if (result != null) {
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    // Success and failure both forward getMessage, so the view
                                    // tells them apart only by which method is called.
                                    mView.onChangePhoneSuccess(result.getMessage());
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
