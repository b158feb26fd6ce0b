package com.prinorex.card.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.prinorex.card.AppTestBase;
import com.prinorex.card.R;
import com.prinorex.card.entity.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the profile and social tests: users with content, screens, rows and dialogs. */
abstract class ProfileTestBase extends AppTestBase {

    /** A user of this area's phone range (1390000xxxx), logged in. */
    static UserInfo user(int n) {
        return login(String.format("1390000%04d", n));
    }

    /** A user who published one dynamic (with a picture) and one topic, logged in. */
    static UserInfo author(int n, String text) {
        UserInfo u = user(n);
        post("dynamicPush", "content", text + " dynamic", "form_type", "1",
                "image_urls", "[\"" + server.baseUrl() + "files/avatar1.png\"]");
        post("topicPush", "title", text + " topic", "content", text + " topic body");
        return u;
    }

    static String uid(UserInfo u) {
        return String.valueOf(u.getId());
    }

    /** A list endpoint's rows as the logged-in user sees them. */
    static JSONArray list(String path, String... params) {
        return post(path, params).getJSONArray("data");
    }

    /** Starts a screen with string extras given as key, value pairs. */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the right (confirm) button of the latest two-button dialog. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_right).performClick();
    }

    /** The list row showing this text, or null; waits until it is there when wait is set. */
    static View row(Activity a, String text, boolean wait) {
        return row(a.getWindow().getDecorView(), text, wait);
    }

    static View row(View root, String text, boolean wait) {
        if (wait) waitUntil(() -> findText(root, text) != null);
        TextView tv = findText(root, text);
        if (tv == null) return null;
        View v = tv;
        for (ViewParent p = v.getParent(); !(p instanceof RecyclerView); p = p.getParent()) v = (View) p;
        return v;
    }
}
