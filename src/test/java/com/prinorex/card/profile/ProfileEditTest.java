/*
 * Drives the Me tab and the profile-editing screens in Robolectric against the test server, and
 * checks each edit by reading the logged-in user's profile back through the API. Each test first
 * logs in a fresh user from its own number, because me() and post act as whoever is logged in.
 * PickedImages answers the image picker's queries. Its static path must be set before the provider
 * is registered, and the avatar test does this. pick() grants permissions, taps the avatar,
 * captures the ACTION_PICK intent and returns a result carrying the given content URI.
 */
package com.prinorex.card.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.ui.activity.ChangeNickNameActivity;
import com.prinorex.card.ui.activity.EditUserInfoActivity;
import com.prinorex.card.ui.fragment.MeFragment;
import com.prinorex.card.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J11-J14: the Me tab and the edit-profile screens. */
public class ProfileEditTest extends ProfileTestBase {

    /**
     * Answers a picked image's DATA column with the file the test wrote, as the media store would;
     * image "gone" has no cursor and image "nodata" no DATA column, as some other providers answer.
     */
    public static class PickedImages extends ContentProvider {
        /**
         * Static because setupContentProvider creates the provider instance itself, so the test
         * can only hand it the file through a class field.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if ("gone".equals(uri.getLastPathSegment())) return null;
            // A "nodata" URI gets a column named "_id" instead of DATA, so looking up the DATA
            // column finds nothing.
            boolean data = !"nodata".equals(uri.getLastPathSegment());
            MatrixCursor c = new MatrixCursor(new String[]{data ? MediaStore.Images.Media.DATA : "_id"});
            // Every cursor holds exactly one row, so moving to the first row succeeds even when
            // the DATA column is absent.
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Calls userinfo without a uid, so it reads the logged-in user's own profile; tests call it
     * after an edit to confirm the server saved the change.
     */
    private static JSONObject me() {
        return post("userinfo").getJSONObject("data");
    }

    private static EditUserInfoActivity editor() {
        // setup() runs create, start and resume, so the editor's views can be clicked at once.
        return Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
    }

    /** Taps the avatar and picks the image at the URI in the picker that opens. */
    private static void pick(EditUserInfoActivity a, String uri) {
        // The permissions are granted on the application shadow before the tap, so any runtime
        // check of them passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        a.findViewById(R.id.civ_head).performClick();
        // The picker may start after the click returns, so this waits for a started-for-result
        // intent before taking it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the URI as data to the editor's result callback for that
        // request, as a real picker would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /** J11: the Me tab shows the profile, the counters and the drafts count. */
    @Test
    public void meTabShowsProfileAndCounters() {
        // c only needs to exist so the last logged-in user, a, can follow it; author() already
        // posted one dynamic and one topic for a.
        UserInfo c = user(202);
        UserInfo a = author(201, "w9 me");
        post("addUserConcern", "cuid", uid(c));
        // With two dynamicPush calls the dynamics counter is still expected to read 1, so the
        // draft (drafts_flag 2) must count only in the drafts label.
        post("dynamicPush", "content", "w9 draft", "form_type", "1", "drafts_flag", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_04).performClick();
        Fragment me = null;
        // The loop keeps the last MeFragment found, which the ll_04 click must have added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = f;
        View v = me.getView();
        // Only the follow counter is waited on, so the remaining fields must already be filled by
        // the same load when they are asserted.
        waitUntil(() -> "1".equals(text(v, R.id.tv_follow_num)));
        assertEquals(a.getNickname(), text(v, R.id.tv_nickName));
        assertEquals("1", text(v, R.id.tv_dynamic_num));
        assertEquals("1", text(v, R.id.tv_topic_num));
        assertEquals("0", text(v, R.id.tv_fans_num));
        assertEquals("草稿(1)", text(v, R.id.tv_caogao));
        // The verified-phone row shows because this user's phone is bound.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_renzheng).getVisibility());
    }

    /** J12: a picked picture goes through the upload credentials and the upload to the profile. */
    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        user(203);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "w9-avatar.png");
        // The downloaded avatar is later compared with these exact bytes, so the upload path must
        // pass the file through unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(bytes);
        }
        PickedImages.path = png.getAbsolutePath();
        Robolectric.setupContentProvider(PickedImages.class, "w9.picked");
        pick(editor(), "content://w9.picked/1");
        // head_image changes from the default avatar only once the upload and the profile save are
        // both done.
        waitUntil(() -> !me().getString("head_image").endsWith("avatar_default.png"));
        try (InputStream in = new URL(me().getString("head_image")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** A picked image that its provider gives no file for asks for no upload. */
    @Test
    public void pickWithoutAFileUploadsNothing() {
        user(206);
        Robolectric.setupContentProvider(PickedImages.class, "w9.picked");
        EditUserInfoActivity a = editor();
        // logMark notes the request log's position, and logSince(mark) returns only what was
        // logged after it, so only the two picks are judged.
        long mark = logMark();
        pick(a, "content://w9.picked/gone");
        pick(a, "content://w9.picked/nodata");
        // settle lets pending work finish, so an upload started late would still show up before
        // the log is checked.
        settle();
        assertFalse(logSince(mark).contains("imageToken"));
    }

    /** J13: the nickname screen opens pre-filled and saves the trimmed name. */
    @Test
    public void nicknameIsChanged() {
        UserInfo u = user(204);
        EditUserInfoActivity a = editor();
        a.findViewById(R.id.ll_nickName).performClick();
        ChangeNickNameActivity n = next(a, ChangeNickNameActivity.class);
        EditText et = n.findViewById(R.id.et);
        // The field is filled after a load, so the test waits until it holds the current nickname
        // before overwriting it.
        waitUntil(() -> u.getNickname().equals(et.getText().toString()));
        // The leading and trailing spaces check trimming: the saved nickname must be "w9 new
        // name".
        et.setText("  w9 new name ");
        n.findViewById(R.id.tv_title_right).performClick();
        // Waiting for the screen to finish makes sure the save has returned before the profile is
        // read.
        waitUntil(n::isFinishing);
        assertEquals("w9 new name", me().getString("nickname"));
    }

    /** J14: sex, birthday and city sheets post their choice and the profile is updated. */
    @Test
    public void sexBirthdayAndCityAreChanged() {
        user(205);
        // The language is saved before the editor opens, because the city row's visibility is
        // asserted right after creation.
        SPUtils.getInstance().save("language", "zh");
        EditUserInfoActivity a = editor();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_city).getVisibility());

        a.findViewById(R.id.ll_sex).performClick();
        sheet(a, "SexBottomSheet").findViewById(R.id.tv_woman).performClick();
        // Choosing tv_woman must store sex as 2 on the server and update the label on the editor.
        waitUntil(() -> me().getIntValue("sex") == 2);
        assertEquals("女", text(a.getWindow().getDecorView(), R.id.tv_sex));

        a.findViewById(R.id.ll_birthday).performClick();
        // Confirming without moving the picker saves its initial date, which must be 2000-10-10.
        sheet(a, "BirthdayBottomSheet").findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "2000-10-10".equals(me().getString("birthday")));

        a.findViewById(R.id.ll_city).performClick();
        sheet(a, "CityPickerBottomSheet").findViewById(R.id.tv_confirm).performClick();
        // The city picker is likewise confirmed at its initial choice, and the full
        // province-city-district string must be saved and shown.
        waitUntil(() -> "贵州省贵阳市观山湖区".equals(me().getString("city")));
        assertEquals("贵州省贵阳市观山湖区", text(a.getWindow().getDecorView(), R.id.tv_city));
    }
}
