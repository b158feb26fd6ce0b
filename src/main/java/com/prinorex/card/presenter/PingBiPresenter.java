/*
 * Sends a shield request for an item and tells the IPingBiView which list position it applied to.
 * pingbiDynamic, pingbiTopic and pingbiUser differ only in the type string they pass to pingbi:
 * "1", "2" or "3". pingbi then posts shield_id and type to the shield endpoint.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IPingBiView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 屏蔽
 */

public class PingBiPresenter extends BasePresenter<IPingBiView> {

    public PingBiPresenter(IPingBiView iPingBiView) {
        super(iPingBiView);
    }

    /**
     * 1卡动态2话题3用户
     *
     * @param shieldId
     */
    public void pingbiDynamic(String shieldId, final int position) {
        // position is never sent to the server. The callback captures it and returns it in
        // onPingBiSuccess, so the view can act on that row.
        pingbi(shieldId, "1", position);
    }

    /**
     * 1卡动态2话题3用户
     *
     * @param shieldId
     */
    public void pingbiTopic(String shieldId, final int position) {
        pingbi(shieldId, "2", position);
    }

    /**
     * 1卡动态2话题3用户
     *
     * @param shieldId
     */
    public void pingbiUser(String shieldId, final int position) {
        pingbi(shieldId, "3", position);
    }

    /**
     * pingbi is public, so a caller can pass any type string; the three helpers fix it to "1", "2"
     * or "3". position must be final so the anonymous StringCallback can capture it.
     */
    public void pingbi(String shieldId, String type, final int position) {
        mView.showLoading();
        OkHttpUtils.post()
                .url(API.BASE_URL + "shield")
                .addParams("shield_id", shieldId)
                .addParams("type", type)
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
                        // A null or empty body ends with loading hidden and nothing reported.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<Object> bean = JSON.parseObject(response, new TypeReference<ResultBean<Object>>() {
                            });
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    // The caller's position comes back unchanged; for example,
                                    // pingbiUser(id, 4) leads to onPingBiSuccess(4, message).
                                    mView.onPingBiSuccess(position, bean.getMessage());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
