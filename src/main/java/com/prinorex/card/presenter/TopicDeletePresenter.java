/*
 * Deletes one of the user's topics with a POST of its id to delMyTopic and reports back to an
 * ITopicDeleteView, showing the loading indicator for the duration of the request. On the success
 * code the server message is forwarded together with the caller's position; other codes and
 * network errors go to showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.ITopicDeleteView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TopicDeletePresenter extends BasePresenter<ITopicDeleteView> {
    public TopicDeletePresenter(ITopicDeleteView iTopicDeleteView) {
        super(iTopicDeleteView);
    }
    /**
     * position is never sent to the server. It is final so the anonymous callback can capture it
     * and hand it back unchanged to onDeleteTopicSuccess.
     */
    public void deleteTopic(String id,final int position){
        mView.showLoading();
        OkHttpUtils.post().url(API.BASE_URL + "delMyTopic")
                .addParams("id",id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                // After the loader is hidden, an empty body or a null parse result ends without
                // any further view call.
                if (!TextUtils.isEmpty(response)){
                    ResultBean bean = JSON.parseObject(response, new TypeReference<ResultBean>() {
                    });
                    if (bean!=null){
                        if (bean.getCode()==API.SUCCESS_CODE){
                            mView.onDeleteTopicSuccess(bean.getMessage(),position);
                        }else {
                            mView.showError(bean.getMessage());
                        }
                    }
                }
            }
        });
    }
}
