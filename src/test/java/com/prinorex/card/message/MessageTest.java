package com.prinorex.card.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.AppTestBase;
import com.prinorex.card.MainActivity;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.ui.activity.ConversationActivity;
import com.prinorex.card.ui.activity.DynamicDetailActivity;
import com.prinorex.card.ui.activity.SystemMessageListActivity;
import com.prinorex.card.ui.activity.UserInfoActivity;
import com.prinorex.card.ui.adapter.ChatAdapter;
import com.prinorex.card.ui.adapter.ZanAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.utils.RouteUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Likes tab, private chat, the conversation list, system messages and push (J58-J62): two users'
 * messages travel through the stub server's IM endpoints.
 */
@Config(qualifiers = "w360dp-h800dp")
public class MessageTest extends AppTestBase {

    @Before
    public void startSdks() {
        // As on a fresh start after the consent: the SDKs start, and the previous test's IM
        // connection has ended.
        MyApp.getInstance().initConfig();
        waitUntil(() -> !MyApp.isRongYunConnected);
    }

    @Test
    public void j58_likesIGaveOpenTheLikedDynamicAndLikesIReceivedNameTheLiker() {
        login("13300000581");
        post("praise", "type_id", "1", "type", "2", "praise_type", "1");
        String mine = post("dynamicPush", "content", "like me", "form_type", "1", "drafts_flag", "1")
                .getJSONObject("data").getString("id");
        UserInfo liker = login("13300000583");
        post("praise", "type_id", mine, "type", "2", "praise_type", "1");
        login("13300000581");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_03).performClick();
        RecyclerView likes = likeList(main, "send", "dynamic");
        waitUntil(() -> likes.getChildCount() == 1);
        likes.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));

        RecyclerView received = likeList(main, "receive", "dynamic");
        waitUntil(() -> received.getChildCount() == 1);
        assertNotNull(findText(received, liker.getNickname()));
        assertNotNull(findText(received, main.getString(R.string.praised_your_post)));
    }

    /** Loading more asks for the next page: 21 likes show once each. */
    @Test
    public void likesLoadPageByPage() {
        login("13300000582");
        for (int i = 0; i < 21; i++) {
            post("dynamicPush", "title", "", "content", "post " + i, "form_type", "1", "drafts_flag", "1",
                    "image_urls", "[]", "coordinate", "", "private_flag", "1", "can_comment", "1", "tag_name", "",
                    "friends_id", "[]");
        }
        JSONArray mine = post("dynamicList", "keywords", "self:1", "page", "1", "limit", "50").getJSONArray("data");
        assertEquals(21, mine.size());
        for (Object o : mine) {
            post("praise", "type_id", ((JSONObject) o).getString("id"), "type", "2", "praise_type", "1");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_03).performClick();
        RecyclerView likes = likeList(main, "send", "dynamic");
        waitUntil(() -> likes.getAdapter().getItemCount() == 20);
        // Drag the list up from its end, as a thumb pulls for more.
        likes.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SmartRefreshLayout srl = (SmartRefreshLayout) likes.getParent();
        float x = srl.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        for (int y = 380; y >= 100; y -= 20) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 100, 0));
        waitUntil(() -> likes.getAdapter().getItemCount() != 20);
        assertEquals(21, likes.getAdapter().getItemCount());
    }

    /** A likes load that fails on the network shows its error and ends the refresh, given and received. */
    @Test
    public void aFailedLikesLoadShowsTheErrorAndEndsTheRefresh() {
        login("13300000585");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_03).performClick();
        settle();
        // From here every request fails as it does with no network.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        for (String direction : new String[] {"send", "receive"}) {
            SmartRefreshLayout srl = (SmartRefreshLayout) likeList(main, direction, "dynamic").getParent();
            ShadowToast.reset();
            srl.autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("offline", ShadowToast.getTextOfLatestToast());
            assertEquals(RefreshState.None, srl.getState());
        }
    }

    /** The likes lists the system rebuilds with the screen (as on a rotation) keep their kind and load again. */
    @Test
    public void likeListsComeBackWithTheScreen() {
        login("13300000584");
        post("praise", "type_id", "1", "type", "2", "praise_type", "1");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.ll_03).performClick();
        screen.recreate();
        screen.get().findViewById(R.id.ll_03).performClick();
        waitUntil(() -> likeList(screen.get(), "send", "dynamic") != null);
        RecyclerView likes = likeList(screen.get(), "send", "dynamic");
        waitUntil(() -> likes.getChildCount() == 1);
    }

    @Test
    public void j59_chatFromProfileSendsAndOpensSharedCard() {
        UserInfo b = login("13300000591");
        UserInfo a = login("13300000592");
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("uid", b.getId() + "")).setup().get();
        waitUntil(() -> findText(root(profile), b.getNickname()) != null);
        profile.findViewById(R.id.iv_chat).performClick();
        Activity chat = next(profile, ConversationActivity.class);
        assertEquals(b.getTarget_id(), chat.getIntent().getStringExtra("targetId"));
        // The peer's name comes through the user-info provider (rongyunUserInfo).
        waitUntil(() -> findText(root(chat), b.getNickname()) != null);
        send(chat, "hello from a");
        waitUntil(() -> messagesOf(b).stream().anyMatch(m -> "hello from a".equals(((JSONObject) m).getString("content"))));

        // A shared dynamic card (an image with the dynamic's id) opens the dynamic when tapped.
        im(a, "send", "target_id", b.getTarget_id(), "type", "image", "content", server.baseUrl() + "files/avatar1.png",
                "extra", "", "expansion", "{\"dynamic_id\":\"3\"}");
        ListView messages = find(root(chat), ListView.class, l -> true);
        waitUntil(() -> messages.getCount() == 2);
        // A's own card: its body is the row's first view.
        ((ViewGroup) messages.getAdapter().getView(1, null, messages)).getChildAt(0).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
    }

    @Test
    public void j61_systemMessagesFromTheConversationListAreShownAndMarkedRead() {
        login("13300000611");
        assertEquals(1, noticeStatus());
        Activity conversations = openConversationList();
        conversations.findViewById(R.id.ll_system_message).performClick();
        Activity notices = next(conversations, SystemMessageListActivity.class);
        waitUntil(() -> findText(root(notices), "欢迎加入") != null);
        waitUntil(() -> noticeStatus() == 0);
    }

    @Test
    public void j62_pushOfANewMessageUpdatesTheListAndItsTapOpensSystemMessages() {
        UserInfo a = login("13300000621");
        UserInfo b = login("13300000622");
        RecyclerView list = chatList(messagesPage().get());
        waitUntil(() -> MyApp.isRongYunConnected);

        im(a, "send", "target_id", b.getTarget_id(), "type", "text", "content", "are you there", "extra", "", "expansion", "");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The arrival reaches the open list without a reload by hand.
        waitUntil(() -> findText(list, "are you there") != null);

        try {
            shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemMessageListActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * J60: A's message is in B's list after the system-message row and opens the chat with A; the dot
     * shows while private messages are unread, for their receiver only, until opened.
     */
    @Test
    public void j60_messageFromAIsInBsListWithTheUnreadDotAndOpensTheChat() {
        UserInfo b = login("13300000631");
        post("updateUserNoticeReadStatus");
        UserInfo a = login("13300000632");
        post("updateUserNoticeReadStatus");
        Activity chat = openChat(b);
        send(chat, "first");
        waitUntil(() -> findText(root(chat), "first") != null);
        // What A sent is not unread on A's side.
        Activity own = openConversationList();
        waitUntil(() -> findText(root(own), "first") != null);
        assertEquals(View.GONE, own.findViewById(R.id.cir_unread_point).getVisibility());

        // The latest message is a shared card (an image): the row still names A and opens the chat.
        im(a, "send", "target_id", b.getTarget_id(), "type", "image", "content", server.baseUrl() + "files/avatar1.png",
                "extra", "3", "expansion", "");
        login("13300000631");
        MainActivity main = messagesPage().get();
        RecyclerView list = chatList(main);
        waitUntil(() -> findText(list, a.getNickname()) != null && dotShown(list));
        assertNull(findText(list, "first"));
        // The system-message row comes first, then A's conversation.
        assertEquals(2, list.getAdapter().getItemCount());
        row(findText(list, a.getNickname())).performClick();
        assertEquals(a.getTarget_id(), next(main, ConversationActivity.class).getIntent().getStringExtra("targetId"));
        waitUntil(() -> messagesOf(b).stream().allMatch(m -> ((JSONObject) m).getIntValue("read") == 1));
        // Once they are read the dot goes.
        waitUntil(() -> !dotShown(list));
    }

    /** A connect that answers once the chat has gone to the background shows the chat on its return. */
    @Test
    public void aConnectAnsweredInTheBackgroundShowsTheChatOnReturn() {
        UserInfo b = login("13300000593");
        login("13300000594");
        // Opened and left with no looper run between, so the connect answers after both.
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class,
                chatIntent(b)).create().start().resume().pause().stop().saveInstanceState(new Bundle());
        waitUntil(() -> MyApp.isRongYunConnected);
        chat.restart().resume().visible();
        waitUntil(() -> findText(root(chat.get()), b.getNickname()) != null);
    }

    /** The dot follows the system notices' read status: reading them clears it. */
    @Test
    public void readStatus() {
        login("13300000641");
        ActivityController<MainActivity> main = messagesPage();
        RecyclerView list = chatList(main.get());
        waitUntil(() -> dotShown(list));
        row(findText(list, "系统消息")).performClick();
        Activity notices = next(main.get(), SystemMessageListActivity.class);
        waitUntil(() -> noticeStatus() == 0);
        notices.finish();
        main.pause().resume();
        waitUntil(() -> !dotShown(list));
    }

    // ---- helpers ----

    /** MainActivity on its "me" page, showing the messages tab (MessageFragment). */
    private static ActivityController<MainActivity> messagesPage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_04).performClick();
        main.get().findViewById(R.id.iv_02).performClick();
        return main;
    }

    private static RecyclerView likeList(Activity activity, String direction, String type) {
        return find(root(activity), RecyclerView.class, r -> r.getAdapter() instanceof ZanAdapter
                && direction.equals(((ZanAdapter) r.getAdapter()).type2) && type.equals(((ZanAdapter) r.getAdapter()).type));
    }

    private static RecyclerView chatList(Activity activity) {
        return find(root(activity), RecyclerView.class, r -> r.getAdapter() instanceof ChatAdapter);
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static boolean dotShown(RecyclerView list) {
        View dot = list.findViewById(R.id.cir_unread_point);
        return dot != null && dot.getVisibility() == View.VISIBLE;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The conversation screen with the user, opened the way the app opens it. */
    private static Activity openChat(UserInfo with) {
        return Robolectric.buildActivity(ConversationActivity.class, chatIntent(with)).setup().get();
    }

    private static Intent chatIntent(UserInfo with) {
        Context app = RuntimeEnvironment.getApplication();
        RouteUtils.routeToConversationActivity(app, io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                with.getTarget_id());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The kit's conversation list screen (MyConversationListActivity). */
    private static Activity openConversationList() {
        RouteUtils.routeToConversationListActivity(RuntimeEnvironment.getApplication(), "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the text into the open conversation and sends it, once the chat is connected. */
    private static void send(Activity chat, String text) {
        waitUntil(() -> find(root(chat), EditText.class, e -> true) != null);
        find(root(chat), EditText.class, e -> true).setText(text);
        find(root(chat), Button.class, v -> true).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test((T) root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int noticeStatus() {
        return post("getUserNoticeReadStatus").getJSONObject("data").getIntValue("notice_read_status");
    }

    /** A call to the IM server as the user's device makes it. */
    private static JSONObject im(UserInfo user, String path, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("token", user.getRy_token());
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        JSONObject answer = JSON.parseObject(call(new Request.Builder().url(server.baseUrl() + "im/" + path)
                .post(form.build()).build()));
        assertEquals(answer.toJSONString(), 1, answer.getIntValue("code"));
        return answer;
    }
}
