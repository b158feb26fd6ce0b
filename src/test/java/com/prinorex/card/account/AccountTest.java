/*
 * Drives the account screens under Robolectric against the server the tests log in to. Each test
 * types a phone number or logs in directly, taps through real activities, and then checks what the
 * app saved in SPUtils and what the server answers to later posts. The helpers chain together:
 * start builds an activity through setup, click performs a click and idles the main looper,
 * started waits for the next launched intent and asserts its class, and codeEntry combines them to
 * type a phone, read the SMS code the server recorded and submit it. Tests share the app's saved
 * session and Robolectric's global dialog and toast state, so each reads the latest dialog or
 * toast right after the action that raises it.
 */
package com.prinorex.card.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.AppTestBase;
import com.prinorex.card.MainActivity;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.ui.activity.AccountSafeActivity;
import com.prinorex.card.ui.activity.AddEmailActivity;
import com.prinorex.card.ui.activity.BindPhoneActivity;
import com.prinorex.card.ui.activity.ChangePhoneActivity;
import com.prinorex.card.ui.activity.ChangePhoneActivity_2;
import com.prinorex.card.ui.activity.InputVcodeActivity;
import com.prinorex.card.ui.activity.LoginChoseActivity;
import com.prinorex.card.ui.activity.SettingActivity;
import com.prinorex.card.ui.activity.UserInfoActivity;
import com.prinorex.card.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.HashSet;
import java.util.Set;

/**
 * The account jobs through their screens against the stub server: phone and WeChat login, forced
 * re-login, area codes, log out, cancel the account, change the phone number, bind an e-mail and
 * the account hub; then the rules they rest on.
 */
public class AccountTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are bound
     * and whatever onCreate requests has already been sent before the test touches it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The next activity the app starts, waiting for the request that leads to it. */
    private static Intent started(Class<?> expected) {
        // A one-element array because the lambda can only capture effectively final locals; it
        // keeps the intent that ended the wait so that intent is the one asserted.
        Intent[] next = new Intent[1];
        // Each poll removes the intent from the shadow application's queue, so a later started()
        // call sees only launches made after this one.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Comparing the component class makes a wrong screen fail here, before the caller feeds
        // the intent to start().
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A click, then the looper runs (the bound clicks ignore a second click before that). */
    private static void click(View v) {
        v.performClick();
        // Idling runs the tasks already queued on the main looper, including the clicked handler's
        // posts; answers that arrive later from other threads are still awaited with waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a dialog that shows the text, then taps its right (confirm) button. */
    private static void confirm(String text) {
        // isShowing and the text are checked together because getLatestDialog can still return an
        // earlier dismissed dialog, and some flows raise two dialogs in a row that only their text
        // tells apart.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        // Going through click() idles the looper, so the confirmed action has started before the
        // caller waits on its result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
    }

    /** The phone entry, its SMS code and the code entry, up to the code entry's submit. */
    private static InputVcodeActivity codeEntry(Activity entry, String area, String phone) {
        type(entry, R.id.et_phone, phone);
        click(entry.findViewById(R.id.btn_get_code));
        // Robolectric only records the launch, so the recorded intent is replayed into a freshly
        // built InputVcodeActivity with the same extras.
        InputVcodeActivity input = start(InputVcodeActivity.class, started(InputVcodeActivity.class));
        // The server files codes by area code plus number: area "86" and phone "13500000101" are
        // looked up as "8613500000101".
        type(input, R.id.et_code, server.lastCode(area + phone));
        click(input.findViewById(R.id.btn_commit));
        // The code screen is returned so callers can check that it finished once the flow moved
        // on.
        return input;
    }

    private static JSONObject me() {
        // The server's own record of the user whose token is saved, independent of what the app
        // stored locally.
        return post("userinfo").getJSONObject("data");
    }

    // J03
    @Test
    public void phoneLoginSavesTheSessionAndConnectsIm() {
        LoginChoseActivity login = start(LoginChoseActivity.class);
        InputVcodeActivity input = codeEntry(login, "86", "13500000101");
        // Waiting for MainActivity first means the login answer has been handled, so SPUtils
        // already holds the user read below.
        Intent main = started(MainActivity.class);
        UserInfo saved = SPUtils.getInstance().getUserInfo();
        assertEquals("13500000101", saved.getPhone());
        // The token is kept twice, inside the saved user and under its own "token" key, and both
        // must agree.
        assertEquals(saved.getToken(), SPUtils.getInstance().getString("token", ""));
        assertTrue(login.isFinishing() && input.isFinishing());
        start(MainActivity.class, main);
        // The IM connection starts only once MainActivity is created; its current user id must
        // equal the saved target_id.
        waitUntil(() -> saved.getTarget_id().equals(RongIMClient.getInstance().getCurrentUserId()));
        assertEquals("13500000101", me().getString("phone"));
        // Disconnecting keeps this user from still being the IM client's current user in a later
        // test.
        RongIMClient.getInstance().disconnect();
    }

    // J04
    @Test
    public void weChatLoginBindsAPhoneToTheWeChatUser() {
        click(start(LoginChoseActivity.class).findViewById(R.id.tv_wechat));
        // The WeChat tap leads to the bind screen, whose intent carries the WeChat nickname and
        // head image used in the checks below.
        Intent wx = started(BindPhoneActivity.class);
        BindPhoneActivity bind = start(BindPhoneActivity.class, wx);
        codeEntry(bind, "86", "13500000102");
        started(MainActivity.class);
        UserInfo saved = SPUtils.getInstance().getUserInfo();
        assertEquals("13500000102", saved.getPhone());
        // The saved profile takes its nickname and head image from the bind intent's extras, not
        // from the phone number.
        assertEquals(wx.getStringExtra("nickname"), saved.getNickname());
        assertEquals(wx.getStringExtra("head_image"), saved.getHead_image());
        assertEquals(saved.getNickname(), me().getString("nickname"));
    }

    // J05
    @Test
    public void anExpiredSessionKickedOfflineAndTheLoginGatesOpenLogin() throws Exception {
        login("13500000103");
        // The account is cancelled on the server only, so the app still holds a token the server
        // now refuses.
        post("cancelAccount");
        // The cancelled account's token answers -2: the session is cleared and login opens
        click(start(AccountSafeActivity.class).findViewById(R.id.tv_cancel_account));
        Intent login = started(LoginChoseActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(SPUtils.getInstance().getUserInfo());
        // The token entry reads "" rather than the null default, so the logout path overwrites it
        // with an empty string instead of removing it.
        assertEquals("", SPUtils.getInstance().getString("token", null));

        // Logged out, chat (LoginDialog) and follow (BaseActivity's dialog) ask to log in first
        Intent seed = new Intent().putExtra("uid", "1");
        UserInfoActivity user = start(UserInfoActivity.class, seed);
        click(user.findViewById(R.id.iv_chat));
        // Both gates raise the same please-login dialog and confirming it opens login; started()
        // consumes each launch, so the second check sees only the follow tap's launch.
        confirm(user.getString(R.string.please_login_first));
        started(LoginChoseActivity.class);
        click(user.findViewById(R.id.tv_follow));
        confirm(user.getString(R.string.please_login_first));
        started(LoginChoseActivity.class);

        // Kicked offline: the same user's IM token connects from another device
        MyApp.getInstance().initConfig();
        UserInfo me = login("13500000113");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> me.getTarget_id().equals(RongIMClient.getInstance().getCurrentUserId()));
        Request connect = new Request.Builder().url(server.baseUrl() + "im/connect")
                .post(new FormBody.Builder().add("token", me.getRy_token()).build()).build();
        // The call goes through a separate OkHttpClient, not the app's client, and its response is
        // closed at once; only its effect on the app's IM connection is checked.
        new OkHttpClient().newCall(connect).execute().close();
        confirm(main.getString(R.string.kicked_offline));
        started(LoginChoseActivity.class);
        assertNull(SPUtils.getInstance().getUserInfo());
        assertEquals("", SPUtils.getInstance().getString("token", null));
        // After the kick the IM client has no current user, as well as the cleared session.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    // J06
    @Test
    public void areaCodesComeFromTheSheetTheTypedEntryAndTheSpinner() {
        login("13500000104");
        ChangePhoneActivity_2 change = start(ChangePhoneActivity_2.class);
        click(change.findViewById(R.id.tv_areaCode));
        AreasSheet sheet = new AreasSheet(change);
        // The list fills asynchronously, and more than one item is needed because position 1 is
        // tapped next.
        waitUntil(() -> sheet.list().getAdapter().getItemCount() > 1);
        // The sheet's list gets no layout pass here, so it is measured and laid out by hand at
        // 1000 by 2000; without this no view holder exists for position 1.
        sheet.list().measure(0, 0);
        sheet.list().layout(0, 0, 1000, 2000);
        click(sheet.list().findViewHolderForAdapterPosition(1).itemView);
        assertEquals("+852", text(change, R.id.tv_areaCode));
        type(change, R.id.et_phone, "13500000204");
        click(change.findViewById(R.id.btn_get_code));
        // The label shows "+852" while the intent carries the bare "852", and the code is filed
        // under "852" plus the number.
        assertEquals("852", started(InputVcodeActivity.class).getStringExtra("areaCode"));
        assertNotNull(server.lastCode("85213500000204"));

        // ChangePhoneActivity, typed: a blank entry keeps the sheet open, a code closes it
        ChangePhoneActivity current = start(ChangePhoneActivity.class);
        click(current.findViewById(R.id.tv_areaCode));
        AreasSheet typed = new AreasSheet(current);
        click(typed.view(R.id.btn_commit));
        assertTrue(typed.sheet().isAdded());
        ((EditText) typed.view(R.id.et)).setText(" 44 ");
        // The spaces around " 44 " are dropped: the label reads "+44" and the next intent carries
        // "44".
        click(typed.view(R.id.btn_commit));
        assertEquals("+44", text(current, R.id.tv_areaCode));
        // No number is typed here because the screen is prefilled with the logged-in phone, so the
        // code is filed under "44" plus "13500000104".
        click(current.findViewById(R.id.btn_get_code));
        assertEquals("44", started(InputVcodeActivity.class).getStringExtra("areaCode"));
        assertNotNull(server.lastCode("4413500000104"));

        // BindPhoneActivity: the spinner's choice is the area sent
        BindPhoneActivity bind = start(BindPhoneActivity.class, new Intent().putExtra("unionid", "x"));
        Spinner spinner = bind.findViewById(R.id.spinner);
        // The spinner's adapter is set after the area list loads, so selection waits for it.
        waitUntil(() -> spinner.getAdapter() != null);
        spinner.setSelection(2);
        // The selection listener updates the label later, so the label is awaited rather than read
        // straight after setSelection.
        waitUntil(() -> text(bind, R.id.tv_areaCode).equals("+853"));
        type(bind, R.id.et_phone, "13500000404");
        click(bind.findViewById(R.id.btn_get_code));
        Intent next = started(InputVcodeActivity.class);
        assertEquals("853", next.getStringExtra("areaCode"));
        // The unionid extra passes through unchanged from the bind screen to the code entry's
        // intent.
        assertEquals("x", next.getStringExtra("unionid"));
    }

    /** The AreasBottomSheet an activity shows under the tag "areasBottomSheet". */
    private static class AreasSheet {
        final FragmentActivity activity;

        /**
         * The constructor blocks until the fragment is added and its view created, so view() and
         * list() can call getView() without a null check.
         */
        AreasSheet(FragmentActivity activity) {
            this.activity = activity;
            waitUntil(() -> sheet() != null && sheet().getView() != null);
        }

        /**
         * Looked up on every call rather than cached, so after a commit it shows whether the sheet
         * is still added.
         */
        androidx.fragment.app.Fragment sheet() {
            return activity.getSupportFragmentManager().findFragmentByTag("areasBottomSheet");
        }

        View view(int id) {
            return sheet().getView().findViewById(id);
        }

        RecyclerView list() {
            return (RecyclerView) view(R.id.recyclerView);
        }
    }

    // J07
    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        login("13500000105");
        // The controller is kept, not only the activity, so the test can drive the lifecycle to
        // destroy after the logout.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        click(setting.findViewById(R.id.tv_logout));
        confirm(setting.getString(R.string.confirm_logout));
        started(LoginChoseActivity.class);
        assertNull(SPUtils.getInstance().getUserInfo());
        assertEquals("", SPUtils.getInstance().getString("token", null));
        // Logout finishes the settings screen as well as opening login.
        assertTrue(setting.isFinishing());
        // Once destroyed, the finished screen is no longer kept for the next clear.
        controller.pause().stop().destroy();
        assertFalse(MyApp.getInstance().activities.contains(setting));
    }

    // J08
    @Test
    public void cancelAccountAfterTheNoticeAndAgreement() {
        login("13500000106");
        // The token is read before cancelling because the flow clears it from SPUtils.
        String token = SPUtils.getInstance().getString("token", "");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        click(safe.findViewById(R.id.tv_cancel_account));
        // The notice dialog comes first and the agreement second; confirm picks each by its title
        // text.
        confirm("注销须知");
        confirm("账号注销协议");
        started(LoginChoseActivity.class);
        assertNull(SPUtils.getInstance().getUserInfo());
        SPUtils.getInstance().save("token", token);
        // With the old token restored, the server answers -2, the code that makes the app clear
        // the session.
        assertEquals(-2, post("userinfo").getIntValue("code"));
    }

    // J09
    @Test
    public void changePhoneConfirmsTheOldNumberThenTheNewOne() {
        login("13500000107");
        ChangePhoneActivity change = start(ChangePhoneActivity.class);
        // The screen is prefilled with the logged-in number, which is confirmed with its own SMS
        // code first.
        assertEquals("13500000107", text(change, R.id.et_phone));
        codeEntry(change, "86", "13500000107");
        ChangePhoneActivity_2 change2 = start(ChangePhoneActivity_2.class, started(ChangePhoneActivity_2.class));
        codeEntry(change2, "86", "13500000207");
        // After the new number is confirmed the app opens login, and both phone screens finish.
        started(LoginChoseActivity.class);
        assertTrue(change.isFinishing() && change2.isFinishing());
        assertEquals("13500000207", me().getString("phone"));
    }

    // J10
    @Test
    public void bindAnEmailWithItsCode() {
        login("13500000108");
        AddEmailActivity add = start(AddEmailActivity.class);
        type(add, R.id.et_email, "w5@example.com");
        click(add.findViewById(R.id.tv_send));
        // The send label switching to the sent text shows the server has answered, and only then
        // has it filed a code for this address.
        waitUntil(() -> text(add, R.id.tv_send).startsWith(add.getString(R.string.sent)));
        type(add, R.id.et_code, server.lastCode("w5@example.com"));
        click(add.findViewById(R.id.tv_bind));
        // The screen finishes only on a successful bind; the server record is checked after that.
        waitUntil(add::isFinishing);
        assertEquals("w5@example.com", me().getString("email"));
    }

    // J67
    @Test
    public void theAccountHubOpensItsScreens() {
        login("13500000109");
        click(start(SettingActivity.class).findViewById(R.id.ll_account_safe));
        AccountSafeActivity safe = start(AccountSafeActivity.class, started(AccountSafeActivity.class));
        // Both taps are on the same screen; started() consumes each launch in turn, so the second
        // check sees only the e-mail screen.
        click(safe.findViewById(R.id.tv_change_phone));
        started(ChangePhoneActivity.class);
        click(safe.findViewById(R.id.tv_email));
        started(AddEmailActivity.class);
    }

    @Test
    public void theEmailCodeCountdownIgnoresTaps() {
        login("13500000110");
        AddEmailActivity add = start(AddEmailActivity.class);
        type(add, R.id.et_email, "w5-count@example.com");
        click(add.findViewById(R.id.tv_send));
        // The app's shared OkHttpUtils dispatcher; running plus queued calls tells whether a tap
        // sent anything.
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> text(add, R.id.tv_send).startsWith(add.getString(R.string.sent))
                && requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        String first = server.lastCode("w5-count@example.com");
        click(add.findViewById(R.id.tv_send));
        // Still zero calls after the tap: the countdown ignored it and sent no request.
        assertEquals(0, requests.runningCallsCount() + requests.queuedCallsCount());
        // The filed code is unchanged, confirming the server got no second send.
        assertEquals(first, server.lastCode("w5-count@example.com"));
        assertFalse(add.findViewById(R.id.tv_send).isClickable());
    }

    /**
     * The label tapped again past the loading dialog, before the first code answers: two answers
     * leave one countdown. The screen then closes with a tick waiting on the main looper, which
     * does nothing, and no countdown ticks on.
     */
    @Test
    public void aSecondCodeAnswerLeavesOneCountdown() {
        login("13500000114");
        ActivityController<AddEmailActivity> c = Robolectric.buildActivity(AddEmailActivity.class).setup();
        AddEmailActivity add = c.get();
        type(add, R.id.et_email, "w5-twice@example.com");
        // Threads alive before the taps are excluded, so only timers started by this test are
        // counted.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        // Draining the looper first leaves runOneTask below with only the tasks the first tap
        // queues.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick without click(), so nothing the tap posts runs yet and the loading dialog
        // is still up.
        add.findViewById(R.id.tv_send).performClick();
        // Back dismisses the loading dialog, which is what lets the label be tapped a second time.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Only the tap's re-enable runs (it was queued before the request went out), not the answer.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The second tap sends a second request before the first one has answered.
        add.findViewById(R.id.tv_send).performClick();
        settle();
        // Both answers arrive, yet exactly one timer thread remains.
        waitUntil(() -> timersBut(before) == 1);
        // Waits for the next tick to be posted (once a second), then closes before it runs.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.yield();
        // The screen is destroyed while a tick is queued on the main looper.
        c.pause().stop().destroy();
        // No timer thread is left once the screen is gone.
        waitUntil(() -> timersBut(before) == 0);
    }

    /** How many countdown threads (java.util.Timer's) are alive besides the given threads. */
    private static long timersBut(Set<Thread> before) {
        // "Timer-" is java.util.Timer's default thread name prefix, so unnamed timers from the app
        // are counted.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).count();
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginChoseActivity login = start(LoginChoseActivity.class);
        click(login.findViewById(R.id.btn_get_code));
        // The toast comes straight from the empty-field check; no code screen opens.
        assertEquals(login.getString(R.string.phone_is_empty), ShadowToast.getTextOfLatestToast());

        InputVcodeActivity input = start(InputVcodeActivity.class,
                new Intent().putExtra("phone", "13500000111").putExtra("areaCode", "86"));
        click(input.findViewById(R.id.btn_commit));
        assertEquals(input.getString(R.string.verifycode_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        AddEmailActivity add = start(AddEmailActivity.class);
        click(add.findViewById(R.id.tv_send));
        assertEquals(add.getString(R.string.email_cannot_empty), ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_bind));
        assertEquals(add.getString(R.string.verifycode_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // None of the four empty taps launched any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongSmsCodeShowsTheServerMessageAndLogsNobodyIn() {
        LoginChoseActivity login = start(LoginChoseActivity.class);
        type(login, R.id.et_phone, "13500000112");
        click(login.findViewById(R.id.btn_get_code));
        InputVcodeActivity input = start(InputVcodeActivity.class, started(InputVcodeActivity.class));
        String right = server.lastCode("8613500000112");
        // Picks a code certain to be wrong: "111111" when the real code happens to be "000000",
        // otherwise "000000".
        type(input, R.id.et_code, right.equals("000000") ? "111111" : "000000");
        click(input.findViewById(R.id.btn_commit));
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the text of the server's error answer.
        assertEquals("Wrong or expired code", ShadowToast.getTextOfLatestToast());
        assertNull(SPUtils.getInstance().getUserInfo());
        // The code screen stays open so the user can retry, and no user is saved.
        assertFalse(input.isFinishing());
    }
}
