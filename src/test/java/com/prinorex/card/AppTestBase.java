package com.prinorex.card;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Base of the app's tests: starts the stub server once per Robolectric sandbox and points the app's
 * server settings at it before any request is made; helpers wait for the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StubServer server = startServer();

    private static StubServer startServer() {
        StubServer s = StubServer.start(0);
        System.setProperty("api.base.url", s.baseUrl() + "api/");
        System.setProperty("rong.server.url", s.baseUrl() + "im/");
        return s;
    }

    /**
     * Lets the requests a test started answer within it and ends its IM connection, so that nothing
     * of one test reaches the next (ButterKnife also re-enables clicks on the main looper).
     */
    @After
    public void finishRequests() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 2; i++) {
            waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        }
        RongIMClient.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs a user in as the login screen does (the SMS code the server sent, then userRegiste) and
     * keeps the session the way the app keeps it; a new phone registers a new user.
     */
    protected static UserInfo login(String phone) {
        post("sendcode", "phone", phone, "area", "86");
        JSONObject data = post("userRegiste", "phone", phone, "vcode", server.lastCode("86" + phone),
                "phone_country_code", "86").getJSONObject("data");
        UserInfo user = JSON.parseObject(data.toJSONString(), UserInfo.class);
        SPUtils.getInstance().save("token", user.getToken());
        SPUtils.getInstance().saveUserInfo(user);
        return user;
    }

    /** A form POST to the stub server's API with the saved token, as the app sends it. */
    protected static JSONObject post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + "api/" + path)
                .header("token", SPUtils.getInstance().getString("token", "")).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
