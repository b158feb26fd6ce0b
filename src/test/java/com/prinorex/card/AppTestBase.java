package com.prinorex.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imlib.RongIMClient;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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

    /** The tests' own calls to the stub server. */
    protected static final OkHttpClient http = new OkHttpClient();

    private static StubServer startServer() {
        StubServer s = StubServer.start(0);
        System.setProperty("api.base.url", s.baseUrl() + "api/");
        System.setProperty("rong.server.url", s.baseUrl() + "im/");
        return s;
    }

    /**
     * PictureSelector drops an opening within 600 ms of the last by the monotonic clock, which
     * Robolectric starts again near 0 for every test while the library keeps its last time: each
     * test starts as if the last opening were 600 ms before the clock's start.
     */
    @Before
    public void freshPickerClock() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -600);
    }

    /**
     * Lets the requests a test started answer within it and ends its IM connection, so that nothing
     * of one test reaches the next (ButterKnife also re-enables clicks on the main looper).
     */
    @After
    public void finishRequests() throws Exception {
        for (int i = 0; i < 2; i++) settle();
        RongIMClient.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric makes a new Application for each test but keeps the classes, so EventBus's
        // default instance would still hold the subscribers of earlier tests' screens and their
        // sticky events: the next test gets a fresh one.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Waits until the app's requests have answered. */
    protected static void settle() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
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
        return JSON.parseObject(call(new Request.Builder().url(server.baseUrl() + "api/" + path)
                .header("token", SPUtils.getInstance().getString("token", "")).post(form.build()).build()));
    }

    /** The answer's text of a call to the stub server. */
    protected static String call(Request request) {
        try (Response response = http.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Every message the user sent or got, as the IM stand-in's server holds them. */
    protected static JSONArray messagesOf(UserInfo user) {
        return JSON.parseObject(call(new Request.Builder().url(server.baseUrl() + "im/messages?since=0&token="
                + user.getRy_token()).build())).getJSONArray("data");
    }

    /** Where the stub server's log ends now; it is kept across runs, so a test reads only what follows. */
    protected static long logMark() {
        return new File(server.logPath()).length();
    }

    /** What the stub server logged since the mark. */
    protected static String logSince(long mark) {
        try {
            byte[] log = Files.readAllBytes(Paths.get(server.logPath()));
            return new String(Arrays.copyOfRange(log, (int) mark, log.length), StandardCharsets.UTF_8);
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

    /** A user's tap; butterknife lets the next one through only after the main looper has run. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** Row i of a list, bound in a fresh holder the way the list binds it (its clicks are the row's). */
    protected static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(h, i);
        return h.itemView;
    }

    /** Builds the screen the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of the shown sheet with this tag, in the screen or any of its fragments. */
    protected static View sheet(FragmentActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = find(a.getSupportFragmentManager(), tag);
        assertNotNull(tag, f);
        return f.getView();
    }

    private static Fragment find(FragmentManager fm, String tag) {
        if (fm.findFragmentByTag(tag) != null) return fm.findFragmentByTag(tag);
        for (Fragment f : fm.getFragments()) {
            Fragment in = find(f.getChildFragmentManager(), tag);
            if (in != null) return in;
        }
        return null;
    }

    /** A small real PNG of one colour in the app's cache directory. */
    protected static File png(String name, int argb) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, argb);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", f);
        return f;
    }

    /**
     * Hands files to the picker the app has just opened, as a user's pick: PictureSelector's screen
     * is the host's part, so the files go to the app's compress engine and result listener where
     * PictureSelector hands them. Returns the picker's configuration.
     */
    protected static SelectorConfig handPick(Context context, boolean video, File... files) {
        shadowOf(Looper.getMainLooper()).idle();
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertNotNull(config.onResultCallListener);
        ArrayList<LocalMedia> result = new ArrayList<>();
        Map<String, String> compressed = new HashMap<>();
        if (!video) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (File f : files) uris.add(Uri.fromFile(f));
            config.compressFileEngine.onStartCompress(context, uris, (source, path) -> compressed.put(source, path));
            waitUntil(() -> compressed.size() == files.length);
        }
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(Uri.fromFile(f).toString());
            m.setRealPath(f.getAbsolutePath());
            if (video) {
                m.setMimeType("video/mp4");
                m.setDuration(6000);
            } else {
                m.setMimeType("image/png");
                m.setCompressed(true);
                m.setCompressPath(compressed.get(f.getAbsolutePath()));
            }
            result.add(m);
        }
        config.onResultCallListener.onResult(result);
        shadowOf(Looper.getMainLooper()).idle();
        return config;
    }
}
