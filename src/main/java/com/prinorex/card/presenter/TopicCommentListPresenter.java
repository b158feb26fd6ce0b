/*
 * Loads one page of comments for a topic with a GET to topicCommentList and hands the parsed list
 * to an ICommentListView. The callback parses the body with fastjson into
 * ResultBean<ListBean<CommentBean>>, where the comments sit in the list inside data. No loading
 * indicator is shown, so the view only hears back through onCommentListSuccess or showError.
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

public class TopicCommentListPresenter extends BasePresenter<ICommentListView> {
    public TopicCommentListPresenter(ICommentListView iPostCommentListView) {
        super(iPostCommentListView);
    }

    /**
     * The topic id goes into a keywords filter of the form topic_id:<id>. With page 2, limit 10
     * and postId 57, the query is page=2&limit=10&keywords=topic_id:57.
     */
    public void getTopicCommentList(int page,int limit, String postId) {
                OkHttpUtils.get().url(API.BASE_URL + "topicCommentList")
                .addParams("page",page+"")
                .addParams("limit",limit+"")
                .addParams("keywords", "topic_id:" + postId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body, or one that parses to null, ends the callback without any
                        // view call.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<ListBean<CommentBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<ListBean<CommentBean>>>() {});
                            if (bean==null){
                                return;
                            }
                            // Success needs both the success code and a data object. A success
                            // code with no data is reported through showError with the server
                            // message.
                            if (bean.getCode() == API.SUCCESS_CODE && bean.getData() != null) {
                                mView.onCommentListSuccess(bean.getData().getList());
                            } else {
                                mView.showError(bean.getMessage());
                            }
                        }
                    }
                });

    }
}
