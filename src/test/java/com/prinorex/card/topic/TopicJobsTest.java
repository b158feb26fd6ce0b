/*
 * Drives the topic screens end to end: each test logs in, seeds the stub server through post
 * (publish, comments, likes), opens MainActivity or TopicDetailActivity with Robolectric, acts on
 * rows as a user would, then checks both the shown rows and the server's own answer. The static
 * helpers are shared with TopicRulesTest: topicList and page find a tab's list, titles reads it,
 * loadMore and openDetail wait for loads, and input and send drive the comment sheet. Row 0 of the
 * "new" list is a pinned topic, so a freshly published topic is expected at row 1 or later.
 */
package com.prinorex.card.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.AppTestBase;
import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment;
import com.prinorex.card.entity.EmptyBean;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.net.API;
import com.prinorex.card.ui.activity.TopicDetailActivity;
import com.prinorex.card.ui.fragment.MeFragment;
import com.prinorex.card.ui.fragment.TopicFragment;
import com.prinorex.card.ui.fragment.TopicTabFragment2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Jobs J46-J50 and J52: the topic lists, my topics, the detail with comments, commenting with a
 * picture, likes and deleting, each through the screens against the stub server (votes, J51, are in
 * TopicRulesTest).
 */
public class TopicJobsTest extends AppTestBase {

    /** Publishes a topic as the logged-in user; options is a vote_options JSON array or null. */
    static int publish(String title, String options, int select) {
        // post takes alternating keys and values, so the pairs go into a mutable list that the
        // vote keys can be appended to.
        List<String> p = new ArrayList<>(List.of("title", title, "content", title + " text", "form_type", "1", "drafts_flag", "1"));
        // Vote keys are sent only with options; select travels as a string, and a poll from
        // publish("x", THREE, 2) sends seven pairs, fourteen strings.
        if (options != null) p.addAll(List.of("vote_options", options, "vote_select", "" + select, "vote_time_limit", "0"));
        // The new topic's id is read from data.id of the server's answer.
        return post("topicPush", p.toArray(new String[0])).getJSONObject("data").getIntValue("id");
    }

    /**
     * The whole answer is returned: most callers read data, while deleteMyTopic reads its code.
     */
    static JSONObject detail(int id) {
        return post("topicDetail", "id", "" + id);
    }

    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The loop is bounded by the adapter's item count, not by the laid-out children, and each
        // title comes from the row's tv_title.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), R.id.tv_title));
        return out;
    }

    /** Tab i's list, by the tag its pager gave it, so a page the system restored is found too. */
    static RecyclerView page(BaseTablayoutFragment tabs, int i) {
        // The pager names each page "android:switcher:<pager id>:<position>", so tab 1 is found
        // under "android:switcher:" + R.id.viewPager + ":1"; a tab not yet added gives null and
        // the next line fails.
        Fragment f = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** MainActivity's topic page (bottom tab ll_01), list tab 0 = new, 1 = hot. */
    static RecyclerView topicList(MainActivity main, int tab) {
        // Clicking ll_01 must move the main pager to item 1, which the next line checks before the
        // fragments are searched.
        main.findViewById(R.id.ll_01).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicFragment) return page((TopicFragment) f, tab);
        }
        // Reached only when no TopicFragment is among the activity's fragments.
        throw new AssertionError("no topic page");
    }

    /** Pulls the list's refresh layout up past its end, as the user does for the next page. */
    static void loadMore(RecyclerView list) {
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        // Two seconds of main-looper time let the delayed load-more work and its result run before
        // the caller waits on the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The detail screen as a myReply row or a link opens it: by topic id; waits for the topic. */
    static TopicDetailActivity openDetail(int id) {
        // The id goes in as a string extra, the same form a myReply row sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "" + id);
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // At least one item means the topic itself is shown as row 0; comments follow it.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return a;
    }

    /** The input sheet the screen opened under this tag. */
    static DialogFragment input(TopicDetailActivity a, String tag) {
        // Idling first commits the pending transaction that shows the sheet; before that, the tag
        // lookup gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Types into the input sheet and sends, as the user does. */
    static void send(DialogFragment input, String message) {
        ((EditText) input.getView().findViewById(R.id.et)).setText(message);
        // The text is set before the click so the sheet reads it when sending.
        input.getView().findViewById(R.id.btn_send).performClick();
    }

    /**
     * 21 plain topics plus the liked one make 22 of this user's, so with the pinned row at the top
     * the first page of 20 holds pinned, "w8 list hot" and "w8 list 20" down to "w8 list 3",
     * leaving 2, 1 and 0 for page two.
     */
    @Test
    public void newAndHotListsAndLoadMore() {
        login("13800008001");
        // 21 topics overflow the first page even before the pinned row is counted.
        for (int i = 0; i < 21; i++) publish("w8 list " + i, null, 1);
        int liked = publish("w8 list hot", null, 1);
        post("praise", "type", "1", "type_id", "" + liked, "praise_type", "1");
        // A like and a comment on one topic are what the hot tab check below rests on.
        post("topicComment", "parent_id", "0", "topic_id", "" + liked, "content", "hot");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView newList = topicList(main, 0);
        // Exactly 20, the page size StartTest also asks for with limit 20.
        waitUntil(() -> newList.getAdapter().getItemCount() == 20);
        // The pinned topic first, then the newest.
        assertEquals(View.VISIBLE, row(newList, 0).findViewById(R.id.tv_zhiding).getVisibility());
        assertEquals("w8 list hot", titles(newList).get(1));
        assertEquals("w8 list 20", titles(newList).get(2));

        loadMore(newList);
        waitUntil(() -> newList.getAdapter().getItemCount() > 20);
        List<String> all = titles(newList);
        // A set no smaller than the list means no title came twice, so page two was appended
        // rather than repeating page one.
        assertEquals("the second page follows the first", all.size(), new HashSet<>(all).size());
        // "w8 list 0" is the oldest of them and, by the count above, can only arrive with page
        // two.
        assertTrue(all.contains("w8 list 0"));

        RecyclerView hot = topicList(main, 1);
        waitUntil(() -> hot.getAdapter().getItemCount() > 0);
        List<String> hotTitles = titles(hot);
        assertTrue(hotTitles.contains("w8 list hot"));
        // Passes when the hot list lacks "w8 list 20" or ranks "w8 list hot" above it.
        assertTrue(!hotTitles.contains("w8 list 20") || hotTitles.indexOf("w8 list hot") < hotTitles.indexOf("w8 list 20"));
    }

    /** The topic tabs the system rebuilds with the screen (as on a rotation) load their own lists again. */
    @Test
    public void topicListsComeBackWithTheScreen() {
        login("13800008010");
        publish("w8 again", null, 1);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        topicList(screen.get(), 0);
        // recreate rebuilds the activity and its fragments; the new list must be found again by
        // its pager tag, not kept from before.
        screen.recreate();
        RecyclerView newList = topicList(screen.get(), 0);
        // The restored tab has to load on its own for the title to appear.
        waitUntil(() -> titles(newList).contains("w8 again"));
    }

    @Test
    public void myTopicsAndTopicsIReplied() {
        login("13800008002");
        publish("w8 mine", null, 1);
        // This comment on topic 2 is what puts that topic into the replied tab; its title is
        // fetched from the server at the check below rather than written in.
        post("topicComment", "parent_id", "0", "topic_id", "2", "content", "w8 was here");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_04 opens the me page, and its iv_01 then shows the topic tabs inside MeFragment.
        main.findViewById(R.id.ll_04).performClick();
        MeFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = (MeFragment) f;
        }
        me.getView().findViewById(R.id.iv_01).performClick();
        TopicTabFragment2 tabs = null;
        for (Fragment f : me.getChildFragmentManager().getFragments()) {
            if (f instanceof TopicTabFragment2) tabs = (TopicTabFragment2) f;
        }
        RecyclerView mine = page(tabs, 0), replied = page(tabs, 1);
        waitUntil(() -> mine.getAdapter().getItemCount() > 0 && replied.getAdapter().getItemCount() > 0);
        assertEquals(List.of("w8 mine"), titles(mine));
        assertEquals(List.of(detail(2).getJSONObject("data").getString("title")), titles(replied));

        row(replied, 0).performClick();
        // A row click only records the started intent, which is checked instead of building the
        // activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id is passed as the string "2", the form openDetail also uses.
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void detailShowsTheTopicAndItsCommentsPageByPage() {
        login("13800008003");
        int id = publish("w8 detail", null, 1);
        // 21 top-level comments, one more than a page holds.
        for (int i = 0; i < 21; i++) post("topicComment", "parent_id", "0", "topic_id", "" + id, "content", "c" + i);
        TopicDetailActivity a = openDetail(id);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Row 0 is the topic and rows 1 to 20 the newest 20 comments, c20 first, hence 21 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("w8 detail", text(row(list, 0), R.id.tv_title));
        assertEquals("c20", text(row(list, 1), R.id.tv_content));

        loadMore(list);
        // Page two adds the one remaining comment, c0, as item 22 at row 21.
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("c0", text(row(list, 21), R.id.tv_content));

        // A like on a comment counts on its likes, not on its replies.
        row(list, 1).findViewById(R.id.iv_zan).performClick();
        waitUntil(() -> text(row(list, 1), R.id.tv_zan).equals("1"));
        // The server's first comment is read back to confirm the like landed on praise_num.
        JSONObject first = post("topicCommentList", "keywords", "topic_id:" + id).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(1, first.getIntValue("praise_num"));
    }

    /**
     * The shared link alone opens the detail, whose requests carry the bare id; opened with the
     * comment box, the box comes up before the topic has loaded and its comment is sent.
     */
    @Test
    public void detailFromALinkAndWithTheCommentBoxOpen() {
        login("13800008016");
        int id = publish("w8 linked", null, 1);
        long mark = logMark();
        // A bare VIEW intent whose data is SHARE_URL followed by "id=<id>&type=1" carries no
        // extras, so the id can only come from the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(API.SHARE_URL + "id=" + id + "&type=1"));
        RecyclerView list = Robolectric.buildActivity(TopicDetailActivity.class, link).setup().get().findViewById(R.id.recyclerView);
        // Exactly 1 item: the topic, which has no comments yet.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("w8 linked", text(row(list, 0), R.id.tv_title));
        settle();
        // The trailing space ends the match at the id, so topic 5 would not pass on a logged
        // "topic_id:57".
        assertTrue(logSince(mark).contains("keywords=topic_id:" + id + " "));

        Intent withBox = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("id", "" + id).putExtra("isShowCommentDialog", true);
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, withBox).setup().get();
        // The sheet is looked up right after setup, with no wait for the topic to load.
        send(input(a, "inputMessageDialogBottomSheet"), "w8 from the box");
        waitUntil(() -> detail(id).getJSONObject("data").getIntValue("comment_num") == 1);
    }

    @Test
    public void commentWithAPictureAndReply() throws IOException {
        login("13800008004");
        int id = publish("w8 picture", null, 1);
        TopicDetailActivity a = openDetail(id);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // rl_bottom opens the comment sheet under the tag "inputMessageDialogBottomSheet".
        a.findViewById(R.id.rl_bottom).performClick();
        DialogFragment input = input(a, "inputMessageDialogBottomSheet");
        tap(input.getView().findViewById(R.id.iv_pic));
        // handPick answers the picture picker opened by the tap with one generated PNG.
        handPick(a, false, png("w8", 0xff3366cc));
        send(input, "with a picture");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the new comment; its iv_comment shows the attached picture.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_comment).getVisibility());
        JSONObject c = post("topicCommentList", "keywords", "topic_id:" + id).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("with a picture", c.getString("content"));
        assertEquals(1, c.getJSONArray("image_urls").size());
        // The static path list is expected empty once the comment has gone out.
        assertTrue(EmptyBean.path.isEmpty());

        // A reply to that comment, text only.
        row(list, 1).findViewById(R.id.tv_replay).performClick();
        // The reply sheet is tagged "aaa", unlike the comment sheet.
        send(input(a, "aaa"), "a reply");
        waitUntil(() -> post("topicCommentList", "keywords", "topic_id:" + id).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getIntValue("replys_num") == 1);
        // total stays 1: a reply counts on its comment's replys_num, not as another comment.
        assertEquals(1, post("topicCommentList", "keywords", "topic_id:" + id).getJSONObject("data").getIntValue("total"));

        // A reply with a picture goes out with its text.
        row(list, 1).findViewById(R.id.tv_replay).performClick();
        DialogFragment reply = input(a, "aaa");
        // PictureSelector opens again only 600 ms after its last opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second reply's picture needs its own tap and pick, after the looper time above.
        tap(reply.getView().findViewById(R.id.iv_pic));
        handPick(a, false, png("w8 reply", 0xff33aa66));
        send(reply, "a reply with a picture");
        waitUntil(() -> post("topicCommentList", "keywords", "topic_id:" + id).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getIntValue("replys_num") == 2);
        // replys index 1 is the second reply, the one with the picture.
        JSONObject withPicture = post("topicCommentList", "keywords", "topic_id:" + id).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getJSONArray("replys").getJSONObject(1);
        assertEquals("a reply with a picture", withPicture.getString("content"));
        assertEquals(1, withPicture.getJSONArray("image_urls").size());
    }

    /** A long press on a comment's or a reply's picture is one on its row (my row offers the delete); its release opens no photo. */
    @Test
    public void longPressOnACommentPicture() {
        login("13800002201");
        int id = publish("w8 long press", null, 1);
        // The comment's id from this answer becomes the reply's parent_id below.
        String c = post("topicComment", "parent_id", "0", "topic_id", "" + id, "content", "w8 pictured", "image_urls", "[\"pic1.png\"]")
                .getJSONObject("data").getString("id");
        post("topicComment", "parent_id", c, "topic_id", "" + id, "content", "w8 pictured reply", "image_urls", "[\"pic2.png\"]");
        TopicDetailActivity a = openDetail(id);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Holders are read by adapter position, so both rows must already be laid out; the reply
        // sits in the comment row's own nested list.
        View comment = list.findViewHolderForAdapterPosition(1).itemView;
        View reply = ((RecyclerView) comment.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        for (View picture : List.<View>of(comment.findViewById(R.id.iv_comment), reply.findViewById(R.id.iv_comment))) {
            longPress(picture);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Dismissing each dialog matters: otherwise the next getLatestDialog could return this
            // one and pass without a new dialog showing.
            ShadowDialog.getLatestDialog().dismiss();
            // No started activity means the release opened no photo viewer.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    /** A finger held on the view for a second, then lifted. */
    static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        // The down event starts the view's long-press timer.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A second of looper time outlasts the platform's long-press timeout, so the long press
        // fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event is stamped 1000 ms after the down, matching the time just idled.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs anything the release posted, so an opened screen would show up in the check
        // that follows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likeAndUnlikeATopic() {
        login("13800008005");
        int id = publish("w8 like", null, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = topicList(main, 0);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // Row 1, since row 0 is the pinned topic.
        assertEquals("w8 like", text(row(list, 1), R.id.tv_title));
        row(list, 1).findViewById(R.id.iv_like).performClick();
        waitUntil(() -> text(row(list, 1), R.id.tv_like_num).equals("1"));
        assertEquals(1, detail(id).getJSONObject("data").getIntValue("praised"));

        row(list, 1).findViewById(R.id.iv_like).performClick();
        // After unliking, the count shows empty rather than "0".
        waitUntil(() -> text(row(list, 1), R.id.tv_like_num).isEmpty());
        assertEquals(0, detail(id).getJSONObject("data").getIntValue("praise_num"));
    }

    @Test
    public void deleteMyTopic() {
        login("13800008007");
        int id = publish("w8 delete", null, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = topicList(main, 0);
        waitUntil(() -> titles(list).contains("w8 delete"));
        row(list, 1).performClick();
        // The list row starts the detail with a serialized TopicBean, not an id string.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(id, ((TopicBean) intent.getSerializableExtra("topicBean")).getId());
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        RecyclerView detailList = a.findViewById(R.id.recyclerView);
        waitUntil(() -> detailList.getAdapter().getItemCount() > 0);

        a.findViewById(R.id.iv_right).performClick();
        // iv_right opens the share sheet; ll_delete there is visible only on one's own topic.
        View share = sheet(a, "shareBottomSheet");
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_delete).getVisibility());
        share.findViewById(R.id.ll_delete).performClick();
        // tv_right confirms the dialog that ll_delete opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(a::isFinishing);
        waitUntil(() -> !titles(list).contains("w8 delete"));
        // The deleted topic's detail must come back with a code other than 1.
        assertNotEquals(1, detail(id).getIntValue("code"));
    }

    /**
     * J21 for topics: a hide from the "new" tab's share sheet, and one from a detail opened there,
     * each send one request and take that topic from "new" alone, while "hot" is open too.
     */
    @Test
    public void hideTopicsFromTheListAndTheDetail() {
        login("13800008008");
        publish("w8 hide in list", null, 1);
        publish("w8 hide in detail", null, 1);
        // The topics are hidden by a second user, not by their author.
        login("13800008009");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hot is opened before new so that both lists exist while the hides happen.
        RecyclerView hot = topicList(main, 1);
        RecyclerView newList = topicList(main, 0);
        waitUntil(() -> titles(newList).contains("w8 hide in list") && hot.getAdapter().getItemCount() > 0);
        int hotCount = hot.getAdapter().getItemCount();
        int newCount = newList.getAdapter().getItemCount();
        int i = titles(newList).indexOf("w8 hide in list");
        // Above 0 because row 0 is the pinned topic.
        assertTrue(i > 0);
        long mark = logMark();
        row(newList, i).findViewById(R.id.iv_more).performClick();
        sheet(main, "shareBottomSheet").findViewById(R.id.ll_pingbi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(() -> !titles(newList).contains("w8 hide in list"));
        settle();
        // Exactly one row fewer, checked after settle so a late reload would show.
        assertEquals(newCount - 1, newList.getAdapter().getItemCount());

        row(newList, titles(newList).indexOf("w8 hide in detail")).performClick();
        // The detail is built from the intent the list row started.
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        a.findViewById(R.id.iv_right).performClick();
        sheet(a, "shareBottomSheet").findViewById(R.id.ll_pingbi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(a::isFinishing);
        waitUntil(() -> !titles(newList).contains("w8 hide in detail"));
        settle();
        // Two hides leave two rows fewer in "new", while "hot" keeps its count.
        assertEquals(newCount - 2, newList.getAdapter().getItemCount());
        assertEquals(hotCount, hot.getAdapter().getItemCount());
        // Splitting on "/api/shield " and subtracting one counts the shield requests logged since
        // the mark: one per hide.
        assertEquals(2, logSince(mark).split("/api/shield ").length - 1);
    }

    /** J53 for a topic: the QQ entry shares the topic, as it does a dynamic. */
    @Test
    public void shareATopicToQQ() {
        login("13800008017");
        TopicDetailActivity a = openDetail(publish("w8 qq", null, 1));
        a.findViewById(R.id.iv_right).performClick();
        sheet(a, "shareBottomSheet").findViewById(R.id.ll_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The QQ entry's result shows as a toast reading "onComplete".
        assertEquals("onComplete", ShadowToast.getTextOfLatestToast());
    }
}
