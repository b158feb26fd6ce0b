package com.prinorex.card.wxapi;

import android.content.Context;
import android.content.Intent;

import com.prinorex.card.ui.activity.BindPhoneActivity;
import com.tencent.mm.WeChatSignIn;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: the app registers with WeChat at start-up; a login asks WeChat for the user and
 * then binds a phone number to it in BindPhoneActivity.
 */
public class WxLogin {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static void initWx(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void login(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // WeChat can't run here: its sign-in stand-in answers the request
        WeChatSignIn.sendReq(req, new WeChatSignIn.Listener() {
            @Override
            public void onAuthorized(String openid, String unionid, String nickname, String headimgurl) {
                Intent intent = new Intent(context, BindPhoneActivity.class);
                intent.putExtra("nickname", nickname);
                intent.putExtra("head_image", headimgurl);
                intent.putExtra("unionid", unionid);
                context.startActivity(intent);
            }
        });
    }
}
