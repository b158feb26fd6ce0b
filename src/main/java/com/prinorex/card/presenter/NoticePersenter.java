/*
 * Requests one page of notices from stationNotice and delivers the list to the INoticeListView.
 * Loading is shown before the GET and hidden in both callbacks. The response is parsed as a
 * ResultBean that wraps a ListBean of NoticeBean, and on success the view gets
 * getData().getList().
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ListBean;
import com.prinorex.card.entity.NoticeBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.INoticeListView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 公告
 */

public class NoticePersenter extends BasePresenter<INoticeListView> {

    public NoticePersenter(INoticeListView iNoticeListView) {
        super(iNoticeListView);
    }

    /**
     * page and limit become string query parameters by concatenation, so page 1 and limit 10 are
     * sent as page=1 and limit=10.
     */
    public void getNoticeList(int page, int limit) {
        mView.showLoading();
        OkHttpUtils.get()
                .url(API.BASE_URL + "stationNotice")
                .addParams("page", page + "")
                .addParams("limit", limit + "")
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
                        // A null or empty body is dropped after loading is hidden, and the view
                        // gets no callback.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<ListBean<NoticeBean>> bean = JSON.parseObject(response,new TypeReference<ResultBean<ListBean<NoticeBean>>>(){});
                            if(bean != null){
                                if(bean.getCode() == API.SUCCESS_CODE){
                                    mView.onGetNoticeListSuccess(bean.getData().getList());
                                }else{
                                    // A code other than API.SUCCESS_CODE shows the server's
                                    // message through showError.
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
