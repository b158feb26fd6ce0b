/*
 * Posts a dynamic id to delMyDynamic and reports the outcome together with a list position
 * supplied by the caller. Loading is shown before the request and hidden first in both callbacks.
 * A success code calls onDeleteDynamicSuccess with the server message and the position. Any other
 * code, and any transport error, calls showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IDynamicDeleteView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DynamicDeletePresenter extends BasePresenter<IDynamicDeleteView>{

    public DynamicDeletePresenter(IDynamicDeleteView iDynamicDeleteView) {
        super(iDynamicDeleteView);
    }

    /**
     * position is never sent to the server. The anonymous callback captures it and returns it
     * unchanged, so deleteDynamic("42", 3) ends in onDeleteDynamicSuccess(message, 3). Because of
     * this capture, position must stay effectively final within this method.
     */
    public void deleteDynamic(String id, int position) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "delMyDynamic")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // Failures report only the exception message. The position is not passed back
                    // on this path, nor when the code is not the success code.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mView.hideLoading();
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        ResultBean<Object> bean = JSON.parseObject(response, new TypeReference<ResultBean<Object>>() {
                        });
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onDeleteDynamicSuccess(bean.getMessage(), position);
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });

    }

}
