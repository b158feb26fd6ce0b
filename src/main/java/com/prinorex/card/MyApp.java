/*
 * Application subclass that sets up process-wide services. onCreate stores the singleton, sets up
 * WeChat login, builds the shared OkHttp client and records the device language as zh or en. It
 * then registers lifecycle callbacks that keep mContext pointing at the screen in front.
 * initConfig, which nothing in this class calls, initializes the Mob, Rong IM and AMap SDKs
 * separately. The Rong kick handler it installs opens its dialog on mContext, which is only set
 * once the callbacks from onCreate have seen an activity. Static helpers expose the instance, a
 * lazily built video cache proxy and a page-alive map, and an activity list lets callers finish
 * registered screens together.
 */
package com.prinorex.card;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jason.jlibrary.BaseApp;
import com.jason.jlibrary.utils.L;
import com.mob.MobSDK;
import com.prinorex.card.callback.UserInfoListener;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.RongUnReadUpdateMsg;
import com.prinorex.card.presenter.UserInfoPresenter;
import com.prinorex.card.ui.activity.ConversationActivity;
import com.prinorex.card.ui.activity.LoginChoseActivity;
import com.prinorex.card.ui.activity.MyConversationListActivity;
import com.prinorex.card.ui.activity.SystemMessageListActivity;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;
import com.prinorex.card.wxapi.WxLogin;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.notification.NotificationConfig;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends BaseApp {

    /**
     * Maps a page name to an alive flag. A destroyed page keeps its entry, set to false, so a
     * missing key means the page was never marked. The concurrent map lets any thread update it.
     */
    public static ConcurrentHashMap<String, Boolean> actLiveMap = new ConcurrentHashMap<>();
    /**
     * Set in onCreate; getInstance returns null before the framework has created the application.
     */
    private static MyApp instance;
    private HttpProxyCacheServer proxy;
    public static boolean isRongYunConnected;//融云是否断开连接 true 已连接、 false 未连接
    /**
     * The activity most recently created, started or resumed, or its parent. It is the context for
     * the login dialog shown when Rong reports a kick, and it holds a strong reference to that
     * activity.
     */
    private Context mContext;
    /**
     * Filled only through addActivity; clearActivities finishes what it holds.
     */
    public List<Activity> activities = new ArrayList<Activity>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the HTTP interceptor built in initOkhttp reaches the application
        // through getInstance.
        instance = this;
        setContext(this);
        WxLogin.initWx(this);
        initOkhttp();
        //设置为中文或繁体中文是选择中文 、设置为除中文或繁体中文选择英文
        String language = getResources().getConfiguration().locale.getLanguage();
        // getLanguage gives only the language part of the locale. A match stores zh and anything
        // else stores en, so a French device stores en.
        if ("zh_CN".equals(language) || "zh_TW".equals(language) || "CN".equals(language) || "zh".equals(language)) {
            SPUtils.getInstance().save("language", "zh");
        } else {
            SPUtils.getInstance().save("language", "en");
        }
        // Registered last; mContext stays null until the first activity is created.
        initLifecycle();
    }

    /**
     * Not run from onCreate, so the Mob, Rong and map SDKs stay uninitialized until some caller
     * invokes this.
     */
    public void initConfig() {
        // Privacy consent is reported as granted before MobSDK.init runs.
        MobSDK.submitPolicyGrantResult(true);
        MobSDK.init(this);
        //融云的相关初始化
        initRongYun();
        //地图初始化
        initMap();
    }

    //设置融云推送的语言
    private void setRongyunLanguage(String language) {
        RongIMClient.getInstance().setPushLanguageCode("language", new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Casts the application context, so it throws ClassCastException if the app's Application is
     * not MyApp. The proxy is built on the first call and reused afterward.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApp app = (MyApp) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    private void initLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //得到当前界面的activity
                if (activity.getParent() != null) {
                    // For an activity embedded in a parent activity, the parent is stored instead
                    // of the child.
                    mContext = activity.getParent();
                } else {
                    mContext = activity;
                }
            }

            // The same rule runs on start and resume, so returning to an earlier activity updates
            // mContext without a new create.
            @Override
            public void onActivityStarted(Activity activity) {
                //得到当前界面的activity
                if (activity.getParent() != null) {
                    mContext = activity.getParent();
                } else {
                    mContext = activity;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                //得到当前界面的activity
                if (activity.getParent() != null) {
                    mContext = activity.getParent();
                } else {
                    mContext = activity;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }


            @Override
            public void onActivityPaused(Activity activity) {


            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }




            @Override
            public void onActivityStopped(Activity activity) {
            }
        });
    }

    private void initMap(){
        // Privacy display and consent are both reported as true before any map use.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    private void initRongYun() {
        PushConfig pushConfig = new PushConfig.Builder()
                .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                .build();
        RongPushClient.setPushConfig(pushConfig);
        RongIM.init(this, "YOUR_RONG_APP_KEY", true);
        // Sends the kit's conversation and conversation-list screens to this app's own activity
        // classes.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, MyConversationListActivity.class);
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                // CONNECTING leaves the flag as it was. Being kicked by another client clears the
                // flag and shows the login dialog.
                if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
                    isRongYunConnected = true;
                } else if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING.getValue()) {

                } else if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()) {
                    isRongYunConnected = false;
                    LoginDialog.showLoginDialog2(mContext);
                } else if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED.getValue()) {
                    // UNCONNECTED also clears the flag; statuses not tested here leave it
                    // unchanged.
                    isRongYunConnected = false;
                }
            }
        });
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
                // The default load runs first, then a Glide request with CircleCrop targets the
                // same view. Glide replaces the earlier request on that view, so the circular
                // avatar is what finally shows.
                super.loadConversationListPortrait(context, url, imageView, conversation);
                //头像圆形处理
                Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                super.loadConversationPortrait(context, url, imageView, message);
                //头像圆形处理
                Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }
        });

        //设置用户信息的提供者
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // A one-element array lets the listener below write the result, because locals
                // captured by an anonymous class must be effectively final.
                final UserInfo[] userInfo = {null};
                // The server is asked only when a user is logged in locally; otherwise the method
                // returns null.
                if (SPUtils.getInstance().getUserInfo()!= null){
                    UserInfoPresenter userInfoPresenter = new UserInfoPresenter(new UserInfoListener(){

                        @Override
                        public void onGetUserInfoSuccess(com.prinorex.card.entity.UserInfo info) {
                            super.onGetUserInfoSuccess(info);
                            // Builds the kit's UserInfo from the server nickname and avatar URL
                            // and pushes it into the cache, so views can update even after
                            // getUserInfo has returned.
                            userInfo[0] = new UserInfo(userId, info.getNickname(), Uri.parse(info.getHead_image()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo[0]);
                        }

                        @Override
                        public void showError(String error) {
                            super.showError(error);
                        }
                    });
                    userInfoPresenter.getUserInfo_targetId(userId);
                }

                // Returns whatever the listener has stored by this point, which is null if the
                // lookup has not delivered yet.
                return userInfo[0];
            }
        }, true);
        //设置系统消息点击跳转到系统通知界面
        RongPushClient.setPushEventListener(new PushEventListener() {
            @Override
            public boolean preNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                L.e("=============preNotificationMessageArrived==================");
                return false;
            }

            @Override
            public void afterNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                // Posts the same MessageEvent(19) that isHighPriorityMessage posts, so EventBus
                // subscribers hear of each push that arrives.
                EventBus.getDefault().post(new MessageEvent(19));
                L.e("=============afterNotificationMessageArrived==================");
            }

            @Override
            public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                L.e("=============onNotificationMessageClicked==================");
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // set.
                Intent intent = new Intent(getApplicationContext(), SystemMessageListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }

            @Override
            public void onThirdPartyPushState(PushType pushType, String s, long l) {
                L.e("=============onThirdPartyPushState==================");
            }

            @Override
            public void onTokenReceived(PushType pushType, String s) {

            }

            @Override
            public void onTokenReportResult(PushType pushType, int i, PushType pushType1, String s) {

            }
        });

        //通知的拦截监听
        RongConfigCenter.notificationConfig().setInterceptor(new NotificationConfig.Interceptor() {
            @Override
            public boolean isNotificationIntercepted(Message message) {
                // No notification is ever suppressed here.
                return false;
            }

            @Override
            public boolean isHighPriorityMessage(Message message) {
                // Posted for every message the kit checks, and every message is reported as normal
                // priority.
                EventBus.getDefault().post(new MessageEvent(19));
                return false;
            }

            @Override
            public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
                Intent launch = new Intent(getApplicationContext(), LoginChoseActivity.class);
                PendingIntent.getActivity(getApplicationContext(),
                        1, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                return pendingIntent;
            }

            @Override
            public NotificationChannel onRegisterChannel(NotificationChannel notificationChannel) {
                // The channel is passed back unchanged.
                return notificationChannel;
            }
        });
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new UnReadMessageManager.IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                // Posted sticky, so a subscriber that registers later still receives the last
                // private-chat unread count.
                EventBus.getDefault().postSticky(new RongUnReadUpdateMsg(count));
            }
        }, Conversation.ConversationType.PRIVATE);

    }


    private void initOkhttp() {
        // Decides the language the same way as onCreate and saves it too, because the header value
        // must exist before the client is built.
        String language = getResources().getConfiguration().locale.getLanguage();
        // Captured once, so the language header stays fixed for the client's lifetime even if the
        // device locale changes.
        final String finalLan;
        if ("zh_CN".equals(language) || "zh_TW".equals(language) || "CN".equals(language) || "zh".equals(language)) {
            finalLan = "zh";
            SPUtils.getInstance().save("language", "zh");

        } else {
            finalLan = "en";
            SPUtils.getInstance().save("language", "en");
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new LoggerInterceptor("TAG")).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // The token is read again for every request, so a new login takes effect without
                // rebuilding the client; it is an empty string when absent.
                String userToken = SPUtils.getInstance().getString("token", "");
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("token", userToken)
                        .addHeader("language", finalLan)
                        .addHeader("os", "android")
                        .build();

                Response response = chain.proceed(request);
                // peekBody reads a copy of the body, up to Long.MAX_VALUE bytes, so the caller can
                // still consume the original response.
                String responseBodyStr = response.peekBody(Long.MAX_VALUE).string();
                if (!TextUtils.isEmpty(responseBodyStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBodyStr);
                        // optInt returns 0 for a missing or non-numeric code, so only an explicit
                        // -2 triggers logout. For example, {"code":-2} clears the stored user and
                        // token and opens LoginChoseActivity, and {"code":0} passes through. A
                        // body that is not a JSON object throws JSONException, which is only
                        // printed.
                        int code = jsonObject.optInt("code");
                        if (code == -2) {//token失效
                            SPUtils.getInstance().clearUserInfo();
                            SPUtils.getInstance().save("token", "");
                            Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), LoginChoseActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApp.getInstance().getApplicationContext().startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The original response is returned in every case, including after a forced
                // logout.
                return response;
            }
        }).connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS).build();
        // Registers this client as the shared one used by OkHttpUtils calls.
        OkHttpUtils.initClient(okHttpClient);
    }

    public static MyApp getInstance() {
        return MyApp.instance;
    }

    public static void markPageAlive(String page) {
        actLiveMap.put(page, true);
    }

    public static void markPageDestroy(String page) {
        actLiveMap.put(page, false);
    }

    //设置字体类型
    private void initTypeface() {
        // Replaces the static Typeface.SERIF through reflection, so any view using serif gets the
        // bundled asset font. Nothing in this class calls it. createFromAsset throws a
        // RuntimeException for a missing asset, which these catch blocks do not handle.
        try {
            // 修改字体样式
            Field field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            field.set(null, Typeface.createFromAsset(getAssets(), "fonts/Hiragino-Sans-GB-W6.ttf"));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers must register each activity themselves, and no method here removes entries.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void  clearActivities(){
        if (activities != null){
            // finish() is called on each entry in list order, including ones already finished, and
            // the entries stay in the list afterward.
            for (int i = 0; i < activities.size(); i++) {
                activities.get(i).finish();
            }
        }
    }

}
