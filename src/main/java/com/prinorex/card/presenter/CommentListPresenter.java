/*
 * Loads one page of comments for a dynamic from dynamicCommentList and gives that page's list to
 * the view. Paging is left to the caller: each call requests the page and limit it is given, and
 * the presenter keeps no page counter. The reply is parsed as a ResultBean that wraps a ListBean
 * of CommentBean, and only the inner list is passed on.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.entity.ListBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.ICommentListView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CommentListPresenter extends BasePresenter<ICommentListView> {

    public CommentListPresenter(ICommentListView view) {
        super(view);
    }

    /**
     * The filter is sent in the keywords parameter as "dynamic_id:" followed by the id, so
     * dynamicId "57" becomes "dynamic_id:57". Page and limit are turned into strings by
     * concatenation, so page 2 and limit 20 are sent as "2" and "20".
     */
    public void getCommentList(int page, int limit, String dynamicId) {
        mView.showLoading();
        OkHttpUtils.get()
                .url(API.BASE_URL + "dynamicCommentList")
                .addParams("page", page + "")
                .addParams("limit", limit + "")
                .addParams("keywords", "dynamic_id:" + dynamicId)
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
                            ResultBean<ListBean<CommentBean>> result = JSON.parseObject(response, new TypeReference<ResultBean<ListBean<CommentBean>>>() {
                            });
                            if (result != null) {
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    // A success reply with no data body makes no view call, so in
                                    // that case the view gets neither a list nor an error.
                                    if (result.getData() != null) {
                                        mView.onCommentListSuccess(result.getData().getList());
                                    }
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
