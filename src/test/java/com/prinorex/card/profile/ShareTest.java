/*
 * Exercises the dynamic share sheet's targets and the report and feedback screens, checking each
 * result on the server. It reads share_num from dynamicDetail, the friend's messages, or the
 * request log. shareSheet looks up the author's first dynamic id, opens the author's dynamics
 * screen as the currently logged-in viewer, taps that row's more button and returns the sheet. It
 * stores the screen and the id in fields that later steps and shares() read, so it must run first.
 * Each test logs in the author, then the viewer.
 */
package com.prinorex.card.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.R;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.ui.activity.ComplaintsActivity;
import com.prinorex.card.ui.activity.DynamicListActivity;
import com.prinorex.card.ui.activity.FeedbackActivity;
import com.prinorex.card.ui.activity.FunctionFeedBackActivity;
import com.prinorex.card.ui.activity.SettingActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J53-J57: the share sheet's targets, reporting and both kinds of feedback. */
public class ShareTest extends ProfileTestBase {

    /**
     * Set by shareSheet; next() and sheet() use it to find screens and sheets started from this
     * list.
     */
    private DynamicListActivity dynamics;
    private int dynamicId;

    /** Opens the share sheet of the author's dynamic, as the viewer, from the author's list. */
    private View shareSheet(UserInfo author) {
        // The id is read while the viewer is logged in, so it is the first dynamic the viewer can
        // see in the author's list.
        dynamicId = list("dynamicList", "uid", uid(author)).getJSONObject(0).getIntValue("id");
        dynamics = start(DynamicListActivity.class, "uid", uid(author));
        row(dynamics, "dynamic", true).findViewById(R.id.iv_more).performClick();
        return sheet(dynamics, "shareBottomSheet");
    }

    private int shares() {
        // Reads share_num fresh from the server on each call, so waitUntil can poll it.
        return post("dynamicDetail", "id", "" + dynamicId).getJSONObject("data").getIntValue("share_num");
    }

    /** J53: sharing to WeChat counts the share; "more" hands the link to the system share sheet. */
    @Test
    public void shareOut() {
        UserInfo b = author(301, "w9 out");
        user(302);
        View sheet = shareSheet(b);
        sheet.findViewById(R.id.ll_wechat).performClick();
        // The count is polled only after the completion toast, so the share has been reported
        // before the check.
        waitUntil(() -> "onComplete".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> shares() == 1);
        sheet.findViewById(R.id.ll_more).performClick();
        Intent chooser = shadowOf(dynamics).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT. Its text must contain the
        // dynamic's text and end with the id query; for example, dynamicId 7 must end in
        // "id=7&type=2".
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("w9 out dynamic") && text.endsWith("id=" + dynamicId + "&type=2"));
    }

    /** J54: a dynamic sent to a friend arrives in their conversation as a picture card with its id. */
    @Test
    public void sendToFriendAsPictureCard() throws Exception {
        UserInfo b = author(311, "w9 card");
        UserInfo a = user(312);
        // The viewer follows b so that b appears in the friends sheet.
        post("addUserConcern", "cuid", uid(b));
        View sheet = shareSheet(b);
        sheet.findViewById(R.id.ll_friends).performClick();
        row(sheet(dynamics, "friendsBottomSheet"), b.getNickname(), true).performClick();
        // Advances the main looper's clock 3 s so that delayed work posted while the card is built
        // and sent gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first message in b's conversation must be an image from the viewer whose expansion
        // carries the dynamic id as a string.
        JSONObject msg = messagesOf(b).getJSONObject(0);
        assertEquals("image", msg.getString("type"));
        assertEquals(a.getTarget_id(), msg.getString("sender_id"));
        assertEquals("" + dynamicId, msg.getJSONObject("expansion").getString("dynamic_id"));
        // The stored content URL must be downloadable, and its leading two bytes are checked.
        try (InputStream in = new URL(msg.getString("content")).openStream()) {
            byte[] jpeg = in.readAllBytes();
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }
        // Sending to a friend must also count as one share.
        assertEquals(1, shares());
    }

    /** J54: closing the sheet while the card is being made stops the send. */
    @Test
    public void closingTheSheetStopsTheFriendShare() {
        UserInfo b = author(313, "w9 closed");
        user(314);
        post("addUserConcern", "cuid", uid(b));
        View sheet = shareSheet(b);
        sheet.findViewById(R.id.ll_friends).performClick();
        row(sheet(dynamics, "friendsBottomSheet"), b.getNickname(), true).performClick();
        ((DialogFragment) FragmentManager.findFragment(sheet)).dismiss();
        // The clock is advanced the same 3 s as in the sending test, so a send that had not been
        // stopped would have arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(messagesOf(b).isEmpty());
    }

    /** J55: a report with a chosen reason is sent and the screen closes. */
    @Test
    public void report() {
        UserInfo b = author(321, "w9 report");
        user(322);
        // The mark is taken before the sheet opens, so the report request falls within logSince.
        long mark = logMark();
        shareSheet(b).findViewById(R.id.ll_complaint).performClick();
        ComplaintsActivity c = next(dynamics, ComplaintsActivity.class);
        row(c, "垃圾营销", true).performClick();
        c.findViewById(R.id.btn_commit).performClick();
        waitUntil(c::isFinishing);
        // The logged request must carry the reported dynamic's id as reported_id.
        assertTrue(logSince(mark).contains("reported_id=" + dynamicId));
    }

    /** J56: a function picked from the server's list is sent by its id. */
    @Test
    public void functionFeedback() {
        UserInfo b = author(331, "w9 function");
        user(332);
        long mark = logMark();
        shareSheet(b).findViewById(R.id.ll_funciton_feedback).performClick();
        FunctionFeedBackActivity f = next(dynamics, FunctionFeedBackActivity.class);
        row(f, "增加夜间模式", true).performClick();
        f.findViewById(R.id.btn_commit).performClick();
        waitUntil(f::isFinishing);
        // The exact logged line is required, which ties the sent id to the row that was picked.
        assertTrue(logSince(mark).contains("addFunctionFeedback id=3 -> 1"));
        // Function feedback started from the sheet must also raise share_num to 1.
        assertEquals(1, shares());
    }

    /** J57: general feedback from the settings. */
    @Test
    public void feedback() {
        user(341);
        long mark = logMark();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity f = next(setting, FeedbackActivity.class);
        ((EditText) f.findViewById(R.id.et_content)).setText(" w9 thoughts ");
        f.findViewById(R.id.btn_commit).performClick();
        waitUntil(f::isFinishing);
        // The content was typed with surrounding spaces, so the logged request must show it
        // trimmed.
        assertTrue(logSince(mark).contains("opinionAdd content=w9 thoughts -> 1"));
    }

    /** Nothing chosen or written: the report, function feedback and feedback screens send nothing and stay. */
    @Test
    public void emptyReportAndFeedbackAreNotSent() {
        user(351);
        long mark = logMark();
        ComplaintsActivity c = start(ComplaintsActivity.class);
        c.findViewById(R.id.btn_commit).performClick();
        FunctionFeedBackActivity f = start(FunctionFeedBackActivity.class);
        // Waits for the function list to load, so the commit is tried with options shown but none
        // chosen.
        row(f, "增加夜间模式", true);
        f.findViewById(R.id.btn_commit).performClick();
        FeedbackActivity fb = start(FeedbackActivity.class);
        ((EditText) fb.findViewById(R.id.et_content)).setText("   ");
        fb.findViewById(R.id.btn_commit).performClick();
        // The latest toast comes from the feedback screen, which treats spaces-only content as
        // empty.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Settling before the log is read lets any late request from the three screens appear.
        settle();
        String sent = logSince(mark);
        assertFalse(sent, sent.contains("addReport") || sent.contains("addFunctionFeedback") || sent.contains("opinionAdd"));
        // All three screens must still be open after their empty commits.
        assertFalse(c.isFinishing() || f.isFinishing() || fb.isFinishing());
    }
}
