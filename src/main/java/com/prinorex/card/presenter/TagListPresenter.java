/*
 * Searches tags by a name keyword for ITagListView through GET tagSel, ordered once for dynamics
 * and once for topics. The keywords value packs an order key and the tag name, joined by &, into a
 * single parameter. Results go to onGetTagListSuccess as the list inside TagListBean. No loading
 * is shown, and request failures or non-success codes go to showError.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.TagListBean;
import com.prinorex.card.iview.ITagListView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TagListPresenter extends BasePresenter<ITagListView> {

    public TagListPresenter(ITagListView mView) {
        super(mView);
    }

    /**
     * 动态标签搜索
     * @param tagKey 标签名关键字
     */
    public void getTagList_Dynamic(String tagKey) {
        // Example: tagKey "art" sends keywords=order:dynamic&tag_name:art together with page 1 and
        // limit 100, so at most the first hundred tags are asked for.
        OkHttpUtils.get().url(API.BASE_URL + "tagSel").addParams("keywords", "order:dynamic&" + "tag_name:" + tagKey).addParams
                ("page", "1").addParams("limit", "100").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    ResultBean<TagListBean> r = JSON.parseObject(response, new TypeReference<ResultBean<TagListBean>>() {
                    });
                    if (r != null) {
                        if (r.getCode() == API.SUCCESS_CODE) {
                            // A success with null data is dropped without the view being told.
                            if (r.getData() != null)
                                mView.onGetTagListSuccess(r.getData().getList());
                        } else mView.showError(r.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 话题标签搜索
     * @param tagKey 标签名关键字
     */
    public void getTagList_Topic(String tagKey) {
        // Same as the dynamic search with order:topic, except that no page or limit is sent.
        OkHttpUtils.get().url(API.BASE_URL + "tagSel").addParams("keywords", "order:topic&" + "tag_name:" + tagKey).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            ResultBean<TagListBean> r = JSON.parseObject(response, new TypeReference<ResultBean<TagListBean>>() {
                            });
                            if (r != null) {
                                if (r.getCode() == API.SUCCESS_CODE) {
                                    // The null-data guard and error handling match
                                    // getTagList_Dynamic.
                                    if (r.getData() != null)
                                        mView.onGetTagListSuccess(r.getData().getList());
                                } else mView.showError(r.getMessage());
                            }
                        }
                    }
                });
    }
}
