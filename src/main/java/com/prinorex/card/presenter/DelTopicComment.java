/*
 * Deletes one comment on a topic by posting its id to delTopicComment. It follows the same path as
 * DelDynamicComment: showLoading before the request, then hideLoading first in either callback.
 * After that it calls onDeleteCommentSuccess with the server message on the success code, and
 * showError otherwise. Because it reports through the same IDeleteCommentView methods, a view that
 * holds both presenters gets identical callbacks from either one.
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

public class DelTopicComment extends BasePresenter<IDeleteCommentView>{

    public DelTopicComment(IDeleteCommentView iDeleteCommentView) {
        super(iDeleteCommentView);
    }

    public void deleteTopicComment(String id) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "delTopicComment")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // The int id here shadows the method's String id, so the comment id cannot be
                    // reached by that name inside the callback.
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
                        // On success the view receives the message text, not the data field. The
                        // data is parsed as Object and never read.
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onDeleteCommentSuccess(bean.getMessage());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });

    }

}
