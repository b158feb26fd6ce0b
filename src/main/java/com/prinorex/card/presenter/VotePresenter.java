/*
 * Sends a topic vote and reports the outcome to an IVoteView. vote shows loading, then posts
 * topic_id and the serialized option list to API.BASE_URL + "vote". Both callbacks hide loading
 * first. A transport error or a non-success code goes to showError, and a success code hands the
 * parsed VoteSuccessBean to onVoteSuccess.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.VoteSuccessBean;
import com.prinorex.card.iview.IVoteView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 话题投票
 */
public class VotePresenter extends BasePresenter<IVoteView> {
    public VotePresenter(IVoteView iVoteView) {
        super(iVoteView);
    }

    /**
     * Votes for the chosen options of a topic; option_ids goes as a JSON array string, e.g. ["3","5"].
     */
    public void vote(String topicId, List<String> optionIds) {
        mView.showLoading();
        OkHttpUtils.post().url(API.BASE_URL + "vote")
                .addParams("topic_id", topicId)
                .addParams("option_ids", JSON.toJSONString(optionIds))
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
                        // An empty body, or a parse that yields null, ends after hideLoading with
                        // no error or success call to the view.
                        if (!TextUtils.isEmpty(response)) {
                            // The anonymous TypeReference keeps the generic argument, so data is
                            // built as a VoteSuccessBean instead of a raw JSON object.
                            ResultBean<VoteSuccessBean> bean = JSON.parseObject(response, new TypeReference<ResultBean<VoteSuccessBean>>() {});
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    mView.onVoteSuccess(bean.getData());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }
}
