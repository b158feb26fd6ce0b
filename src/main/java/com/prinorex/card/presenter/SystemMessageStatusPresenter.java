/*
 * Reads and clears the unread state of system notices for ISystemMessageStatus. It uses two
 * requests with no parameters: a GET to getUserNoticeReadStatus and a POST to
 * updateUserNoticeReadStatus. Neither request shows loading or errors. The view is called only on
 * a success code, and every other outcome is just logged.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.jason.jlibrary.utils.L;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.SystemMessageStatusBean;
import com.prinorex.card.iview.ISystemMessageStatus;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SystemMessageStatusPresenter extends BasePresenter<ISystemMessageStatus> {

    public SystemMessageStatusPresenter(ISystemMessageStatus mView) {
        super(mView);
    }

    //更新系统消息未读状态
    public void updateUserNoticeReadStatus() {
        // The POST carries no form fields; only a success code triggers readSuccess.
        OkHttpUtils.post().url(API.BASE_URL + "updateUserNoticeReadStatus").build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean r = JSON.parseObject(response, new TypeReference<ResultBean>() {
                            });
                            // The null check skips the view both when parsing yields null and when
                            // the code is not a success.
                            if (r != null && r.getCode() == API.SUCCESS_CODE) {
                               mView.readSuccess();
                            }
                        }
                        // The raw body is logged in every case, including after success and when
                        // it is empty.
                        L.e(response);
                    }
                });
    }

    //获取系统消息未读状态
    public void getSystemMessageStatus() {
        // A failed GET is only logged, so the view keeps whatever status it showed before.
        OkHttpUtils.get().url(API.BASE_URL + "getUserNoticeReadStatus").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                L.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    ResultBean<SystemMessageStatusBean> r = JSON.parseObject(response, new TypeReference<ResultBean<SystemMessageStatusBean>>() {
                    });
                    if (r != null && r.getCode() == API.SUCCESS_CODE) {
                        // The SystemMessageStatusBean is passed from data as is and may be null if
                        // the server sent none.
                        mView.onGetSystemMessageStatusSuccess(r.getData());
                    }
                }
                L.e(response);
            }
        });
    }
}
