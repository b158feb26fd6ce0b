package com.prinorex.card;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.ui.activity.PreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way a launcher would, with Robolectric as the host and the stub server as its
 * API: boots the Application from the manifest, starts the LAUNCHER activity, agrees to the consent
 * dialog of a first start as a user would, follows the app to MainActivity, waits for its first page
 * to fill from the server (it fails if MainActivity or its feed's rows never show), prints the view
 * tree and saves a screenshot (target/screenshots/launch.png).
 * Its name does not end in Test, so it runs only on request: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", API at " + server.baseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched: " + activity.getClass().getName());
        for (int i = 0; i < 5 && !(activity instanceof MainActivity); i++) {
            // The consent dialog belongs to PreActivity; it stays the latest dialog after PreActivity finishes.
            if (activity instanceof PreActivity && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()) {
                View agree = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree);
                if (agree != null) {
                    System.out.println("Consent dialog: agree");
                    agree.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) break;
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Started: " + activity.getClass().getName());
        }
        assertTrue("the start ends on MainActivity, not " + activity.getClass().getName(),
                activity instanceof MainActivity);
        View root = activity.getWindow().getDecorView();
        // The first page is filled once the feed's list shows rows.
        waitUntil(() -> feedRows(root) > 0);

        System.out.println("View tree (" + root.getWidth() + "x" + root.getHeight() + "):");
        dump(root, 1);
        File out = new File(System.getProperty("app.screenshot", "target/screenshots/launch.png"));
        out.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /** Rows shown by the first list under v (MainActivity's first page: the feed of all dynamics). */
    private static int feedRows(View v) {
        if (v instanceof RecyclerView) return ((RecyclerView) v).getChildCount();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                int rows = feedRows(g.getChildAt(i));
                if (rows >= 0) return rows;
            }
        }
        return -1;
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Exception e) { sb.append(" #").append(Integer.toHexString(v.getId())); }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
