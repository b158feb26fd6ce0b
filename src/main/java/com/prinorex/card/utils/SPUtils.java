/*
 * Keeps small settings and the logged-in user in the app's private card_sp preferences. A lazily
 * created singleton gives string and boolean access. The user is stored under a single key as
 * fastjson text, so saving, reading and clearing the user all go through that key.
 */
package com.prinorex.card.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.prinorex.card.MyApp;
import com.prinorex.card.entity.UserInfo;

/**
 * 本地存储(SharedPreferences),用户信息以JSON保存
 */

public class SPUtils {

    private static final String SP_NAME = "card_sp";
    private static final String KEY_USER_INFO = "userInfo";

    private static SPUtils instance;

    private SPUtils() {
    }

    /**
     * synchronized stops two threads from each creating an instance on the first call.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    // 每次从当前的Application取,应用重建后不会拿到旧的实例
    private SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later get sees the new value straight away.
        sp().edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * null 等同于 clearUserInfo()
     */
    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            clearUserInfo();
            return;
        }
        save(KEY_USER_INFO, JSON.toJSONString(userInfo));
    }

    /**
     * 没有登录时返回 null
     */
    public UserInfo getUserInfo() {
        String json = getString(KEY_USER_INFO, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return JSON.parseObject(json, UserInfo.class);
    }

    public void clearUserInfo() {
        sp().edit().remove(KEY_USER_INFO).apply();
    }
}
