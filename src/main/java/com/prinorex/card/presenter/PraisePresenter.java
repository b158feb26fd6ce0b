/*
 * Sends praise and cancel-praise requests for topics, dynamics and their comments to the praise
 * endpoint. Each public method calls the private praise with a fixed type code and a praiseType of
 * "1" to praise or "2" to cancel. The response callback uses that captured praiseType to choose
 * between onPraiseSuccess and onCancelPraiseSuccess. Loading is shown before the POST and hidden
 * in both callback paths before any report.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IPraiseView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 点赞绑定presenter
 */

public class PraisePresenter extends BasePresenter<IPraiseView> {
    public PraisePresenter(IPraiseView iView) {
        super(iView);
    }

    /**
     * 赞话题
     */
    public void praiseTopic(String typeId) {
        // The first four methods pass praiseType "1" and the four cancel methods below pass "2".
        // Matching targets share a type code; for example, praiseDynamic and cancelPraiseDynamic
        // both send "2".
        praise("1", typeId, "1");
    }

    /**
     * 赞动态
     */
    public void praiseDynamic(String typeId) {
        praise("2", typeId, "1");
    }

    /**
     * 赞话题评论
     */
    public void praiseTopicComment(String typeId) {
        praise("3", typeId, "1");
    }

    /**
     * 赞动态评论
     */
    public void praiseDynamicComment(String typeId) {
        praise("4", typeId, "1");
    }

    /**
     * 取消点赞话题
     *
     * @param typeId
     */
    public void cancelPraiseTopic(String typeId) {
        praise("1", typeId, "2");
    }

    /**
     * 取消点赞动态
     *
     * @param typeId
     */
    public void cancelPraiseDynamic(String typeId) {
        praise("2", typeId, "2");
    }

    /**
     * 取消点赞话题评论
     *
     * @param typeId
     */
    public void cancelPraiseTopicComment(String typeId) {
        praise("3", typeId, "2");
    }

    /**
     * 取消点赞动态评论
     *
     * @param typeId
     */
    public void cancelPraiseDynamicComment(String typeId) {
        praise("4", typeId, "2");
    }

    /**
     * @param type:      类型 1话题 2动态 3 话题评论 4动态评论
     * @param typeId:    数据id
     * @param praiseType 点赞类型 1点赞 2取消点赞
     */
    private void praise(String type, String typeId, final String praiseType) {
        // typeId is sent as type_id, whichever of the four target types is chosen.
        mView.showLoading();
        OkHttpUtils.post()
                .url(API.BASE_URL + "praise")
                .addParams("type_id", typeId)
                .addParams("type", type)
                .addParams("praise_type", praiseType)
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
                        // A null or empty body hides loading and then reports nothing.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<Object> bean = JSON.parseObject(response, new TypeReference<ResultBean<Object>>() {
                            });
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    // praiseType is final so the anonymous callback can read it.
                                    // "2" goes to the cancel callback, and any other value goes to
                                    // onPraiseSuccess; callers here pass only "1" or "2".
                                    if ("2".equals(praiseType)) {
                                        mView.onCancelPraiseSuccess(bean.getMessage());
                                    } else {
                                        mView.onPraiseSuccess(bean.getMessage());
                                    }
                                } else {
                                    // A failed code reports the server message the same way for a
                                    // praise and for a cancel.
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }

                    }
                });
    }

}
