/*
 * Sends a report about an item to the server's addReport endpoint and turns the reply into calls
 * on mView. commit shows a loading state and posts type, reported_id and reason as form fields.
 * Both asynchronous callbacks hide the loading state before doing anything else. A reply whose
 * code equals API.SUCCESS_CODE goes to onComplaintSuccess with the server message. Any other code,
 * and any transport error, goes to showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IComplaintView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ComplaintPresenter extends BasePresenter<IComplaintView>{

    public ComplaintPresenter(IComplaintView iComplaintView) {
        super(iComplaintView);
    }

    /**
     * The reason argument is sent under the form name report_reason, while type and reported_id
     * keep their own names.
     */
    public void commit(String type, String reported_id, String reason) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "addReport")
                .addParams("type", type)
                .addParams("reported_id", reported_id)
                .addParams("report_reason", reason)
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
                        // An empty or null body ends here with no further call. Loading has
                        // already been hidden, so the view is left idle with neither a success nor
                        // an error message.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        ResultBean<Object> bean = JSON.parseObject(response, new TypeReference<ResultBean<Object>>() {
                        });
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onComplaintSuccess(bean.getMessage());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });

    }
}
