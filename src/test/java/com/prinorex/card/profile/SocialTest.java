package com.prinorex.card.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.ui.activity.BlackListActivity;
import com.prinorex.card.ui.activity.DynamicListActivity;
import com.prinorex.card.ui.activity.MyFollowUsersActivity;
import com.prinorex.card.ui.activity.SettingActivity;
import com.prinorex.card.ui.activity.TopicListActivity;
import com.prinorex.card.ui.activity.UserInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J15-J21: other users' profiles, following, blocking, the blacklist and hiding content. */
public class SocialTest extends ProfileTestBase {

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A user's profile screen, once it shows them. */
    private static ActivityController<UserInfoActivity> profile(UserInfo of) {
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", uid(of))).setup();
        waitUntil(() -> of.getNickname().equals(text(c.get(), R.id.tv_nickName)));
        return c;
    }

    private static int concerns(UserInfo of) {
        return post("userinfo", "uid", uid(of)).getJSONObject("data").getIntValue("user_concern");
    }

    /** J15, J16: another user's profile with its tabs, then their dynamics and topics screens. */
    @Test
    public void otherUsersProfileAndLists() {
        UserInfo b = author(101, "w9 profile");
        // Counted for b alone: another viewer's counts hold what their lists show.
        post("dynamicPush", "content", "w9 private", "form_type", "1", "private_flag", "2");
        user(102);
        UserInfoActivity a = profile(b).get();
        assertEquals("1", text(a, R.id.tv_dynamic_num));
        assertEquals("1", text(a, R.id.tv_topic_num));
        row(a, "w9 profile dynamic", true);

        a.findViewById(R.id.ll_dynamic).performClick();
        row(next(a, DynamicListActivity.class), "w9 profile dynamic", true);
        // A fresh profile screen: the first one takes no second start within 500 ms.
        UserInfoActivity again = profile(b).get();
        again.findViewById(R.id.ll_topic).performClick();
        row(next(again, TopicListActivity.class), "w9 profile topic", true);

        // Without a uid the screen closes (and its onResume must not fail on the missing uid).
        assertTrue(Robolectric.buildActivity(UserInfoActivity.class).setup().get().isFinishing());
    }

    /** J17: follow and unfollow from a profile; its fans counter follows once the screen shows again. */
    @Test
    public void followAndUnfollowFromProfile() {
        UserInfo b = user(111);
        user(112);
        ActivityController<UserInfoActivity> ctl = profile(b);
        UserInfoActivity a = ctl.get();
        TextView follow = a.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        assertEquals("0", text(a, R.id.tv_fans_num));
        follow.performClick();
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(1, concerns(b));
        ctl.pause().resume();
        waitUntil(() -> "1".equals(text(a, R.id.tv_fans_num)));
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertEquals(0, concerns(b));
        ctl.pause().resume();
        waitUntil(() -> "0".equals(text(a, R.id.tv_fans_num)));
    }

    /** The follow button of a profile that failed to load sends nothing (its follow state is unknown). */
    @Test
    public void followWaitsForTheProfile() {
        user(125);
        UserInfoActivity a = start(UserInfoActivity.class, "uid", "999999");
        settle();
        long mark = logMark();
        tap(a.findViewById(R.id.tv_follow));
        settle();
        assertFalse(logSince(mark).contains("addUserConcern"));
    }

    /** J18: a user's fans list, narrowed by the search box. */
    @Test
    public void fansListWithSearch() {
        UserInfo b = user(121);
        user(122);
        post("addUserConcern", "cuid", uid(b));
        user(123);
        post("addUserConcern", "cuid", uid(b));
        UserInfoActivity a = profile(b).get();
        a.findViewById(R.id.ll_fans).performClick();
        MyFollowUsersActivity fans = next(a, MyFollowUsersActivity.class);
        row(fans, "用户0122", true);
        row(fans, "用户0123", true);
        ((EditText) fans.findViewById(R.id.et)).setText("0123");
        waitUntil(() -> row(fans, "用户0122", false) == null);
        assertNotNull(row(fans, "用户0123", false));
    }

    /** Follow toggling in the follow list, the counters it changes, and no follow button on one's own profile. */
    @Test
    public void followTogglingAndCounters() {
        UserInfo b = user(131);
        UserInfo c = user(132);
        UserInfo a = user(133);
        post("addUserConcern", "cuid", uid(b));
        post("addUserConcern", "cuid", uid(c));
        MyFollowUsersActivity list = start(MyFollowUsersActivity.class, "type", "follow");
        TextView follow = row(list, "用户0131", true).findViewById(R.id.tv_follow);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "关注".equals(((TextView) row(list, "用户0131", false).findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals(0, concerns(b));
        assertEquals(1, post("userinfo").getJSONObject("data").getIntValue("concern_num"));

        assertEquals(View.GONE, profile(a).get().findViewById(R.id.tv_follow).getVisibility());
    }

    /** A fans list longer than a page loads the next page below the first. */
    @Test
    public void fansListLoadsNextPage() {
        UserInfo star = user(400);
        for (int i = 401; i <= 421; i++) {
            user(i);
            post("addUserConcern", "cuid", uid(star));
        }
        MyFollowUsersActivity fans = start(MyFollowUsersActivity.class, "type", "fans", "uid", uid(star));
        RecyclerView rv = fans.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) fans.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> rv.getAdapter().getItemCount() == 21);
    }

    /** J19: blocking a user from their profile. */
    @Test
    public void blockUserFromProfile() {
        UserInfo b = author(141, "w9 blocked");
        user(142);
        UserInfoActivity a = profile(b).get();
        a.findViewById(R.id.tv_title_right).performClick();
        confirm();
        waitUntil(a::isFinishing);
        assertEquals(b.getId(), list("blacklist").getJSONObject(0).getIntValue("uid"));
    }

    /** A user blocked from the feed's share sheet: their rows leave the feed and every list. */
    @Test
    public void blockedUsersContentIsGone() {
        UserInfo b = author(151, "w9 feed");
        user(152);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main, "w9 feed dynamic", true).findViewById(R.id.iv_more).performClick();
        sheet(main, "shareBottomSheet").findViewById(R.id.ll_lahei).performClick();
        confirm();
        waitUntil(() -> row(main, "w9 feed dynamic", false) == null);
        for (String path : new String[]{"dynamicList", "topicList"}) {
            JSONArray rows = list(path);
            for (int i = 0; i < rows.size(); i++) assertNotEquals(b.getId(), rows.getJSONObject(i).getIntValue("uid"));
        }
        assertTrue(list("dynamicList", "uid", uid(b)).isEmpty());
    }

    /** J20: the blacklist from the settings, and unblocking a user there. */
    @Test
    public void blacklistUnblock() {
        UserInfo b = user(161);
        user(162);
        post("shield", "shield_id", uid(b), "type", "3");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_blacklist).performClick();
        BlackListActivity black = next(setting, BlackListActivity.class);
        row(black, "用户0161", true).findViewById(R.id.tv_remove).performClick();
        confirm();
        waitUntil(() -> row(black, "用户0161", false) == null);
        assertTrue(list("blacklist").isEmpty());
    }

    /**
     * J21 and J19 from share sheets: a hide in the all-users feed, on a row below the first with
     * the other feeds open, takes that row alone with one request; a block from a user's dynamics
     * screen, over their profile, goes out once and takes its row.
     */
    @Test
    public void hideAndBlockFromShareSheets() {
        UserInfo b = author(181, "w9 sheet");
        post("dynamicPush", "content", "w9 sheet newer", "form_type", "1");
        user(182);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View hidden = row(main, "w9 sheet dynamic", true);
        assertTrue(((RecyclerView) hidden.getParent()).getChildAdapterPosition(hidden) > 0);
        long mark = logMark();
        hidden.findViewById(R.id.iv_more).performClick();
        sheet(main, "shareBottomSheet").findViewById(R.id.ll_pingbi).performClick();
        confirm();
        waitUntil(() -> row(main, "w9 sheet dynamic", false) == null);
        settle();
        assertNotNull(row(main, "w9 sheet newer", false));
        assertEquals(1, logSince(mark).split("/api/shield ").length - 1);

        // The profile's own list of b's dynamics stays open beneath.
        row(profile(b).get(), "w9 sheet newer", true);
        DynamicListActivity dynamics = start(DynamicListActivity.class, "uid", uid(b));
        row(dynamics, "w9 sheet newer", true).findViewById(R.id.iv_more).performClick();
        mark = logMark();
        sheet(dynamics, "shareBottomSheet").findViewById(R.id.ll_lahei).performClick();
        confirm();
        waitUntil(() -> row(dynamics, "w9 sheet newer", false) == null);
        settle();
        assertEquals(b.getId(), list("blacklist").getJSONObject(0).getIntValue("uid"));
        assertEquals(1, logSince(mark).split("/api/shield ").length - 1);
    }

    /** J21: hiding a dynamic with its row's button and a topic from its share sheet. */
    @Test
    public void hideDynamicAndTopic() {
        UserInfo b = author(171, "w9 hide");
        user(172);
        DynamicListActivity dynamics = start(DynamicListActivity.class, "uid", uid(b));
        row(dynamics, "w9 hide dynamic", true).findViewById(R.id.iv_pingbi).performClick();
        confirm();
        waitUntil(() -> row(dynamics, "w9 hide dynamic", false) == null);
        assertTrue(list("dynamicList", "uid", uid(b)).isEmpty());

        TopicListActivity topics = start(TopicListActivity.class, "uid", uid(b));
        row(topics, "w9 hide topic", true).findViewById(R.id.iv_more).performClick();
        sheet(topics, "shareBottomSheet").findViewById(R.id.ll_pingbi).performClick();
        confirm();
        waitUntil(() -> row(topics, "w9 hide topic", false) == null);
        assertTrue(list("topicList", "uid", uid(b)).isEmpty());
    }
}
