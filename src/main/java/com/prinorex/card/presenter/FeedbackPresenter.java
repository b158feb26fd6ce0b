/*
 * Sends free-text feedback to opinionAdd as a posted content field. feedback shows loading, and
 * the callback hides it first. The callback then parses the reply and routes the server message to
 * onFeedbackSuccess on the success code, or to showError otherwise.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IFeedbackVIew;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FeedbackPresenter extends BasePresenter<IFeedbackVIew>{

    public FeedbackPresenter(IFeedbackVIew iFeedbackVIew) {
        super(iFeedbackVIew);
    }

    /**
     * 意见反馈
     *
     * @param content
     */
    public void feedback(String content) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "opinionAdd")
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // hideLoading runs before the empty check, so an empty reply still clears
                        // the loading state and leaves the view with neither a success nor an
                        // error message.
                        mView.hideLoading();
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        // The TypeReference names the raw ResultBean type, so no element type is
                        // declared for data. That is enough here because only code and message are
                        // read.
                        ResultBean<Object> bean = JSON.parseObject(response, new TypeReference<ResultBean>() {
                        });

                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onFeedbackSuccess(bean.getMessage());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });

    }

}
