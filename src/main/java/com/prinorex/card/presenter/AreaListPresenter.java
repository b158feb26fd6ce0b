/*
 * Loads the area list from areaList with one GET request and gives it to the view; no loading
 * indicator is shown around this call. Page and limit are fixed at page 1 and 300 entries, so only
 * the first page of up to 300 areas is ever requested.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.AreaBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IAreaListView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AreaListPresenter extends BasePresenter<IAreaListView> {

    public AreaListPresenter(IAreaListView view) {
        super(view);
    }

    public void getAreaList() {
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "areaList")
                .addParams("page", "1")
                .addParams("limit", "300")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<List<AreaBean>> result = JSON.parseObject(response, new TypeReference<ResultBean<List<AreaBean>>>() {
                            });
                            // A null parse result returns early, and the view receives no
                            // callback.
                            if (result == null) return;
                            // Code 1 passes the parsed list to onGetAreaListSuccess; any other
                            // code shows the server's message.
                            if (result.getCode() == API.SUCCESS_CODE) {
                                mView.onGetAreaListSuccess(result.getData());
                            } else {
                                mView.showError(result.getMessage());
                            }
                        }
                    }
                });
    }

}
