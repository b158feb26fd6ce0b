/*
 * Fetches pages of dynamics and hands every successful result to the same view callback,
 * onGetDynamics. Each of the six methods builds a GET with page and limit. Four of them query
 * dynamicList and differ only in their filter: none, a keywords search, the fixed keywords value
 * self:1, or a uid. The other two use the myConcernDynamic and myDraftsDynamic endpoints. No
 * method shows or hides a loading state. Transport errors and non-success codes go to showError,
 * and each request carries a tag string.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IDynamicVIew;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DynamicPresenter extends BasePresenter<IDynamicVIew>{

    public DynamicPresenter(IDynamicVIew iDynamicVIew) {
        super(iDynamicVIew);
    }

    /**
     * 全部动态列表
     *
     * @param page
     */
    public void getDynamics(int page, int pageSize) {
        // page and pageSize become strings by concatenation with an empty string, so page 2 and
        // pageSize 20 are sent as page=2 and limit=20. No range check is made, so a zero or
        // negative page goes to the server unchanged.
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "dynamicList")
                .addParams("page", page + "")
                .addParams("limit", pageSize + "")
                .tag("getDynamics")
                .build()
                .execute(new StringCallback() {
                    // Only the exception message reaches the view. The page number is not passed
                    // back, so a paging caller cannot tell from this callback which page failed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body returns without any view call. No loading state was shown,
                        // so nothing is left to hide, but the view also gets no signal for this
                        // page.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        // The .getType() form passes the captured reflect Type to parseObject.
                        // This yields the same ResultBean<List<DynamicBean>> as passing the
                        // TypeReference itself, the form used by the other presenters.
                        ResultBean<List<DynamicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<DynamicBean>>>() {
                        }.getType());
                        // Whatever list data holds, including null, is passed to onGetDynamics
                        // unchanged, so the view has to handle both.
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetDynamics(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 全部动态列表
     *
     * @param page
     */
    public void getDynamics(int page, int pageSize, String itemTitle) {
        // This is the same request as the two-argument overload plus keywords set to itemTitle,
        // which is added without an emptiness check. The tag getDynamics is shared with that
        // overload, so anything that acts on requests by tag treats both alike.
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "dynamicList")
                .addParams("page", page + "")
                .addParams("limit", pageSize + "")
                .addParams("keywords", itemTitle)
                .tag("getDynamics")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        ResultBean<List<DynamicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<DynamicBean>>>() {
                        }.getType());
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetDynamics(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 个人动态列表
     *
     * @param page
     */
    public void getMySelfDynamics(int page, int pageSize) {
        // This is identical to the two-argument getDynamics except that keywords is fixed to
        // "self:1". That value has the same name:value shape the fans and follow presenters use
        // for nickname searches. The tag getMySelfDynamics tells it apart from the other requests.
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "dynamicList")
                .addParams("page", page + "")
                .addParams("limit", pageSize + "")
                .addParams("keywords", "self:1")
                .tag("getMySelfDynamics")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        ResultBean<List<DynamicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<DynamicBean>>>() {
                        }.getType());
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetDynamics(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 他人动态列表
     *
     * @param page
     */
    public void getUsersDyanmics(int page, int pageSize, final String uid) {
        // This filters dynamicList by a uid query parameter instead of keywords. uid is declared
        // final, but the callbacks never read it, so it only feeds the query.
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "dynamicList")
                .addParams("page", page + "")
                .addParams("limit", pageSize + "")
                .addParams("uid", uid)
                .tag("getUsersDyanmics")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        ResultBean<List<DynamicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<DynamicBean>>>() {
                        }.getType());
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetDynamics(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取我关注的动态数据
     *
     * @param page
     * @param limit
     */
    public void getMyFollowedDynamics(int page, int limit) {
        // The filter here lies in the choice of the myConcernDynamic endpoint, not in a parameter.
        // Page 1 with limit 10 sends only page=1 and limit=10.
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "myConcernDynamic")
                .addParams("page", page + "")
                .addParams("limit", limit + "")
                .tag("getMyFollowedDynamics")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        ResultBean<List<DynamicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<DynamicBean>>>() {
                        }.getType());
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetDynamics(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取我的动态草稿箱数据
     *
     * @param page
     * @param limit
     */
    public void getMyDraftDynamic(int page, int limit) {
        // This has the same shape as getMyFollowedDynamics but targets myDraftsDynamic. Its
        // distinct tag, getMyDraftDynamic, separates it from the other five requests.
        OkHttpUtils
                .get()
                .url(API.BASE_URL + "myDraftsDynamic")
                .addParams("page", page + "")
                .addParams("limit", limit + "")
                .tag("getMyDraftDynamic")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        ResultBean<List<DynamicBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<DynamicBean>>>() {
                        }.getType());
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetDynamics(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });
    }

}
