/*
 * Sends a fire-and-forget POST to read with an item type and id. No loading is shown, the view is
 * never called, and both failure and response are only logged.
 */
package com.prinorex.card.presenter;

import com.jason.jlibrary.base.model.BasePresenter;
import com.jason.jlibrary.utils.L;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import com.prinorex.card.net.API;

public class ReadStaticPresenter extends BasePresenter {

    public ReadStaticPresenter(Object mView) {
        super(mView);
    }

    /**
     * The id argument goes out as type_id; inside the callback, the callback's own id parameter
     * shadows it.
     */
    public void readStatic(String type, String id) {
        OkHttpUtils.post().url(API.BASE_URL + "read").addParams("type", type).addParams("type_id", id).build().execute(new StringCallback() {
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
