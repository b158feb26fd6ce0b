/*
 * Loads one page of replies under a comment, for either a dynamic or a topic, with a GET request,
 * and passes the reply list to IReplyListView. The two methods differ only in endpoint. Both
 * filter by a keywords value of the form parent_id:<commentId>, send page and limit as strings,
 * and share the same loading and error handling.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ListBean;
import com.prinorex.card.entity.ReplayBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IReplyListView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ReplyListPresenter extends BasePresenter<IReplyListView> {
    public ReplyListPresenter(IReplyListView mView) {
        super(mView);
    }

    // 动态回复列表
    public void getReplyList_dynamic(int page, int pageSize, String commentId) {
        // Example: page 2, pageSize 20 and commentId "8" send page=2, limit=20 and
        // keywords=parent_id:8.
        mView.showLoading();
        OkHttpUtils.get().url(API.BASE_URL + "dynamicCommentReplyList").addParams("page", page + "").addParams("limit",
                pageSize + "").addParams("keywords", "parent_id:" + commentId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Loading is cleared before parsing, so an empty body ends the spinner without
                // reporting anything.
                mView.hideLoading();
                if (!TextUtils.isEmpty(response)) {
                    ResultBean<ListBean<ReplayBean>> r = JSON.parseObject(response, new TypeReference<ResultBean<ListBean<ReplayBean>>>() {
                    });
                    // On success the view receives the inner list of ReplayBean taken from the
                    // ListBean page wrapper in data; otherwise the server message is shown.
                    if (r.getCode() == API.SUCCESS_CODE) {
                        mView.onGetReplyListSucess(r.getData().getList());
                    } else
                        mView.showError(r.getMessage());
                }
            }
        });
    }

    // 话题回复列表
    public void getReplyList_topic(int page, int pageSize, String commentId) {
        // Same request shape and handling as getReplyList_dynamic, sent to topicCommentReplyList.
        mView.showLoading();
        OkHttpUtils.get().url(API.BASE_URL + "topicCommentReplyList").addParams("page", page + "").addParams("limit",
                pageSize + "").addParams("keywords", "parent_id:" + commentId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                if (!TextUtils.isEmpty(response)) {
                    ResultBean<ListBean<ReplayBean>> r = JSON.parseObject(response, new TypeReference<ResultBean<ListBean<ReplayBean>>>() {
                    });
                    // The success branch unwraps data and then its list, just as the dynamic
                    // variant does.
                    if (r.getCode() == API.SUCCESS_CODE) {
                        mView.onGetReplyListSucess(r.getData().getList());
                    } else
                        mView.showError(r.getMessage());
                }
            }
        });
    }
}
