/*
 * Posts a comment, or a reply under a parent comment, to topicComment and reports the outcome to
 * an ITopicCommentView. Both methods send parent_id, topic_id and content as form fields; comment2
 * can also attach one image URL, while comment never does. Each call shows the loading indicator
 * before the request and hides it first thing in either callback, so every path that reaches a
 * callback clears it. On the success code the server's message, not any data, is passed to
 * onTopicCommentSuccess.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.ITopicCommentView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;

public class TopicCommentPresenter extends BasePresenter<ITopicCommentView> {

    public TopicCommentPresenter(ITopicCommentView iTopicCommentView) {
        super(iTopicCommentView);
    }
    public void comment2(String parentId,String topicId,String content,String image_url) {
        mView.showLoading();
        // The image is wrapped in a JSON array so the field carries a list. An image_url of
        // "a.jpg" becomes image_urls=["a.jpg"], and a null or empty image_url leaves the array
        // empty.
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(image_url)){
            array.put(image_url);
        }
        PostFormBuilder builder = OkHttpUtils.post().url(API.BASE_URL + "topicComment")
                .addParams("parent_id",parentId)
                .addParams("topic_id", topicId)
                .addParams("content", content);
        // The image_urls field is only added when the array has an entry, so a call without an
        // image sends the same fields that comment sends.
        if(array.length()>0){
            builder.addParams("image_urls", array.toString());
        }
        builder.build()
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
                            // Only code and message are read here, so the raw ResultBean type is
                            // enough and data is left untyped.
                            ResultBean bean = JSON.parseObject(response, new TypeReference<ResultBean>() {});
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    mView.onTopicCommentSuccess(bean.getMessage());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Same endpoint, fields and response handling as comment2, but with no image_urls field.
     */
    public void comment(String parentId,String topicId,String content) {
        mView.showLoading();
        OkHttpUtils.post().url(API.BASE_URL + "topicComment")
                .addParams("parent_id",parentId)
                .addParams("topic_id", topicId)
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
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean bean = JSON.parseObject(response, new TypeReference<ResultBean>() {});
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    mView.onTopicCommentSuccess(bean.getMessage());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }
}
