/*
 * Requests one page of users from myConcerns and passes the list to onGetFullowUserListSuccess,
 * the same callback the fans list uses. The GetBuilder is assembled in steps, with uid and the
 * nickname search added only when non-empty. The request is then executed asynchronously without
 * any loading state. Empty or null replies end silently. Errors and non-success codes go to
 * showError.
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

public class FollowUserListPresenter extends BasePresenter<IFollowUserListView> {
    public FollowUserListPresenter(IFollowUserListView iFollowUserListView) {
        super(iFollowUserListView);
    }

    /**
     * For example, page 3, pageSize 15, an empty uid and nickname "abc" send page=3, limit=15 and
     * keywords=nickname:abc, with no uid parameter. uid is checked before nickname here, the
     * reverse of the fans list, but each is still optional on its own.
     */
    public void getFollowUserList(int page, int pageSize, String nickname, String uid) {
        GetBuilder builder = OkHttpUtils
                .get()
                .url(API.BASE_URL + "myConcerns")
                .addParams("page", page + "")
                .addParams("limit", pageSize + "");
        if (!TextUtils.isEmpty(uid)) {
            builder.addParams("uid", uid);
        }
        if (!TextUtils.isEmpty(nickname)) {
            builder.addParams("keywords", "nickname" + ":" + nickname);
        }
        builder.build()
                .execute(new StringCallback() {
                    // Only the exception message is shown. No loading state was started, so there
                    // is nothing to dismiss.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        // The TypeReference keeps the List<FollowUserbean> element type, so the
                        // view receives typed objects rather than JSON maps.
                        ResultBean<List<FollowUserbean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<List<FollowUserbean>>>() {
                        });
                        if (bean == null) {
                            return;
                        }
                        // Whatever list data holds is forwarded on the success code. Any other
                        // code sends only the server message to showError.
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.onGetFullowUserListSuccess(bean.getData());
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                });

    }

}
