/*
 * Loads a single dynamic by id with a GET to dynamicDetail. Loading is shown before the call and
 * hidden first in both callbacks. A success code delivers the parsed DynamicBean through
 * onGetDynamicDetailSuccess. Any other code delivers the server message through showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IDynamicDetailView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DynamicDetailPresenter extends BasePresenter<IDynamicDetailView>{

    public DynamicDetailPresenter(IDynamicDetailView iDynamicDetailView) {
        super(iDynamicDetailView);
    }

    public void getDetail(String id) {
        mView.showLoading();
        // This is a GET, so addParams becomes a query parameter: id "7" is appended as
        // dynamicDetail?id=7 after API.BASE_URL.
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "dynamicDetail")
                .addParams("id", id)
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
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        // The TypeReference subclass keeps DynamicBean as the data type, so
                        // getData returns the detail object with no cast or conversion.
                        ResultBean<DynamicBean> bean = JSON.parseObject(response, new TypeReference<ResultBean<DynamicBean>>() {
                        });
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetDynamicDetailSuccess(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });
    }

}
