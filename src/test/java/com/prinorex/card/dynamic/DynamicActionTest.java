/*
 * Exercises actions on a home-feed card and the screens they open, using DynamicTestBase's helpers
 * for publishing, finding rows and reading a dynamic's server state. Each test logs in under its
 * own phone number, publishes through the server, finds the card in MainActivity's feed, clicks or
 * touches it, then checks both the views and the server. The main field is set by feedShowing (or
 * directly by the delete test) and is read later, for example for the requested screen orientation
 * in the video test.
 */
package com.prinorex.card.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.ui.activity.MapActivity;
import com.prinorex.card.ui.activity.PhotoActivity;
import com.prinorex.card.ui.activity.TopicAboutActivity;
import com.prinorex.card.ui.bottomsheet.ShareBottomSheet;
import com.prinorex.card.ui.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** J30, J33-J37: likes, deleting, photos, video, the map and the tag page of a feed card. */
public class DynamicActionTest extends DynamicTestBase {

    /**
     * The MainActivity the current test opened, kept so it is reachable after the feed helper
     * returns.
     */
    MainActivity main;

    RecyclerView feedShowing(String content) {
        // Stores the opened activity in main before handing it to the base class's two-argument
        // feedShowing.
        main = main(R.id.ll_00);
        return feedShowing(main, content);
    }

    /** J30: the like button toggles the like, its icon and the server's state. */
    @Test
    public void likeADynamic() {
        login("13600000020");
        long id = publish("w6 like me");
        RecyclerView feed = feedShowing("w6 like me");
        shown(feed, 0).findViewById(R.id.iv_zan).performClick();
        // The server's state is awaited first, then the icon, which changes only after the answer.
        waitUntil(() -> detail(id).getIntValue("praised") == 1);
        // shown(feed, 0) is looked up on every poll because the row's view may be rebound after
        // the answer.
        waitUntil(() -> icon(shown(feed, 0).findViewById(R.id.iv_zan)) == R.mipmap.icon_like_red);
        assertEquals(1, detail(id).getIntValue("praise_num"));
        shown(feed, 0).findViewById(R.id.iv_zan).performClick();
        // The second click removes the like, bringing the count back from 1 to 0.
        waitUntil(() -> detail(id).getIntValue("praise_num") == 0);
        waitUntil(() -> icon(shown(feed, 0).findViewById(R.id.iv_zan)) == R.mipmap.icon_like_black);
    }

    /**
     * J33: my dynamic's share sheet offers delete; confirmed, the dynamic is gone and its row
     * removed, while the home feed, open too, loses no row.
     */
    @Test
    public void deleteMyDynamic() {
        // Two of this user's dynamics, then a newer one by another user, so the home feed starts
        // with someone else's card while the user's own list holds only two.
        login("13600000021");
        long id = publish("w6 delete mine");
        publish("w6 keep mine");
        login("13600000026");
        publish("w6 someone else's newer");
        login("13600000021");
        main = main(R.id.ll_04);
        RecyclerView feed = feedShowing(main, "w6 someone else's newer");
        // The home feed's row count before the delete, compared again at the end.
        int shown = count(feed);
        Fragment mine = page(main, MeFragment.class, 0);
        waitUntil(() -> count(list(mine)) == 2);
        // The own list is newest first: row 0 is "w6 keep mine" and row 1 "w6 delete mine", the
        // one deleted here.
        row(list(mine), 1).findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share sheet is added to MeFragment's child fragment manager, not the activity's.
        ShareBottomSheet sheet = (ShareBottomSheet) mine.getChildFragmentManager().findFragmentByTag("shareBottomSheet");
        View delete = sheet.getView().findViewById(R.id.ll_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(() -> count(list(mine)) == 1);
        assertEquals("w6 keep mine", text(row(list(mine), 0), R.id.tv_topic_title));
        // After the delete the server's detail request no longer answers with code 1.
        assertNotEquals(1, post("dynamicDetail", "id", "" + id).getIntValue("code"));
        assertEquals(shown, count(feed));
        // The home feed still reads newer card, "w6 keep mine", "w6 delete mine": same count, same
        // second row.
        assertEquals("w6 keep mine", text(row(feed, 1), R.id.tv_topic_title));
    }

    /** J34: a tapped picture opens full screen at its place among the dynamic's pictures; a tap closes it. */
    @Test
    public void photosFullScreen() {
        login("13600000022");
        publish("w6 photos", "image_urls", "[\"pic1.png\",\"pic2.png\"]");
        RecyclerView feed = feedShowing("w6 photos");
        // The first picture of the two is tapped, so the viewer opens at position "1/2".
        shown(feed, 0).findViewById(R.id.iv).performClick();
        PhotoActivity photos = next(PhotoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", text(photos.getWindow().getDecorView(), R.id.tv_pos));
        View photo = photos.findViewById(R.id.photoView);
        // The touch is sent only after the picture has loaded into the view.
        waitUntil(() -> ((android.widget.ImageView) photo).getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point form a single tap; idling for a second then
        // runs anything the tap posts with a delay up to that long.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(photos.isFinishing());
    }

    /** J35: a video card plays inline; fullscreen turns to the video's orientation and Back returns to the list. */
    @Test
    public void videoInlineAndFullscreen() throws Exception {
        login("13600000023");
        JSONObject token = post("videoToken", "file_name", "w6.mp4").getJSONObject("data");
        // A 92-byte track-header box: bytes 0 to 3 hold its size (92, big-endian) and bytes 4 to 7
        // its type, with the width and height fields at offsets 84 and 88.
        byte[] mp4 = new byte[92];
        mp4[3] = 92;
        System.arraycopy("tkhd".getBytes(), 0, mp4, 4, 4);
        mp4[84] = 0x07; mp4[85] = (byte) 0x80; // 1920 wide
        mp4[88] = 0x04; mp4[89] = 0x38;        // 1080 high
        // The upload goes straight to the address and auth header from the video token, as a raw
        // PUT outside the app.
        HttpURLConnection put = (HttpURLConnection) new URL(token.getString("uploadAddress")).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("upload-auth", token.getString("uploadAuth"));
        try (OutputStream out = put.getOutputStream()) {
            out.write(mp4);
        }
        assertEquals(200, put.getResponseCode());
        post("dynamicPush", "content", "w6 video", "form_type", "2", "drafts_flag", "1", "video_id", token.getString("videoId"));
        RecyclerView feed = feedShowing("w6 video");
        View card = shown(feed, 0);
        // A video card hides the picture banner and shows the player instead.
        assertEquals(View.GONE, card.findViewById(R.id.banner).getVisibility());
        JzvdStd video = card.findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(video.jzDataSource.getCurrentUrl().toString().endsWith(".mp4"));

        // Jzvd asks once per process before it plays over a mobile network, which is Robolectric's.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        // The reset makes the mobile-network tip appear, so its positive button below can be
        // pressed.
        video.startButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        video.fullscreenButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, video.screen);
        // The 1920 by 1080 video is wider than tall, so fullscreen asks for sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.SCREEN_NORMAL, video.screen);
        // Back leaves fullscreen inside the same activity; no screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Releasing the player keeps it from playing into later tests.
        Jzvd.releaseAllVideos();
    }

    /** J36: a card's place opens the map screen with the place's name and a marker at its coordinate. */
    @Test
    public void placeOnTheMap() {
        login("13600000024");
        publish("w6 place", "location", "青岩古镇", "coordinate", "26.3303,106.6927");
        RecyclerView feed = feedShowing("w6 place");
        shown(feed, 0).findViewById(R.id.ll_location).performClick();
        MapActivity map = next(MapActivity.class);
        assertEquals("青岩古镇", text(map.getWindow().getDecorView(), R.id.tv_title));
        // The map view's content description carries the place name and coordinate, which stand in
        // the check for the marker.
        assertEquals("青岩古镇 26.3303,106.6927", map.findViewById(R.id.mapView).getContentDescription().toString());
    }

    /** J37: a card's #tag opens the tag page with the dynamics of that tag; the topic kind lists the tag's topics. */
    @Test
    public void tagPage() {
        login("13600000025");
        // An untagged dynamic, a tagged one and a topic under the same tag, so both tag pages have
        // something to exclude or list.
        publish("w6 not tagged");
        publish("w6 tagged", "tag_name", "w6标签");
        post("topicPush", "title", "w6 tagged topic", "content", "w6 topic text", "form_type", "1", "drafts_flag", "1", "tag_name", "w6标签");
        RecyclerView feed = feedShowing("w6 tagged");
        TextView content = shown(feed, 0).findViewById(R.id.tv_topic_title);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        // The first ClickableSpan of the content is the tag, and calling its onClick directly
        // skips hit-testing a touch.
        TopicAboutActivity dynamics = next(TopicAboutActivity.class);
        assertEquals("#w6标签", text(dynamics.getWindow().getDecorView(), R.id.tv_title));
        waitUntil(() -> count(list(dynamics)) > 0);
        // Only the tagged dynamic is listed, not "w6 not tagged".
        assertEquals(1, count(list(dynamics)));
        // The row's text starts with the "#w6标签 " tag prefix before the content.
        assertEquals("#w6标签 w6 tagged", text(row(list(dynamics), 0), R.id.tv_topic_title));

        // The "type" extra set to "topic" switches the same screen to listing the tag's topics.
        Intent topicTag = new Intent(RuntimeEnvironment.getApplication(), TopicAboutActivity.class)
                .putExtra("title", "w6标签").putExtra("type", "topic");
        TopicAboutActivity topics = Robolectric.buildActivity(TopicAboutActivity.class, topicTag).setup().get();
        waitUntil(() -> count(list(topics)) > 0);
        assertEquals(1, count(list(topics)));
        assertEquals("w6 tagged topic", text(row(list(topics), 0), R.id.tv_title));
    }
}
