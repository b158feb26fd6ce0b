/*
 * Requests upload authorisation data by posting file names to the imageToken, imageTokenS and
 * videoToken endpoints, for one image, a list of images, or a video. Each sending method shows the
 * loading indicator first; the error callbacks hide it, but the response callbacks do not call
 * hideLoading. The single-image and video requests parse the whole body as an AliAuthorAddressBean
 * and pass that bean on. The list request instead parses a ResultBean that wraps a list of
 * AliAuthorAddressBean.DataBean items.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.prinorex.card.entity.AliAuthorAddressBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IAliAuthorAddressView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;

public class AliUploadAuthorAddressPresenter extends BasePresenter<IAliAuthorAddressView> {

    public AliUploadAuthorAddressPresenter(IAliAuthorAddressView view) {
        super(view);
    }

    /**
     * fileNameS must be non-null, because the for-each loop dereferences it. An empty list still
     * sends the request, with file_name set to the empty JSON array "[]".
     */
    public void getAuthorAddress_list(List<String> fileNameS) {
        mView.showLoading();
        // the file names are sent as a JSON array string
        JSONArray stringJSONArray=new JSONArray();
        // Names are added in list order and duplicates are kept, so ["a.jpg", "b.jpg"] goes out as
        // the single form value ["a.jpg","b.jpg"].
        for (String fileName:fileNameS){
            stringJSONArray.put(fileName);
        }
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "imageTokenS")
                .addParams("file_name", stringJSONArray.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            // The anonymous TypeReference keeps the nested generic types at
                            // runtime, so fastjson builds DataBean objects inside the list rather
                            // than plain JSON maps.
                            ResultBean<List<AliAuthorAddressBean.DataBean>> result =
                                    JSON.parseObject(response,
                                            new TypeReference<ResultBean<List<AliAuthorAddressBean.DataBean>>>(){});
                            if (result != null) {
                                if (result.getCode() == API.SUCCESS_CODE) {
                                    mView.onGetAliauthorAddressListSuccess(result.getData());
                                } else {
                                    mView.showError(result.getMessage());
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Sends a single name as the file_name form field. The reply for this endpoint is read as an
     * AliAuthorAddressBean that itself carries the code and the message.
     */
    public void getAuthorAddress(String fileName) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "imageToken")
                .addParams("file_name", fileName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            AliAuthorAddressBean result = JSON.parseObject(response, new TypeReference<AliAuthorAddressBean>() {
                            });
                            // A code of SUCCESS_CODE (1) passes the whole bean, not only its data,
                            // to the view; any other code shows the bean's message.
                            if (result.getCode() == API.SUCCESS_CODE) {
                                mView.onGetAliauthorAddressSuccess(result);
                            } else {
                                mView.showError(result.getMessage());
                            }
                        }
                    }
                });
    }

    public void getAuthorAddress(String fileName, String configName, int retryTime) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("file_name", fileName);
    }

    /**
     * Posts configName under the file_name field to videoToken. The reply goes through the same
     * success callback as the single-image request, so the view cannot tell the two replies apart
     * by callback alone.
     */
    public void getAuthorVideoAddress(String configName) {
        mView.showLoading();
        OkHttpUtils
                .post()
                .url(API.BASE_URL + "videoToken")
                .addParams("file_name", configName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            AliAuthorAddressBean result = JSON.parseObject(response, new TypeReference<AliAuthorAddressBean>() {
                            });
                            if (result.getCode() == API.SUCCESS_CODE) {
                                mView.onGetAliauthorAddressSuccess(result);
                            } else {
                                mView.showError(result.getMessage());
                            }
                        }
                    }
                });
    }


}
