/*
 * Loads lists of topics from several endpoints and delivers each result to the same ITopicVIew
 * callbacks. The new, hot and own-posts lists all go through getTopicList with a fixed keywords
 * filter on topicList. Another user's posts use topicList with a uid instead, replies use
 * myReplyTopic, and drafts use myDraftsTopic. Every variant parses the body into
 * ResultBean<List<TopicBean>> and calls onGetTopicListSuccess or showError, so the view cannot
 * tell which request a result came from and must track the one it started.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.iview.ITopicVIew;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TopicPresenter extends BasePresenter<ITopicVIew> {
    /**
     * Tag attached to every list request except the draft request, so that pending requests can be
     * cancelled together through OkHttpUtils by this tag.
     */
    public static final String TAG = "TopicPresenter";

    public TopicPresenter(ITopicVIew iTopicVIew) {
        super(iTopicVIew);
    }

    /**
     * 话题列表 关键字 order:new
     */
    public void getTopicList_new(int page, int limit) {
        // The filter is passed verbatim as the keywords query value. For example, page 1 and limit
        // 20 give page=1&limit=20&keywords=order:new.
        getTopicList(page, limit, "order:new");
    }

    /**
     * 话题列表 关键字 order:hot
     */
    public void getTopicList_hot(int page, int limit) {
        getTopicList(page, limit, "order:hot");
    }

    /**
     * 话题列表 我的帖子
     */
    public void getTopicList_mySelf(int page,int limit) {
        // Uses the same name:value filter form, here self:1, on the shared topicList endpoint
        // rather than a separate one.
        getTopicList(page, limit, "self:1");
    }
    /**
     * 我的评论的帖子
     */
    public void getTopicList_myReply(int page, int limit) {
        // Unlike the topicList variants, this endpoint takes only page and limit and no keywords.
        OkHttpUtils.get().url(API.BASE_URL + "myReplyTopic")
                .addParams("page",""+page)
                .addParams("limit",""+limit)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            // Here data is parsed straight into a List<TopicBean>, with no
                            // ListBean wrapper like the one used for the comment list.
                            ResultBean<List<TopicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<TopicBean>>>() {}.getType());
                            if (bean.getCode() == API.SUCCESS_CODE) {
                                mView.onGetTopicListSuccess(bean.getData());
                            } else {
                                mView.showError(bean.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * 获取其他人发布的帖子
     */
    public void getTopicList_otherUser(int page, int limit,String uid) {
        // Filters by uid with no keywords parameter, so none of the order or self filters apply.
        OkHttpUtils.get().url(API.BASE_URL + "topicList")
                .addParams("page",""+page)
                .addParams("limit",""+limit)
                .addParams("uid",uid)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<List<TopicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<TopicBean>>>() {}.getType());
                            if (bean.getCode() == API.SUCCESS_CODE) {
                                mView.onGetTopicListSuccess(bean.getData());
                            } else {
                                mView.showError(bean.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * 获取草稿箱的帖子
     */
    public void getTpoicList_draft(int page,int limit) {
        // The draft list is the only one here that shows and hides the loading indicator. Its
        // request carries no TAG, so cancelling by TAG leaves it running.
        mView.showLoading();
        OkHttpUtils.get().url(API.BASE_URL + "myDraftsTopic")
                .addParams("page",""+page)
                .addParams("limit",""+limit)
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
                            ResultBean<List<TopicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<TopicBean>>>() {}.getType());
                            if (bean.getCode() == API.SUCCESS_CODE) {
                                mView.onGetTopicListSuccess(bean.getData());
                            } else {
                                mView.showError(bean.getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * 获取话题列表
     * @param page 页码
     * @param limit limit
     * @param keywords keywords
     */
    public void getTopicList(int page, int limit, String keywords) {
        // Shared by the new, hot and own-posts variants. keywords is sent unchanged, so callers
        // supply the full name:value text.
        OkHttpUtils.get().url(API.BASE_URL + "topicList")
                .addParams("page",""+page)
                .addParams("limit",""+limit)
                .addParams("keywords", keywords)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<List<TopicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<TopicBean>>>() {}.getType());
                            if (bean.getCode() == API.SUCCESS_CODE) {
                                mView.onGetTopicListSuccess(bean.getData());
                            } else {
                                mView.showError(bean.getMessage());
                            }
                        }
                    }
                });
    }
}
