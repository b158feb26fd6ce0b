package com.prinorex.card.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.AppTestBase;
import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.ui.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers of the dynamics tests: content made through the API, and the screens' lists and rows. */
abstract class DynamicTestBase extends AppTestBase {

    /** Publishes a dynamic as the logged-in user; more form pairs may follow the content. */
    static long publish(String content, String... more) {
        List<String> p = new ArrayList<>(Arrays.asList("content", content, "form_type", "1", "drafts_flag", "1"));
        p.addAll(Arrays.asList(more));
        return post("dynamicPush", p.toArray(new String[0])).getJSONObject("data").getLongValue("id");
    }

    /** Comments on a dynamic (parent 0) or replies to a comment, as the logged-in user. */
    static long comment(long dynamicId, long parentId, String content) {
        return post("dynamicComment", "dynamic_id", "" + dynamicId, "parent_id", "" + parentId, "content", content)
                .getJSONObject("data").getLongValue("id");
    }

    static JSONObject detail(long id) {
        return post("dynamicDetail", "id", "" + id).getJSONObject("data");
    }

    static JSONArray comments(long dynamicId) {
        return post("dynamicCommentList", "page", "1", "limit", "50", "keywords", "dynamic_id:" + dynamicId)
                .getJSONObject("data").getJSONArray("list");
    }

    /** MainActivity as the launcher leaves it, with the given bottom tab clicked. */
    static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        return main;
    }

    /**
     * Page i of a tab fragment of MainActivity: HomeFragment's feeds, or MeFragment's inner pages;
     * found by the tag its pager gave it, so a page the system restored is found too.
     */
    static Fragment page(FragmentActivity main, Class<? extends Fragment> tabs, int i) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tabs.isInstance(f)) {
                return f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            }
        }
        throw new AssertionError("no " + tabs.getSimpleName());
    }

    /** The all-users feed of MainActivity once its first card is the dynamic with this content. */
    static RecyclerView feedShowing(MainActivity main, String content) {
        RecyclerView feed = list(page(main, HomeFragment.class, 0));
        waitUntil(() -> count(feed) > 0 && text(shown(feed, 0), R.id.tv_topic_title).endsWith(content));
        return feed;
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Row i as the list shows it now (laid out on screen). */
    static View shown(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The next activity the app started, checked against the expected screen, then created. */
    static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static int icon(ImageView iv) {
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    static void likedIcon(ImageView iv, boolean liked) {
        assertEquals(liked ? R.mipmap.icon_like_red : R.mipmap.icon_like_black, icon(iv));
    }
}
