/*
 * Requests one page of users from myFans and passes the resulting list to
 * onGetFullowUserListSuccess. A GetBuilder is assembled in steps so that the nickname search and
 * the uid filter are added only when given. The request is then built and executed asynchronously.
 * No loading state is shown, and empty or null replies end without any view call. Errors and
 * non-success codes go to showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.FollowUserbean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IFollowUserListView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FansListPresenter extends BasePresenter<IFollowUserListView>{

    public FansListPresenter(IFollowUserListView iFollowUserListView) {
        super(iFollowUserListView);
    }

    /**
     * nickname is sent as keywords in name:value form, so "abc" becomes keywords=nickname:abc. A
     * null or empty nickname or uid leaves that parameter out entirely, because TextUtils.isEmpty
     * treats null and "" alike.
     */
    public void getFansList(int page, int pageSize, String nickname, String uid) {
        // The builder is kept in a variable because the conditional addParams calls below add to
        // this same builder and their return values are discarded.
        GetBuilder builder = OkHttpUtils
                .get()
                .url(API.BASE_URL + "myFans")
                .addParams("page", page + "")
                .addParams("limit", pageSize + "");
        if (!TextUtils.isEmpty(nickname)) {
            builder.addParams("keywords", "nickname" + ":" + nickname);
        }
        if (!TextUtils.isEmpty(uid)) {
            builder.addParams("uid", uid);
        }
        builder.build()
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
                        // The TypeReference keeps List<FollowUserbean>, so list elements are
                        // FollowUserbean objects rather than JSON maps.
                        ResultBean<List<FollowUserbean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<FollowUserbean>>>() {
                        });
                        if (bean == null) {
                            return;
                        }
                        // This reports through the same view method as FollowUserListPresenter, so
                        // one list view can show either result.
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetFullowUserListSuccess(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });

    }

}
