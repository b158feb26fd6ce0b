/*
 * Fetches the cancellation notice text from cancelNotice with a GET request and hands the string
 * payload to the view. The loading indicator is shown before the request and hidden first in both
 * callbacks, so it clears whatever the outcome.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.ICancelNoticeView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CancelNoticePresenter extends BasePresenter<ICancelNoticeView> {

    public CancelNoticePresenter(ICancelNoticeView view) {
        super(view);
    }

    public void getCancelNotice() {
        mView.showLoading();
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "cancelNotice")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Hiding the indicator before the checks means an empty body or a null
                        // parse result ends with the indicator cleared and no other callback.
                        mView.hideLoading();
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<String> result = JSON.parseObject(response, new TypeReference<ResultBean<String>>() {
                            });
                            if (result != null) {
                                // A code of 1 delivers the notice text through
                                // onGetCancelNoticeSuccess; any other value, such as 0, shows the
                                // server's message instead.
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    mView.onGetCancelNoticeSuccess(result.getData());
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
