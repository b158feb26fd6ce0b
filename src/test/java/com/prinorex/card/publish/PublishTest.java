package com.prinorex.card.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinorex.card.AppTestBase;
import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.ui.activity.CaogaoActivity;
import com.prinorex.card.ui.activity.NeayPOIActivity;
import com.prinorex.card.ui.activity.PublisDynamicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing (J38-J45): the chooser, dynamics with pictures, topics with a video or a vote, drafts,
 * place, tag and @friends, from the screens to what the stub server then holds.
 */
public class PublishTest extends AppTestBase {

    /** J38: the middle button opens the plain chooser, or the one with a drafts entry once there are drafts. */
    @Test
    public void chooserOpensPublishingAndDrafts() {
        login("13700000001");
        ActivityController<MainActivity> c = launch(MainActivity.class, null);
        MainActivity main = c.get();
        settle();
        tap(main.findViewById(R.id.ll_02));
        View sheet = sheet(main, "publisChooseBottomSheet");
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_caogao).getVisibility());
        tap(sheet.findViewById(R.id.ll_topic));
        assertTrue(next(PublisDynamicActivity.class).getBooleanExtra("isTopic", false));

        post("dynamicPush", "content", "kept for later", "form_type", "1", "drafts_flag", "2", "image_urls", "[]");
        c.pause().resume();
        settle();
        tap(main.findViewById(R.id.ll_02));
        tap(sheet(main, "publisChooseBottomSheet2").findViewById(R.id.ll_caogao));
        next(CaogaoActivity.class);
    }

    /** J39: text and two pictures, private; the pictures go through the upload, then the home feed shows the post. */
    @Test
    public void publishDynamicWithPictures() throws Exception {
        login("13700000002");
        MainActivity main = launch(MainActivity.class, null).get();
        tap(main.findViewById(R.id.ll_01));
        PublisDynamicActivity a = open(false);
        File p1 = png("a", 0xff3366cc), p2 = png("b", 0xffcc6633);
        pick(a, false, p1, p2);
        setText(a, R.id.et_content, "two pictures");
        tap(a.findViewById(R.id.switch_private));
        JSONObject d = publish(a, "dynamicList");
        assertEquals("two pictures", d.getString("content"));
        assertEquals(2, d.getIntValue("private_flag"));
        JSONArray urls = d.getJSONArray("image_urls");
        assertEquals(2, urls.size());
        assertArrayEquals(Files.readAllBytes(p1.toPath()), fetch(urls.getString(0)));
        assertArrayEquals(Files.readAllBytes(p2.toPath()), fetch(urls.getString(1)));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        waitUntil(() -> shows(main.findViewById(R.id.viewPager), "two pictures"));
    }

    /** J40: save a draft, list drafts of both kinds, reopen one and publish it, delete the other. */
    @Test
    public void draftsSaveReopenAndDelete() {
        login("13700000003");
        PublisDynamicActivity a = open(false);
        setText(a, R.id.et_content, "first draft");
        tap(a.findViewById(R.id.btn_caogao));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitUntil(a::isFinishing);
        post("topicPush", "title", "topic draft", "content", "later", "form_type", "1", "drafts_flag", "2", "image_urls", "[]");

        CaogaoActivity c = launch(CaogaoActivity.class, null).get();
        RecyclerView dl = drafts(c, false), tl = drafts(c, true);
        waitUntil(() -> dl.getAdapter().getItemCount() == 1 && tl.getAdapter().getItemCount() == 1);

        tap(shown(tl, 0));
        Intent topicDraft = next(PublisDynamicActivity.class);
        PublisDynamicActivity t = launch(PublisDynamicActivity.class, topicDraft).get();
        assertEquals("topic draft", ((EditText) t.findViewById(R.id.et_title)).getText().toString());
        tap(shown(tl, 0).findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitUntil(() -> tl.getAdapter().getItemCount() == 0);
        assertTrue(list("myDraftsTopic").isEmpty());

        tap(shown(dl, 0));
        PublisDynamicActivity d = launch(PublisDynamicActivity.class, next(PublisDynamicActivity.class)).get();
        assertEquals("first draft", ((EditText) d.findViewById(R.id.et_content)).getText().toString());
        int id = list("myDraftsDynamic").getJSONObject(0).getIntValue("id");
        setText(d, R.id.et_content, "first draft, published");
        assertEquals(id, publish(d, "dynamicList").getIntValue("id"));
        assertTrue(list("myDraftsDynamic").isEmpty());
        waitUntil(() -> dl.getAdapter().getItemCount() == 0);
    }

    /**
     * Drafts list: a load-more asks for the next page, so the 21st draft joins the first 20; a
     * screen left while it loads drops the answer.
     */
    @Test
    public void draftsLoadTheNextPage() {
        login("13700000012");
        for (int i = 0; i < 21; i++) {
            post("dynamicPush", "content", "draft " + i, "form_type", "1", "drafts_flag", "2", "image_urls", "[]");
        }
        ActivityController<CaogaoActivity> screen = launch(CaogaoActivity.class, null);
        RecyclerView list = drafts(screen.get(), false);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp((View) list.getParent());
        settle();
        assertEquals(21, list.getAdapter().getItemCount());

        // Leaving the screen while the next page loads: the late answer finds no list and is dropped.
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp((View) list.getParent());
        screen.pause().stop().destroy();
        settle();
    }

    /**
     * A dynamic draft's pictures: one deleted stays deleted when a picture is added and the post published; the
     * added one, whose compression failed (the picker then hands it with no compressed path), goes out as picked.
     */
    @Test
    public void draftPicturesDeletedAndAdded() throws Exception {
        login("13700000014");
        String kept = server.baseUrl() + "files/pic1.png";
        post("dynamicPush", "content", "w7 pictures", "form_type", "1", "drafts_flag", "2",
                "image_urls", "[\"" + kept + "\",\"" + server.baseUrl() + "files/pic2.png\"]");
        RecyclerView dl = drafts(launch(CaogaoActivity.class, null).get(), false);
        waitUntil(() -> dl.getAdapter().getItemCount() == 1);
        tap(shown(dl, 0));
        PublisDynamicActivity d = launch(PublisDynamicActivity.class, next(PublisDynamicActivity.class)).get();
        tap(shown(d.findViewById(R.id.recyclerView), 1).findViewById(R.id.iv_delete));
        File p = png("h", 0xff445566);
        tapAdd(d);
        tap(sheet(d, "publisTypeBottomSheet").findViewById(R.id.tv_pics));
        LocalMedia m = new LocalMedia();
        m.setPath(Uri.fromFile(p).toString());
        m.setRealPath(p.getAbsolutePath());
        m.setMimeType("image/png");
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(m)));
        JSONArray urls = publish(d, "dynamicList").getJSONArray("image_urls");
        assertEquals(2, urls.size());
        assertArrayEquals(Files.readAllBytes(p.toPath()), fetch(urls.getString(0)));
        assertEquals(kept, urls.getString(1));
    }

    /** A picture gone before its upload: publishing ends with the upload's error, and the post stays on screen. */
    @Test
    public void failedUploadShowsItsError() throws Exception {
        login("13700000015");
        PublisDynamicActivity a = open(false);
        File gone = png("gone", 0xff123456);
        pick(a, false, gone);
        assertTrue(gone.delete());
        setText(a, R.id.et_content, "never sent");
        tap(a.findViewById(R.id.btn_publish));
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("gone.png"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /** J41: a nearby place picked on NeayPOIActivity comes back to the post and is published with it. */
    @Test
    public void publishDynamicWithPlace() {
        login("13700000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        PublisDynamicActivity a = open(false);
        NeayPOIActivity poi = places(a);
        RecyclerView places = poi.findViewById(R.id.recyclerView);
        // A typed name narrows each next page too (17 of the 30 places near the stand-in's position
        // hold it), and load-more works again after a page that brought nothing.
        SmartRefreshLayout more = poi.findViewById(R.id.smartRefreshLayout);
        setText(poi, R.id.et, "林城");
        waitUntil(() -> places.getAdapter().getItemCount() == 18);
        more.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(18, places.getAdapter().getItemCount());
        setText(poi, R.id.et, "");
        waitUntil(() -> places.getAdapter().getItemCount() == 21);
        more.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(31, places.getAdapter().getItemCount());

        View first = shown(places, 1);
        String name = ((TextView) first.findViewById(R.id.tv_name)).getText().toString();
        tap(first);
        assertTrue(poi.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, ((TextView) a.findViewById(R.id.tv_poi)).getText().toString());
        setText(a, R.id.et_content, "here");
        JSONObject d = publish(a, "dynamicList");
        assertEquals(name, d.getString("location"));
        assertTrue(d.getString("coordinate").matches("26\\.64\\d*,106\\.63\\d*"));

        // "Do not show position" after a place: the post goes out without one.
        PublisDynamicActivity b = open(false);
        tap(shown(places(b).findViewById(R.id.recyclerView), 1));
        tap(shown(places(b).findViewById(R.id.recyclerView), 0));
        assertEquals("", ((TextView) b.findViewById(R.id.tv_poi)).getText().toString());
        setText(b, R.id.et_content, "nowhere");
        d = publish(b, "dynamicList");
        assertEquals("", d.getString("location"));
        assertEquals("", d.getString("coordinate"));
    }

    /** Nearby places: of searches typed quickly the last alone fills the list; a failed one (no result) leaves it. */
    @Test
    public void placeSearchesOvertakenOrFailed() {
        login("13700000013");
        NeayPOIActivity poi = launch(NeayPOIActivity.class, null).get();
        RecyclerView places = poi.findViewById(R.id.recyclerView);
        waitUntil(() -> places.getAdapter().getItemCount() == 21);
        setText(poi, R.id.et, "林");
        setText(poi, R.id.et, "林城");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, places.getAdapter().getItemCount());
        System.setProperty("amap.poi.error", "1804");
        try {
            setText(poi, R.id.et, "");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("amap.poi.error");
        }
        assertEquals(18, places.getAdapter().getItemCount());
        assertFalse(poi.isFinishing());
    }

    /** J42: a tag found by searching in TagListBottomSheet is shown and published. */
    @Test
    public void publishDynamicWithTag() {
        login("13700000005");
        post("dynamicPush", "content", "tagged", "form_type", "1", "drafts_flag", "1", "image_urls", "[]", "tag_name", "w7marbles");
        PublisDynamicActivity a = open(false);
        tap(a.findViewById(R.id.tv_tag));
        View sheet = sheet(a, "tagListBottomSheet");
        setText(sheet, R.id.et, "#w7marb");
        RecyclerView found = sheet.findViewById(R.id.recyclerView);
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        tap(shown(found, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(a.findViewById(R.id.recyclerView_tags), "w7marbles"));
        setText(a, R.id.et_content, "with a tag");
        JSONObject d = publish(a, "dynamicList");
        assertEquals("w7marbles", d.getJSONArray("tagsInfo").getJSONObject(0).getString("name"));
    }

    /** J43: a followed user picked in FriendsBottomSheet is shown as @name and sent in friends_id. */
    @Test
    public void publishDynamicMentioningFriend() {
        UserInfo friend = login("13700000016");
        post("userInfoUp", "nickname", "w7friend");
        login("13700000006");
        post("addUserConcern", "cuid", "" + friend.getId());
        long mark = logMark();
        PublisDynamicActivity a = open(false);
        tap(a.findViewById(R.id.tv_friends));
        RecyclerView follows = sheet(a, "friendsBottomSheet").findViewById(R.id.recyclerView);
        waitUntil(() -> follows.getAdapter().getItemCount() == 1);
        tap(shown(follows, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(a.findViewById(R.id.recyclerView_frends), "@w7friend"));
        setText(a, R.id.et_content, "hello friend");
        publish(a, "dynamicList");
        String sent = null;
        for (String line : logSince(mark).split("\n")) {
            if (line.contains("/api/dynamicPush") && line.contains("hello friend")) sent = line;
        }
        assertTrue(sent, sent.contains("friends_id=[\"" + friend.getId() + "\"]"));
    }

    /** J44: a topic with a title, content and a video, which the server then serves; the topic list shows it. */
    @Test
    public void publishTopicWithVideo() throws Exception {
        login("13700000007");
        MainActivity main = launch(MainActivity.class, null).get();
        PublisDynamicActivity a = open(true);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        pick(a, true, video);
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView).getVisibility());
        setText(a, R.id.et_title, "a clip");
        setText(a, R.id.et_content, "watch this");
        JSONObject t = publish(a, "topicList");
        assertEquals("a clip", t.getString("title"));
        assertEquals(2, t.getIntValue("form_type"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(t.getString("video_url")));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        waitUntil(() -> shows(main.findViewById(R.id.viewPager), "a clip"));
    }

    /** J45: a vote with an added, an edited and a removed option, a time limit and a choice count. */
    @Test
    public void publishTopicWithVote() {
        login("13700000008");
        PublisDynamicActivity a = open(true);
        tap(a.findViewById(R.id.tv_vote));
        tap(a.findViewById(R.id.tv_add_option));
        tap(a.findViewById(R.id.tv_add_option));
        RecyclerView options = a.findViewById(R.id.recyclerView_vote);
        String[] texts = {"red", "green", "blue", "gone"};
        for (int i = 0; i < 4; i++) setText(shown(options, i), R.id.et, texts[i]);
        tap(shown(options, 3).findViewById(R.id.iv_delete));
        tap(a.findViewById(R.id.ll_vote_time));
        tap(sheet(a, "voteTimeBottomSheet").findViewById(R.id.tv_three));
        tap(a.findViewById(R.id.ll_vote_type));
        RecyclerView types = sheet(a, "voteTypeBottomSheet").findViewById(R.id.recyclerView);
        assertEquals(2, types.getAdapter().getItemCount());
        tap(shown(types, 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Removed, then shown again: the vote goes out as it was.
        tap(a.findViewById(R.id.iv_remove_vote));
        tap(a.findViewById(R.id.tv_vote));
        setText(a, R.id.et_title, "best colour");
        setText(a, R.id.et_content, "pick two");
        JSONObject t = publish(a, "topicList");
        JSONArray sent = t.getJSONArray("vote_options");
        assertEquals(3, sent.size());
        for (int i = 0; i < 3; i++) assertEquals(texts[i], sent.getJSONObject(i).getString("option"));
        assertEquals(3, t.getIntValue("vote_time_limit"));
        assertEquals(2, t.getIntValue("vote_select"));
    }

    /** A topic draft's vote: an option deleted stays off the list through a refused publish, and the server drops it. */
    @Test
    public void draftVoteOptionDeleted() {
        login("13700000017");
        post("topicPush", "title", "w7 vote draft", "content", "vote", "form_type", "1", "drafts_flag", "2", "image_urls", "[]",
                "vote_options", "[{\"option\":\"x\"},{\"option\":\"y\"},{\"option\":\"z\"}]", "vote_time_limit", "0", "vote_select", "1");
        RecyclerView tl = drafts(launch(CaogaoActivity.class, null).get(), true);
        waitUntil(() -> tl.getAdapter().getItemCount() == 1);
        tap(shown(tl, 0));
        PublisDynamicActivity a = launch(PublisDynamicActivity.class, next(PublisDynamicActivity.class)).get();
        RecyclerView options = a.findViewById(R.id.recyclerView_vote);
        tap(shown(options, 2).findViewById(R.id.iv_delete));
        setText(a, R.id.et_content, "");
        tap(a.findViewById(R.id.btn_publish));
        assertEquals(a.getString(R.string.content_cannot_be_empty), latestToast());
        assertEquals(2, options.getAdapter().getItemCount());
        setText(a, R.id.et_content, "vote now");
        assertEquals(2, publish(a, "topicList").getJSONArray("vote_options").size());
    }

    /** Rules: a topic needs a title and any post needs content; nothing reaches the server without them. */
    @Test
    public void titleAndContentAreRequired() {
        login("13700000009");
        PublisDynamicActivity t = open(true);
        setText(t, R.id.et_content, "no title");
        tap(t.findViewById(R.id.btn_publish));
        assertEquals(t.getString(R.string.title_can_not_be_empty), latestToast());
        tap(t.findViewById(R.id.btn_caogao));
        assertEquals(t.getString(R.string.title_can_not_be_empty), latestToast());
        assertNull(ShadowDialog.getLatestDialog());
        setText(t, R.id.et_title, "title only");
        setText(t, R.id.et_content, "  ");
        tap(t.findViewById(R.id.btn_publish));
        assertEquals(t.getString(R.string.content_cannot_be_empty), latestToast());
        PublisDynamicActivity d = open(false);
        tap(d.findViewById(R.id.btn_publish));
        assertEquals(d.getString(R.string.content_cannot_be_empty), latestToast());
        settle();
        assertTrue(list("topicList").isEmpty() && list("dynamicList").isEmpty());
        assertFalse(t.isFinishing() || d.isFinishing());
    }

    /** Rules: at most 9 pictures (the picker is offered what is left), and pictures and a video don't mix. */
    @Test
    public void ninePicturesAndNoVideoWithPictures() throws Exception {
        login("13700000010");
        PublisDynamicActivity a = open(false);
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        File[] three = {png("c", 0xff00aa00), png("d", 0xff0000aa), png("e", 0xffaa0000)};
        pick(a, false, three);
        assertEquals(4, grid.getAdapter().getItemCount());
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        tapAdd(a);
        tap(sheet(a, "publisTypeBottomSheet").findViewById(R.id.tv_video));
        assertEquals(a.getString(R.string.duo_pic_or_dan_video), latestToast());
        assertTrue(picker == SelectorProviders.getInstance().getSelectorConfig());
        File[] six = new File[6];
        for (int i = 0; i < 6; i++) six[i] = png("f" + i, 0xff101010 * (i + 1));
        assertEquals(6, pick(a, false, six).maxSelectNum);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shown(grid, 8).findViewById(R.id.iv_delete).getVisibility());
        tap(shown(grid, 8).findViewById(R.id.iv_delete));
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, shown(grid, 8).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(1, pick(a, false, png("g", 0xff777777)).maxSelectNum);
    }

    /** Rules: at most 10 vote options, the choice count stays below the option count, and no option may be empty. */
    @Test
    public void voteOptionLimitsAndEmptyOption() {
        login("13700000011");
        PublisDynamicActivity a = open(true);
        tap(a.findViewById(R.id.tv_vote));
        RecyclerView options = a.findViewById(R.id.recyclerView_vote);
        for (int i = 0; i < 8; i++) tap(a.findViewById(R.id.tv_add_option));
        assertEquals(10, options.getAdapter().getItemCount());
        tap(a.findViewById(R.id.tv_add_option));
        assertEquals(a.getString(R.string.more_10), latestToast());
        assertEquals(10, options.getAdapter().getItemCount());
        tap(a.findViewById(R.id.ll_vote_type));
        assertEquals(9, ((RecyclerView) sheet(a, "voteTypeBottomSheet").findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) setText(shown(options, i), R.id.et, i == 4 ? "" : "option " + i);
        setText(a, R.id.et_title, "ten options");
        setText(a, R.id.et_content, "one is empty");
        tap(a.findViewById(R.id.btn_publish));
        assertEquals(a.getString(R.string.vote_content_cannot_empty), latestToast());
        settle();
        assertTrue(list("topicList").isEmpty());
        assertFalse(a.isFinishing());
    }

    // ---- helpers

    private static PublisDynamicActivity open(boolean topic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublisDynamicActivity.class);
        intent.putExtra(topic ? "isTopic" : "isDynamic", true);
        return launch(PublisDynamicActivity.class, intent).get();
    }

    /** A user's drag upwards at the end of a list, as for loading more. */
    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y - i * v.getHeight() * 0.06f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - v.getHeight() * 0.6f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The list of dynamic or topic drafts on the drafts screen. */
    private static RecyclerView drafts(CaogaoActivity c, boolean topic) {
        Fragment tabs = c.getSupportFragmentManager().findFragmentById(R.id.fragment_caogao);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().startsWith(topic ? "Topic" : "Dynamic")) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no draft list");
    }

    /** NeayPOIActivity as the publishing screen opens it, once it lists places. */
    private static NeayPOIActivity places(PublisDynamicActivity a) {
        tap(a.findViewById(R.id.ll_location));
        NeayPOIActivity poi = launch(NeayPOIActivity.class, next(NeayPOIActivity.class)).get();
        RecyclerView places = poi.findViewById(R.id.recyclerView);
        waitUntil(() -> places.getAdapter().getItemCount() > 1);
        return poi;
    }

    private static <T extends Activity> ActivityController<T> launch(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup();
    }

    private static void tapAdd(PublisDynamicActivity a) {
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(shown(grid, grid.getAdapter().getItemCount() - 1));
    }

    /** Picks files as a user would, through the add tile and the type sheet. Returns the picker's configuration. */
    private static SelectorConfig pick(PublisDynamicActivity a, boolean video, File... files) {
        tapAdd(a);
        tap(sheet(a, "publisTypeBottomSheet").findViewById(video ? R.id.tv_video : R.id.tv_pics));
        return handPick(a, video, files);
    }

    /** Publishes and returns the newest post of the user's own list from the server. */
    private static JSONObject publish(Activity a, String listPath) {
        tap(a.findViewById(R.id.btn_publish));
        waitUntil(a::isFinishing);
        return list(listPath).getJSONObject(0);
    }

    private static JSONArray list(String path) {
        return post(path, "keywords", "self:1", "page", "1", "limit", "20").getJSONArray("data");
    }

    private static byte[] fetch(String url) throws Exception {
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().bytes();
        }
    }

    /** Row position of a list, laid out first as the screen would (tall enough for every row). */
    private static View shown(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void layOut(View v) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 20000);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layOut(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Whether a visible view under root, its lists' rows all laid out, shows the text. */
    private static boolean shows(View root, String text) {
        layOut(root);
        return findText(root, text) != null;
    }

    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The next started activity of the given class; earlier ones (e.g. the picker's) are skipped. */
    private static Intent next(Class<?> c) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (c.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("no start of " + c);
    }

    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
