/*
 * Fetches one topic by id with a GET to topicDetail and hands the parsed TopicBean to an
 * ITopicDetailView. The loading indicator is shown before the request and hidden at the start of
 * both callbacks; an empty body or a null parse result then produces no further view call.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.iview.ITopicDetailView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TopicDetailPresenter extends BasePresenter<ITopicDetailView> {
    public TopicDetailPresenter(ITopicDetailView iTopicDetailView) {
        super(iTopicDetailView);
    }
    public void getTopicDetail(String id){
        mView.showLoading();
        OkHttpUtils.get().url(API.BASE_URL + "topicDetail")
                .addParams("id",id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                if (!TextUtils.isEmpty(response)){
                    // The TypeReference keeps the generic argument, so fastjson builds data as a
                    // TopicBean rather than a plain JSON object. On the success code that object
                    // is forwarded as parsed; any other code goes to showError with the server
                    // message.
                    ResultBean<TopicBean> bean = JSON.parseObject(response, new TypeReference<ResultBean<TopicBean>>() {});
                    if (bean!=null){
                        if (bean.getCode()==API.SUCCESS_CODE){
                            mView.onGetTopicDetailSuccess(bean.getData());
                        }else {
                            mView.showError(bean.getMessage());
                        }
                    }
                }
            }
        });

    }
}
