/*
 * Reads the blacklist and removes entries from it through two independent requests. getBlackList
 * fetches every entry from blacklist as a list of BlackListBean. remove posts one uid to
 * del_blackuser. remove carries the list position through the request unchanged, so the view can
 * drop that row once the server confirms, and the presenter keeps no list state of its own.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.BlackListBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IBlackListView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class BlackListPresenter extends BasePresenter<IBlackListView> {

    public BlackListPresenter(IBlackListView view) {
        super(view);
    }

    /**
     * position is final so the anonymous callback can capture it. It is returned exactly as given
     * and is never checked against any list, so the view receives the index as it was at call
     * time, even if its list has changed in the meantime.
     */
    public void remove(String uid, final int position) {
        mView.showLoading();
        OkHttpUtils.post()
                .url(API.BASE_URL + "del_blackuser")
                .addParams("uid", uid)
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
                            // Only the code and the message are used here, so the raw ResultBean
                            // is parsed with no data type.
                            ResultBean result = JSON.parseObject(response, new TypeReference<ResultBean>() {
                            });
                            if (result != null) {
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    // For example, a successful remove("42", 3) calls
                                    // onRemoveSuccess(3); a failure code shows the message and
                                    // leaves the position unused.
                                    mView.onRemoveSuccess(position);
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the whole list in one request, with no paging parameters.
     */
    public void getBlackList() {
        mView.showLoading();
        OkHttpUtils.get()
                .url(API.BASE_URL + "blacklist")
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
                            // The nested TypeReference makes fastjson build BlackListBean items
                            // instead of generic maps.
                            ResultBean<List<BlackListBean>> result =
                                    JSON.parseObject(response,
                                            new TypeReference<ResultBean<List<BlackListBean>>>() {
                                            });
                            if (result != null) {
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    mView.onGetBlackListSuccess(result.getData());
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }
}
