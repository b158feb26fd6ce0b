/*
 * Loads one page of the users the current account follows from myFollows and hands that list to
 * the IFriendsView. Loading is shown before the GET and hidden in both callback paths. A
 * successful ResultBean carries a ListBean, and the result of its getList() goes to
 * onGetFriendListSuccess.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ListBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IFriendsView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 好友presenter
 */

public class FriendsPresenter extends BasePresenter<IFriendsView> {
    public FriendsPresenter(IFriendsView iView) {
        super(iView);
    }

    /**
     * page and limit are turned into decimal strings by concatenation, so page 2 and limit 20 are
     * sent as "2" and "20". No range check is done here.
     */
    public void getFriends(int page, int limit) {
        mView.showLoading();
        OkHttpUtils.get()
                .url(API.BASE_URL + "myFollows")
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
                        // A null or empty body stops after loading is hidden, and the view gets no
                        // further callback.
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<ListBean<UserInfo>> bean = JSON.parseObject(response, new TypeReference<ResultBean<ListBean<UserInfo>>>() {
                            });
                            if (bean.getCode() == API.SUCCESS_CODE) {
                                // Success passes getData().getList() straight to the view, as
                                // whatever list the response held for that page.
                                mView.onGetFriendListSuccess(bean.getData().getList());
                            } else {
                                mView.showError(bean.getMessage());
                            }
                        }
                    }
                });
    }
}
