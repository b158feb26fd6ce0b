/*
 * Loads banner data from the banner endpoint with a GET request and passes the parsed AdBean to
 * the view. No loading indicator is shown or hidden around this request.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.AdBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IAdView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AdPresenter extends BasePresenter<IAdView> {

    public AdPresenter(IAdView view) {
        super(view);
    }

    public void getAd() {
        OkHttpUtils.get()
                .url(API.BASE_URL + "banner")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures still reach the view as an error message, even though
                        // no indicator was shown for the request.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<AdBean> result = JSON.parseObject(response, new TypeReference<ResultBean<AdBean>>() {
                            });
                            if (result != null) {
                                // A non-success code makes no view call at all, so a failed banner
                                // lookup leaves the screen as it was instead of showing an error.
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    mView.onGetAdSuccess(result.getData());
                                }
                            }
                        }
                    }
                });
    }

}
