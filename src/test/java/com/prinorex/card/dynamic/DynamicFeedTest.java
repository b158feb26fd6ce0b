/*
 * Robolectric tests of the dynamics feeds and their paging, run against content that
 * DynamicTestBase helpers publish through the API. Each test logs in, publishes dynamics or
 * comments, and opens a screen. It then waits until the screen's RecyclerView adapter reaches an
 * expected count before checking rows' text and visibility. Paging goes through pull, which starts
 * a SmartRefreshLayout refresh or load-more and then advances the main looper so the resulting
 * load runs.
 */
package com.prinorex.card.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.ui.activity.CommentListActivity;
import com.prinorex.card.ui.activity.DynamicDetailActivity;
import com.prinorex.card.ui.activity.LoginChoseActivity;
import com.prinorex.card.ui.fragment.HomeFragment;
import com.prinorex.card.ui.fragment.MeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J22-J25: the feeds of dynamics, and their paging. */
public class DynamicFeedTest extends DynamicTestBase {

    /**
     * Needs a fragment whose view exists, since the refresh layout is looked up in that view.
     */
    static void pull(Fragment list, boolean more) {
        pull(list.getView().findViewById(R.id.smartRefreshLayout), more);
    }

    static void pull(SmartRefreshLayout srl, boolean more) {
        if (more) srl.autoLoadMore();
        else srl.autoRefresh();
        // Advancing the main looper's clock by two seconds runs the callbacks the layout posts
        // with a delay, so its refresh or load-more starts before the caller begins waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** J22: the all-users feed; a pull-to-refresh brings a new dynamic on top, with its tag, place and pictures. */
    @Test
    public void allUsersFeedRefreshes() {
        login("13600000001");
        MainActivity main = main(R.id.ll_00);
        Fragment all = page(main, HomeFragment.class, 0);
        // Waiting for the first load before publishing means the two new dynamics can only reach
        // the list through the refresh below.
        waitUntil(() -> count(list(all)) > 0);
        publish("w6 plain card");
        // The extra form pairs add a tag, a place, coordinates and a JSON array of two picture
        // names.
        publish("w6 feed card", "tag_name", "w6旅行", "location", "花溪公园", "coordinate", "26.4,106.6",
                "image_urls", "[\"pic1.png\",\"pic2.png\"]");
        pull(all, false);
        // The card published last is expected first, so the list is newest first.
        waitUntil(() -> text(row(list(all), 0), R.id.tv_topic_title).contains("w6 feed card"));
        View card = row(list(all), 0);
        // The title shows the tag with a leading '#' and a space before the content.
        assertEquals("#w6旅行 w6 feed card", text(card, R.id.tv_topic_title));
        assertEquals("花溪公园", text(card, R.id.tv_location));
        assertEquals(View.VISIBLE, card.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.jz_video).getVisibility());
        // A holder that showed pictures, bound again for a card without any, shows none.
        RecyclerView.Adapter adapter = list(all).getAdapter();
        // A holder made outside the list lets the test bind it twice in a row: first to row 0, the
        // card with pictures, then to row 1, the plain card published just before it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(all), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("w6 plain card", text(holder.itemView, R.id.tv_topic_title));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.banner).getVisibility());
    }

    /**
     * J23: the followed feed holds the dynamics of the users I follow, also once the system has
     * rebuilt the screen (as on a rotation).
     */
    @Test
    public void followedFeedShowsFollowedUsers() {
        UserInfo author = login("13600000002");
        publish("w6 from someone I follow");
        login("13600000003");
        // User 3 follows the author by posting the author's id as cuid.
        post("addUserConcern", "cuid", "" + author.getId());
        // The controller is kept so the screen can be recreated below; no tab click is needed to
        // reach page 1 of HomeFragment.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment followed = page(screen.get(), HomeFragment.class, 1);
        waitUntil(() -> count(list(followed)) > 0);
        assertEquals(1, count(list(followed)));
        assertEquals("w6 from someone I follow", text(row(list(followed), 0), R.id.tv_topic_title));

        // After recreation, page() finds the restored fragment through its pager tag.
        screen.recreate();
        Fragment again = page(screen.get(), HomeFragment.class, 1);
        waitUntil(() -> count(list(again)) > 0);
        // Settling before the count check means a second load appending the same dynamic would
        // show up as 2.
        settle();
        assertEquals(1, count(list(again)));
    }

    /** J23 without a session: no request, the empty view asks to log in and leads to the login screen. */
    @Test
    public void followedFeedWithoutLoginLeadsToLogin() {
        Fragment followed = page(main(R.id.ll_00), HomeFragment.class, 1);
        // No request is expected, so running the looper until idle is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(followed.getString(R.string.please_login_first), text(followed.getView(), R.id.tv_nodata));
        followed.getView().findViewById(R.id.tv_nodata).performClick();
        next(LoginChoseActivity.class);
    }

    /** J24: the Me tab's first page lists my own dynamics only. */
    @Test
    public void myDynamicsOnMeTab() {
        login("13600000004");
        publish("w6 mine one");
        publish("w6 mine two");
        // Page 0 of MeFragment, reached through the ll_04 tab.
        Fragment mine = page(main(R.id.ll_04), MeFragment.class, 0);
        waitUntil(() -> count(list(mine)) > 0);
        assertEquals(2, count(list(mine)));
        assertEquals("w6 mine two", text(row(list(mine), 0), R.id.tv_topic_title));
        assertEquals("w6 mine one", text(row(list(mine), 1), R.id.tv_topic_title));
    }

    /** J25: when the feed stops scrolling, the first visible dynamic's read is counted. */
    @Test
    public void scrollingCountsARead() {
        login("13600000005");
        long id = publish("w6 read me");
        int before = detail(id).getIntValue("virtual_read_num");
        Fragment all = page(main(R.id.ll_00), HomeFragment.class, 0);
        waitUntil(() -> count(list(all)) > 1);
        // A 5-pixel scroll followed by a second of looper time lets the scroll end, and its stop
        // counts the read.
        list(all).smoothScrollBy(0, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wait passes only when the read count has gone up by exactly one.
        waitUntil(() -> detail(id).getIntValue("virtual_read_num") == before + 1);
    }

    /**
     * Load-more appends the next page instead of fetching page 1 again: my dynamics, a dynamic's
     * comments, and the comments under its detail.
     */
    @Test
    public void loadMoreAppendsPageTwo() {
        login("13600000006");
        long first = 0;
        // Twenty-one dynamics are one more than the 20 a first page shows, so load-more has
        // exactly one left to append; first keeps the oldest one's id.
        for (int i = 0; i < 21; i++) {
            long id = publish("w6 page " + i);
            if (i == 0) first = id;
        }
        Fragment mine = page(main(R.id.ll_04), MeFragment.class, 0);
        waitUntil(() -> count(list(mine)) == 20);
        pull(mine, true);
        waitUntil(() -> count(list(mine)) == 21);
        // After the append, the newest, "w6 page 20", stays at index 0 and the oldest, "w6 page
        // 0", lands at index 20.
        assertEquals("w6 page 20", text(row(list(mine), 0), R.id.tv_topic_title));
        assertEquals("w6 page 0", text(row(list(mine), 20), R.id.tv_topic_title));

        // Twenty-one top-level comments (parent 0) go on the oldest dynamic.
        for (int i = 0; i < 21; i++) comment(first, 0, "w6 comment " + i);
        CommentListActivity comments = open(CommentListActivity.class, "dynamic_id", "" + first);
        RecyclerView rows = list(comments);
        waitUntil(() -> count(rows) == 20);
        pull(comments.findViewById(R.id.smartRefreshLayout), true);
        waitUntil(() -> count(rows) == 21);
        assertEquals("w6 comment 0", text(row(rows, 20), R.id.tv_content));
        assertTrue(text(row(rows, 0), R.id.tv_content).endsWith("20"));

        DynamicDetailActivity detail = open(DynamicDetailActivity.class, "id", "" + first);
        RecyclerView detailRows = list(detail);
        // The detail list counts one row more than its 20 comments, so after load-more the oldest
        // comment sits at index 21, not 20.
        waitUntil(() -> count(detailRows) == 21);
        pull(detail.findViewById(R.id.smartRefreshLayout), true);
        waitUntil(() -> count(detailRows) == 22);
        assertEquals("w6 comment 0", text(row(detailRows, 21), R.id.tv_content));
    }
}
