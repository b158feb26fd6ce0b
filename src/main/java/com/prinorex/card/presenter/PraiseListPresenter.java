/*
 * Loads lists of ZanBean praise records for the IZanView from two endpoints. getPraiseList uses
 * praiseActive; getPraiseList_re and getPraiseList_receive use praisePassive. The six wrappers fix
 * type to 1, 2 or 3 and pass page and limit through. Unlike the other presenters here, no loading
 * indicator is shown or hidden. Instead every callback logs the raw error message or response body
 * with L.e before reporting. A successful response's data list goes to onGetZanListSuccess, and
 * any other code goes to showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.jason.jlibrary.utils.L;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.ZanBean;
import com.prinorex.card.iview.IZanView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 赞列表
 */

public class PraiseListPresenter extends BasePresenter<IZanView> {
    public PraiseListPresenter(IZanView iZanView) {
        super(iZanView);
    }

    /**
     * The _topic, _dynamic and _comment wrappers send type 1, 2 and 3. The _receive wrappers
     * further down use the same numbering.
     */
    public void getPraiseList_topic(int page, int limit) {
        getPraiseList(page, limit, 1);
    }

    public void getPraiseList_dynamic(int page, int limit) {
        getPraiseList(page, limit, 2);
    }

    public void getPraiseList_comment(int page, int limit) {
        getPraiseList(page, limit, 3);
    }

    /**
     * type is sent as a string query parameter. For example, getPraiseList_comment(2, 20) requests
     * praiseActive with page=2, limit=20 and type=3.
     */
    public void getPraiseList(int page, int limit, int type) {
        OkHttpUtils.get()
                .url(API.BASE_URL + "praiseActive")
                .addParams("page", page + "")
                .addParams("limit", limit + "")
                .addParams("type", type+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is logged and passed to showError, so the view can end
                        // its refresh.
                        L.e(e.getMessage());
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole response body is logged before parsing, whatever its size.
                        L.e(response);
                        // A null or empty body is logged but otherwise ignored, so the view gets
                        // no callback.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<List<ZanBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<ZanBean>>>() {
                            });
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    // Both endpoints report through onGetZanListSuccess. The
                                    // callback does not say which list was loaded, so the view has
                                    // to keep track of the request it made.
                                    mView.onGetZanListSuccess(bean.getData());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }




    /**
     * Builds the same request as getPraiseList, but against praisePassive. All three _receive
     * wrappers call this method.
     */
    public void getPraiseList_re(int page, int limit, int type) {
        OkHttpUtils.get()
                .url(API.BASE_URL + "praisePassive")
                .addParams("page", page + "")
                .addParams("limit", limit + "")
                .addParams("type", type+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.e(e.getMessage());
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.e(response);
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<List<ZanBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<ZanBean>>>() {
                            });
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    mView.onGetZanListSuccess(bean.getData());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }
    /**
     * For example, page 1 and limit 10 become getPraiseList_re(1, 10, 1).
     */
    public void getPraiseList_topic_receive(int page, int limit) {
        getPraiseList_re(page, limit, 1);
    }

    public void getPraiseList_dynamic_receive(int page, int limit) {
        getPraiseList_re(page, limit, 2);
    }

    public void getPraiseList_comment_receive(int page, int limit) {
        getPraiseList_re(page, limit, 3);
    }
    /**
     * Builds the same praisePassive request, with the same page, limit and type parameters, and
     * handles the response the same way as getPraiseList_re.
     */
    public void getPraiseList_receive(int page, int limit, int type) {
        OkHttpUtils.get()
                .url(API.BASE_URL + "praisePassive")
                .addParams("page", page + "")
                .addParams("limit", limit + "")
                .addParams("type", type+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.e(e.getMessage());
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.e(response);
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<List<ZanBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<ZanBean>>>() {
                            });
                            if (bean != null) {
                                if (bean.getCode() == API.SUCCESS_CODE) {
                                    mView.onGetZanListSuccess(bean.getData());
                                } else {
                                    mView.showError(bean.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
