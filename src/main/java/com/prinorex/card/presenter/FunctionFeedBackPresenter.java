/*
 * Fetches the list of function feedback options and submits a chosen one by id, reporting each
 * result to the IFunctionFeedBackView. The two requests are independent of each other.
 * getFunctionFeedBackList GETs functionList and parses the data as a List<FunctionFeedBackBean>.
 * commit POSTs one id to addFunctionFeedback and uses only the response message. Both show loading
 * before sending and hide it in every callback path before any success or error call.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.FunctionFeedBackBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IFunctionFeedBackView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FunctionFeedBackPresenter extends BasePresenter<IFunctionFeedBackView> {

    public FunctionFeedBackPresenter(IFunctionFeedBackView iView) {
        super(iView);
    }

    /**
     * No parameters are sent, so each call asks for the whole list rather than a page of it.
     */
    public void getFunctionFeedBackList() {
        mView.showLoading();
        OkHttpUtils.get()
                .url(API.BASE_URL + "functionList")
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
                        // Null or empty bodies end here: loading is hidden and nothing else is
                        // reported.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<List<FunctionFeedBackBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<FunctionFeedBackBean>>>() {
                            });
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    // getData() goes to the view directly, with no filtering or
                                    // emptiness check here.
                                    mView.onGetFunctionFeedBackListSuccess(bean.getData());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 提交意见反馈
     *
     * @param id
     */
    public void commit(String id) {
        // The caller's id is sent as the form field id. Inside the callback below, the name id
        // means the int request id instead, which shadows the parameter.
        mView.showLoading();
        OkHttpUtils.post()
                .url(API.BASE_URL + "addFunctionFeedback")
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
                        if (!TextUtils.isEmpty(response)) {
                            // Object is used as the data type because only code and message are
                            // read on this path.
                            ResultBean<Object> bean = JSON.parseObject(response,new TypeReference<ResultBean<Object>>() {
                            });
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    // The server message is the only payload handed over on
                                    // success.
                                    mView.onCommitFunctionFeedBackSuccess(bean.getMessage());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });

    }

}
