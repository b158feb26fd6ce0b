/*
 * Deletes one comment on a dynamic by posting its id to delDynamicComment. The request is
 * bracketed by showLoading and hideLoading on mView. The reply is parsed as a ResultBean with
 * untyped data, and only its code and message are used. The code decides between
 * onDeleteCommentSuccess and showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IDeleteCommentView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DelDynamicComment extends BasePresenter<IDeleteCommentView>{

    public DelDynamicComment(IDeleteCommentView iDeleteCommentView) {
        super(iDeleteCommentView);
    }

    public void deleteDynamicComment(String id) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "delDynamicComment")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // Inside both callbacks the name id is the callback's int parameter, which
                    // shadows the String id passed to deleteDynamicComment.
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
                        // A null parse result is dropped after loading has been hidden, so no
                        // message reaches the view.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onDeleteCommentSuccess(bean.getMessage());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });

    }

}
