/*
 * Reads and updates user profile data for an IUserInfoView. getUserInfo() fetches from userinfo,
 * stores the result through SPUtils and then starts a RongIM connection with the ry_token it
 * carries; the other two fetches, by uid or by chat target id, only forward the parsed UserInfo.
 * The six update methods each build a form body with one or two fields and pass it to dorequest,
 * which sends it as a PUT to userInfoUp. Only the updates use the loading indicator: each calls
 * showLoading itself, and dorequest hides it in its callbacks.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.jason.jlibrary.utils.L;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.net.API;
import com.prinorex.card.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;
import okhttp3.FormBody;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {

    public UserInfoPresenter(IUserInfoView iUserInfoView) {
        super(iUserInfoView);
    }

    /**
     * No uid parameter is sent here. This is the only fetch whose result is saved locally and used
     * to connect to RongIM.
     */
    public void getUserInfo() {
        OkHttpUtils.get().url(API.BASE_URL + "userinfo")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    ResultBean<UserInfo> bean = JSON.parseObject(response, new TypeReference<ResultBean<UserInfo>>() {
                    });
                    if (bean==null){
                        return;
                    }
                    // Only the success code leads anywhere. The data is saved first, the RongIM
                    // connection is started only when data is present, and the view is notified
                    // last, so the stored copy is already updated when onGetUserInfoSuccess runs.
                    if (bean.getCode() == API.SUCCESS_CODE) {
                        SPUtils.getInstance().saveUserInfo(bean.getData());
                        if (bean.getData() != null) {
                            connetRongYun(bean.getData().getRy_token());
                        }
                        mView.onGetUserInfoSuccess(bean.getData());
                    }
                }
            }
        });
    }
    /**
     * Looks a user up by chat target id through rongyunUserInfo. It reports through the same
     * onGetUserInfoSuccess as the other fetches but saves nothing.
     */
    public void getUserInfo_targetId(String targetId) {
        OkHttpUtils.get().url(API.BASE_URL + "rongyunUserInfo")
                .addParams("target_id",targetId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    ResultBean<UserInfo> bean = JSON.parseObject(response, new TypeReference<ResultBean<UserInfo>>() {
                    });
                    if (bean==null){
                        return;
                    }
                    if (bean.getCode() == API.SUCCESS_CODE) {
                        mView.onGetUserInfoSuccess(bean.getData());
                    }
                }
            }
        });
    }
    /**
     * Same userinfo endpoint as getUserInfo(), but with a uid. The result only goes to the view,
     * so the stored profile and the RongIM connection are left untouched.
     */
    public void getUserInfo(String userId) {
        OkHttpUtils.get().url(API.BASE_URL + "userinfo")
                .addParams("uid", userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    ResultBean<UserInfo> bean = JSON.parseObject(response, new TypeReference<ResultBean<UserInfo>>() {
                    });
                    if (bean==null){
                        return;
                    }
                    if (bean.getCode()==API.SUCCESS_CODE){
                        mView.onGetUserInfoSuccess(bean.getData());
                    }
                }
            }
        });
    }


    /**
     * Does nothing for a null or empty token. The connection outcome never reaches the view: a
     * failed connect logs the error code name, and the database-open callback logs its status
     * name.
     */
    private void connetRongYun(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        /*
         * 建立与融云服务器的连接
         */
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * 连接融云成功
             * @param userid 当前 userid
             */
            @Override
            public void onSuccess(String userid) {


            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                L.e(errorCode.name());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                L.e(databaseOpenStatus.name());
            }
        });
    }

    public void updateSex(String sex) {
        mView.showLoading();
        // Each update sends just the fields it changes; for example, updateSex("1") sends the body
        // sex=1.
        FormBody body = new FormBody.Builder()
                .add("sex", sex).build();
        dorequest(body);
    }

    public void updateEmail(String email, String ecode) {
        mView.showLoading();
        // An email change sends the address and ecode together in one body.
        FormBody body = new FormBody.Builder().add("email", email)
                .add("ecode", ecode).build();
        dorequest(body);
    }

    public void updateCity(String city) {
        mView.showLoading();
        FormBody body = new FormBody.Builder()
                .add("city", city).build();
        dorequest(body);
    }

    public void updateBirthday(String birthday) {
        mView.showLoading();
        FormBody body = new FormBody.Builder()
                .add("birthday", birthday).build();
        dorequest(body);
    }

    public void updateNickname(String nickname) {
        mView.showLoading();
        FormBody body = new FormBody.Builder().add("nickname", nickname)
                .build();
        dorequest(body);
    }

    public void updateHeadImg(String headImg) {
        mView.showLoading();
        FormBody body = new FormBody.Builder().add("head_image", headImg)
                .build();
        dorequest(body);
    }

    /**
     * Shared by every update method. Callers must call showLoading first, because both callbacks
     * here call hideLoading; network errors and non-success codes end in showError.
     */
    private void dorequest(FormBody body) {
        OkHttpUtils.put().url(API.BASE_URL + "userInfoUp")
                .requestBody(body).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                if (!TextUtils.isEmpty(response)) {
                    ResultBean bean = JSON.parseObject(response, new TypeReference<ResultBean>() {
                    });
                    if (bean != null) {
                        // On success the server message is shown as a toast before onSuccess is
                        // called, and onSuccess itself receives no data.
                        if (bean.getCode() == API.SUCCESS_CODE) {
                            mView.showToast(bean.getMessage());
                            mView.onSuccess();
                        } else {
                            mView.showError(bean.getMessage());
                        }
                    }
                }
            }
        });
    }
}
