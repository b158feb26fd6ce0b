/*
 * Robolectric tests that drive the settings screen and check what each row leads to: the cache
 * size and its clearing, the agreement and privacy pages, the about-us page and the common
 * settings screen. Each test starts from a fresh SettingActivity, taps a row, and then takes the
 * next activity the application started from Robolectric's queue with opened, which builds that
 * screen so assertPage can check its title and web content. Expected page text is fetched from the
 * stub server with post, so the assertions compare against whatever the server returns rather than
 * fixed strings.
 */
package com.prinorex.card.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.jason.jlibrary.activity.H5Activity;
import com.prinorex.card.AppTestBase;
import com.prinorex.card.R;
import com.prinorex.card.ui.activity.AboutUsActivity;
import com.prinorex.card.ui.activity.CommonSettingActivity;
import com.prinorex.card.ui.activity.PreActivity;
import com.prinorex.card.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Issue 11: the settings screen's cache, documents, about us and common settings (J63-J66, J01's pages). */
public class SettingsTest extends AppTestBase {

    @Before
    public void logIn() {
        // Runs before every test, so each screen is built for a logged-in user.
        login("13200000001");
    }

    @Test
    public void clearCacheShowsTheSizeThenClearsIt() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // One file goes into the internal cache and one into the external cache: 1024 + 512 = 1536
        // bytes, and 1536 / 1024 gives the 1.5KB the size row must show.
        File internal = cacheFile(app.getCacheDir(), 1024);
        File external = cacheFile(app.getExternalCacheDir(), 512);
        SettingActivity screen = settings();
        TextView size = screen.findViewById(R.id.tv_cache_size);
        assertEquals("1.5KB", size.getText().toString());

        tap(screen.findViewById(R.id.ll_clear_the_cache));
        // Confirms the clear dialog; after that the size text is empty and both files are gone.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertEquals("", size.getText().toString());
        assertFalse(internal.exists() || external.exists());
    }

    @Test
    public void agreementAndPrivacyOpenTheFetchedHtml() {
        // The server's documents are fetched first so each page can be compared with the exact
        // HTML served.
        String agreement = post("userAgreement").getString("data");
        String privacy = post("ysAgreement").getString("data");
        SettingActivity screen = settings();
        tap(screen.findViewById(R.id.ll_agreement));
        assertPage(opened(H5Activity.class), R.string.user_agreement, agreement);
        // The second row is tapped on a newly built settings screen.
        screen = settings();
        tap(screen.findViewById(R.id.ll_private));
        assertPage(opened(H5Activity.class), R.string.private_policy, privacy);

        // The consent dialog's two links, each tapped where its title stands.
        tapLink("《用户服务协议》");
        assertPage(opened(H5Activity.class), R.string.user_agreement, agreement);
        tapLink("《隐私政策》");
        assertPage(opened(H5Activity.class), R.string.private_policy, privacy);
    }

    @Test
    public void aboutUsShowsTheServersText() {
        tap(settings().findViewById(R.id.ll_about_us));
        assertPage(opened(AboutUsActivity.class), R.string.aboutUs, post("aboutUs").getString("data"));
    }

    @Test
    public void commonSettingsOpens() {
        tap(settings().findViewById(R.id.ll_common_setting));
        Activity screen = opened(CommonSettingActivity.class);
        assertEquals(screen.getString(R.string.common_setting),
                ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static File cacheFile(File dir, int bytes) throws IOException {
        File file = new File(dir, "cached-" + bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static void tapLink(String title) {
        // Building PreActivity shows its dialog, which is then taken as the latest dialog.
        Robolectric.buildActivity(PreActivity.class).setup();
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_agreement);
        // The offset lands in the middle of the title, so the clickable span found there is the
        // one covering that title.
        int at = links.getText().toString().indexOf(title) + title.length() / 2;
        ((Spanned) links.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(links);
    }

    /** Waits for the screen the app started and starts it. */
    private static Activity opened(Class<? extends Activity> type) {
        // The one-element array lets the lambda keep the intent it polled; the first activity
        // started must be of the expected type, or the assertion fails.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The page shows the given HTML under the given title. */
    private static void assertPage(Activity page, int title, String html) {
        WebView web = page.findViewById(R.id.webView);
        // The web content is loaded only once its fetch completes, so this waits until a
        // loadDataWithBaseURL call has been recorded.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(page.getString(title), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
