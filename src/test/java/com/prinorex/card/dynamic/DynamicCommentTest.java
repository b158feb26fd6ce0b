/*
 * Tests the comment side of a dynamic: the detail screen, the feed card's preview, the comment
 * list with replies, likes and long-press deletes. Data is seeded through the server with publish
 * and comment, where comment(id, 0, text) adds a top-level comment and comment(id, c, text) a
 * reply to comment c. The screens are then opened and their rows compared with the server's
 * comments(id) list. The send helper fills the input sheet each screen adds under its own tag,
 * "inputMessageDialogBottomSheet" on the feed and "aaa" on the comment list.
 */
package com.prinorex.card.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.net.API;
import com.prinorex.card.ui.activity.CommentListActivity;
import com.prinorex.card.ui.activity.DynamicDetailActivity;
import com.prinorex.card.ui.bottomsheet.InputMessageDialogBottomSheet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J26-J29, J31, J32: a dynamic's detail, its comments and replies, their likes and deletes. */
public class DynamicCommentTest extends DynamicTestBase {

    /** Types into the input sheet the app opened under tag and presses send. */
    static InputMessageDialogBottomSheet send(FragmentActivity a, String tag, String text) {
        // Idling lets the fragment transaction from the preceding click commit, so the sheet and
        // its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        InputMessageDialogBottomSheet sheet = (InputMessageDialogBottomSheet) a.getSupportFragmentManager().findFragmentByTag(tag);
        ((EditText) sheet.getView().findViewById(R.id.et)).setText(text);
        sheet.getView().findViewById(R.id.btn_send).performClick();
        // The sheet is returned so callers can check whether sending closed it.
        return sheet;
    }

    /** J26: the detail (from an id or a link) shows the dynamic, its pictures and its comments. */
    @Test
    public void detailShowsDynamicAndComments() {
        login("13600000010");
        long id = publish("w6 detail body", "image_urls", "[\"pic1.png\",\"pic2.png\",\"pic3.png\"]");
        comment(id, 0, "w6 first comment");
        RecyclerView rows = list(open(DynamicDetailActivity.class, "id", "" + id));
        // Two rows: the dynamic's header and its one comment.
        waitUntil(() -> count(rows) == 2);
        View header = row(rows, 0);
        assertEquals("w6 detail body", text(header, R.id.tv_content));
        // The header's nested list holds one cell for each of the three pictures.
        assertEquals(3, count(header.findViewById(R.id.recyclerView)));
        assertEquals("w6 first comment", text(row(rows, 1), R.id.tv_content));

        // The link the share sheet hands out for a dynamic; its requests carry the bare id.
        long mark = logMark();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(API.SHARE_URL + "id=" + id + "&type=2"));
        RecyclerView linked = list(Robolectric.buildActivity(DynamicDetailActivity.class, link).setup().get());
        waitUntil(() -> count(linked) == 2);
        assertEquals("w6 detail body", text(row(linked, 0), R.id.tv_content));
        // The trailing space shows the request carries the bare id, not the link's "&type=2" with
        // it.
        assertTrue(logSince(mark).contains("keywords=dynamic_id:" + id + " "));
    }

    /** J27 and J28: the feed card's comment sheet posts a comment, which the card previews; "all comments" lists it. */
    @Test
    public void commentFromFeedThenAllComments() {
        login("13600000011");
        long id = publish("w6 comment on me");
        MainActivity main = main(R.id.ll_00);
        View card = shown(feedShowing(main, "w6 comment on me"), 0);
        card.findViewById(R.id.ll_comment).performClick();
        // The feed card's comment tap opens the sheet under this tag on the activity.
        send(main, "inputMessageDialogBottomSheet", "w6 first!");
        waitUntil(() -> comments(id).size() == 1);
        waitUntil(() -> card.findViewById(R.id.ll_comment_list).getVisibility() == View.VISIBLE);
        RecyclerView preview = card.findViewById(R.id.recyclerView);
        assertEquals(1, count(preview));
        assertTrue(text(row(preview, 0), R.id.tv_content).contains("w6 first!"));
        // The card's comment counter reads "1" after the preview appears.
        assertEquals("1", text(card, R.id.tv_comment_num));
        // The sent text leaves the box.
        card.findViewById(R.id.ll_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InputMessageDialogBottomSheet box = (InputMessageDialogBottomSheet) main.getSupportFragmentManager().findFragmentByTag("inputMessageDialogBottomSheet");
        // Reopening the box shows it empty, so the sent text was cleared.
        assertEquals("", text(box.getView(), R.id.et));
        box.dismiss();

        card.findViewById(R.id.tv_all).performClick();
        // "All comments" opens the comment list, which shows the one comment.
        RecyclerView all = list(next(CommentListActivity.class));
        waitUntil(() -> count(all) == 1);
        assertEquals("w6 first!", text(row(all, 0), R.id.tv_content));
    }

    /** J28 replies and J29: a reply from the comment list; "more" loads every reply in place of the two shown. */
    @Test
    public void replyAndMoreReplies() {
        login("13600000012");
        long id = publish("w6 replies");
        long c = comment(id, 0, "w6 parent");
        comment(id, c, "w6 reply 1");
        comment(id, c, "w6 reply 2");
        CommentListActivity screen = open(CommentListActivity.class, "dynamic_id", "" + id);
        RecyclerView rows = list(screen);
        waitUntil(() -> count(rows) == 1);
        View parent = row(rows, 0);
        parent.findViewById(R.id.tv_replay).performClick();
        // The comment list's reply sheet uses the tag "aaa".
        send(screen, "aaa", "w6 reply 3");
        waitUntil(() -> comments(id).getJSONObject(0).getIntValue("replys_num") == 3);
        RecyclerView replies = parent.findViewById(R.id.recyclerView);
        waitUntil(() -> count(replies) == 3);
        // Replies are newest first, so the new reply sits at index 0.
        assertEquals("w6 reply 3", text(row(replies, 0), R.id.tv_content));
        // A reply to the row just added goes to the same comment.
        row(replies, 0).findViewById(R.id.tv_replay).performClick();
        send(screen, "aaa", "w6 reply 4");
        waitUntil(() -> comments(id).getJSONObject(0).getIntValue("replys_num") == 4);
        // Replying to a reply still adds to the parent: there is one top-level comment.
        assertEquals(1, comments(id).size());

        RecyclerView reopened = list(open(CommentListActivity.class, "dynamic_id", "" + id));
        waitUntil(() -> count(reopened) == 1);
        RecyclerView shownReplies = row(reopened, 0).findViewById(R.id.recyclerView);
        // A fresh list shows only 2 of the 4 replies, with "more" on the last shown row.
        assertEquals(2, count(shownReplies));
        View last = row(shownReplies, 1);
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_more).getVisibility());
        last.findViewById(R.id.tv_more).performClick();
        waitUntil(() -> count(shownReplies) == 4);
        // Once all four are shown, the last row has no "more" button.
        assertEquals(View.GONE, row(shownReplies, 3).findViewById(R.id.tv_more).getVisibility());
    }

    /** J31: liking a comment and a reply toggles their icon and like count, and the server's state. */
    @Test
    public void likeCommentsAndReplies() {
        login("13600000013");
        long id = publish("w6 like comments");
        long c = comment(id, 0, "w6 likeable");
        comment(id, c, "w6 likeable reply");
        RecyclerView rows = list(open(CommentListActivity.class, "dynamic_id", "" + id));
        waitUntil(() -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.iv_zan).performClick();
        waitUntil(() -> comments(id).getJSONObject(0).getIntValue("praised") == 1);
        // The count reads "1" when liked and is empty at zero.
        waitUntil(() -> text(row(rows, 0), R.id.tv_zan).equals("1"));
        likedIcon(row(rows, 0).findViewById(R.id.iv_zan), true);
        row(rows, 0).findViewById(R.id.iv_zan).performClick();
        waitUntil(() -> comments(id).getJSONObject(0).getIntValue("praise_num") == 0);
        waitUntil(() -> text(row(rows, 0), R.id.tv_zan).isEmpty());
        likedIcon(row(rows, 0).findViewById(R.id.iv_zan), false);

        // Replies sit in the comment row's nested list and are liked there the same way.
        RecyclerView replies = row(rows, 0).findViewById(R.id.recyclerView);
        row(replies, 0).findViewById(R.id.iv_zan).performClick();
        waitUntil(() -> comments(id).getJSONObject(0).getJSONArray("replys").getJSONObject(0).getIntValue("praised") == 1);
        waitUntil(() -> text(row(replies, 0), R.id.tv_zan).equals("1"));

        RecyclerView detail = list(open(DynamicDetailActivity.class, "id", "" + id));
        waitUntil(() -> count(detail) == 2);
        // Row 1 of the detail is the comment, whose like count is back to 0, so this click likes
        // it again.
        row(detail, 1).findViewById(R.id.iv_zan).performClick();
        waitUntil(() -> comments(id).getJSONObject(0).getIntValue("praised") == 1);
        waitUntil(() -> text(row(detail, 1), R.id.tv_zan).equals("1"));
    }

    /** J32: a long press on my own comment, confirmed, deletes it and removes its row; then a second one further down. */
    @Test
    public void deleteMyComment() {
        login("13600000014");
        long id = publish("w6 delete comment");
        // The list is newest first: "w6 remove 1", "w6 keep 1", "w6 remove 2", "w6 keep 2".
        comment(id, 0, "w6 keep 2");
        comment(id, 0, "w6 remove 2");
        comment(id, 0, "w6 keep 1");
        comment(id, 0, "w6 remove 1");
        RecyclerView rows = list(open(CommentListActivity.class, "dynamic_id", "" + id));
        waitUntil(() -> count(rows) == 4);
        for (int i = 0; i < 2; i++) {
            int left = 3 - i;
            // Pass 0 deletes row 0 ("w6 remove 1") leaving 3; pass 1 deletes the new row 1 ("w6
            // remove 2") leaving 2.
            shown(rows, i).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
            waitUntil(() -> count(rows) == left);
        }
        assertEquals("w6 keep 1", text(row(rows, 0), R.id.tv_content));
        assertEquals("w6 keep 2", text(row(rows, 1), R.id.tv_content));
        assertEquals(2, comments(id).size());
        // The server's list is newest first too, so "w6 keep 2" is second.
        assertEquals("w6 keep 2", comments(id).getJSONObject(1).getString("content"));
    }

    /** An empty comment is not sent: the sheet stays open and the server gets nothing. */
    @Test
    public void emptyCommentIsNotSent() {
        login("13600000015");
        long id = publish("w6 empty comment");
        comment(id, 0, "w6 only");
        CommentListActivity screen = open(CommentListActivity.class, "dynamic_id", "" + id);
        RecyclerView rows = list(screen);
        waitUntil(() -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.tv_replay).performClick();
        // Sending an empty text should leave the sheet open and reach no server.
        InputMessageDialogBottomSheet sheet = send(screen, "aaa", "");
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is still attached after idling, so the empty send did not close it.
        assertTrue(sheet.isAdded());
        // The server's reply count stays 0.
        assertEquals(0, comments(id).getJSONObject(0).getIntValue("replys_num"));
    }
}
