/*
 * Sends a fire-and-forget POST to share with an item type and id. The view is never notified, and
 * failures or responses are only logged.
 */
package com.prinorex.card.presenter;

import com.jason.jlibrary.base.model.BasePresenter;
import com.jason.jlibrary.utils.L;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import com.prinorex.card.net.API;

public class StaticSharePresenter extends BasePresenter {

    public StaticSharePresenter(Object mView) {
        super(mView);
    }

    /**
     * The item id goes out under the key id, whereas ReadStaticPresenter uses type_id; no loading
     * indicator is shown.
     */
    public void shareStatic(String type, String id) {
        OkHttpUtils.post().url(API.BASE_URL + "share").addParams("type", type).addParams("id", id).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                L.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                L.e(response);
            }
        });
    }
}
