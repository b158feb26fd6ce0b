// Stand-in for the WeChat sign-in service (the WeChat app and its OAuth user-info API, which can't run here):
// it answers a login request with a generated WeChat user.
package com.tencent.mm;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Random;
import java.util.UUID;

public class WeChatSignIn {

    public interface Listener {
        void onAuthorized(String openid, String unionid, String nickname, String headimgurl);
    }

    private static final Random random = new Random();

    /**
     * Answers on the main thread as WeChat would after the user agreed: a new user with an open id,
     * a union id, a nickname and an avatar on this host (the `api.base.url` setting's server). A
     * request that the SDK finds invalid gets no answer.
     */
    public static void sendReq(SendAuth.Req req, Listener listener) {
        if (!req.checkArgs()) {
            return;
        }
        final String openid = "o" + UUID.randomUUID().toString().replace("-", "");
        final String unionid = "u" + UUID.randomUUID().toString().replace("-", "");
        final String nickname = "微信用户" + openid.substring(1, 5);
        String api = System.getProperty("api.base.url", "https://api.cardapp.example/api/");
        final String headimgurl = api.replaceAll("api/?$", "") + "files/avatar" + (1 + random.nextInt(4)) + ".png";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthorized(openid, unionid, nickname, headimgurl);
            }
        });
    }
}
