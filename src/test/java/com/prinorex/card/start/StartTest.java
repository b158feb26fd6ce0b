package com.prinorex.card.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorex.card.AppTestBase;
import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.ui.activity.PreActivity;
import com.prinorex.card.ui.activity.SplashActivity;
import com.prinorex.card.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Issues 2 and 3: the first start asks for consent, then the launch screen leads to the main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void consentThenSplashThenMainWithTheServersFeed() {
        // First start: the launcher hands over to the consent screen. Declining closes the app.
        Activity pre = startNext(launch());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(pre instanceof PreActivity);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_no_agree).performClick();
        assertTrue(pre.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(SPUtils.getInstance().getBoolean("isFirstAgree", true));

        // The next start asks again; agreeing leads through the launch screen and its banner.
        pre = startNext(launch());
        assertTrue(pre instanceof PreActivity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("isFirstAgree", true));
        Activity splash = startNext(pre);
        assertTrue(splash instanceof SplashActivity);
        ImageView banner = splash.findViewById(R.id.iv_ad);
        waitUntil(() -> banner.getDrawable() != null);
        Activity main = startNext(splash);
        assertTrue(main instanceof MainActivity);

        // The bottom bar and the first page: the feed of all dynamics, newest first, as the server holds it.
        assertNotNull(main.findViewById(R.id.ll_04));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getChildCount() > 0);
        String newest = post("dynamicList", "page", "1", "limit", "20").getJSONArray("data")
                .getJSONObject(0).getString("content");
        assertNotNull(findText(feed.getChildAt(0), newest));

        // A second start goes straight to the main screen.
        assertTrue(startNext(launch()) instanceof MainActivity);
    }

    private static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the screen's waits run out, then starts the activity it opened. */
    private static Activity startNext(Activity from) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(from.isFinishing());
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
