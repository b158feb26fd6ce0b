/*
 * Posts a new comment on a dynamic to dynamicComment and hands the IDBean from the reply back to
 * the view. comment shows loading and sends parent_id, dynamic_id and content as form fields. The
 * callback hides loading, then parses the body as ResultBean<IDBean>. On the success code it calls
 * onDynamicCommentSuccess with the parsed data, and otherwise showError with the message.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.IDBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IDynamicCommentView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DynamicCommentPresenter extends BasePresenter<IDynamicCommentView>{

    public DynamicCommentPresenter(IDynamicCommentView iDynamicCommentView) {
        super(iDynamicCommentView);
    }

    /**
     * obj_id is sent under the form name dynamic_id. parent_id is sent exactly as given, with no
     * check here.
     */
    public void comment(String parent_id, String obj_id, String content) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "dynamicComment")
                .addParams("parent_id", parent_id)
                .addParams("dynamic_id", obj_id)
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
                        mView.hideLoading();
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        // The anonymous TypeReference subclass keeps the IDBean type argument, so
                        // fastjson builds an IDBean for data instead of a generic JSON object.
                        ResultBean<IDBean> bean = JSON.parseObject(response, new TypeReference<ResultBean<IDBean>>() {
                        });
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            // Unlike the deletion presenters, success passes the data object
                            // rather than the server message.
                            mView.onDynamicCommentSuccess(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });

    }

}
