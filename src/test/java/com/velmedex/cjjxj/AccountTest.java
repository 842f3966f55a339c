/*
 * Robolectric tests of the account screens against the local test backend: login, registration
 * with an sms code, password change, logout, an expired session, the user info pickers and
 * nickname editing. Each test launches activities through AppTestBase and drives them with click,
 * which idles the main looper around performClick. waitFor and waitForToast let okhttp answers
 * reach the main thread before anything is checked. Results are checked in the widgets, in the
 * application's cached UserModel and, through stored, in the record the backend holds. Several
 * tests rely on the seed user 10001, whose phone is PHONE and whose password is 123456.
 */
package com.velmedex.cjjxj;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmedex.cjjxj.activity.EditNicknameActivity;
import com.velmedex.cjjxj.activity.LoginActivity;
import com.velmedex.cjjxj.activity.RegisterActivity;
import com.velmedex.cjjxj.activity.SettingActivity;
import com.velmedex.cjjxj.activity.UpdatePwdActivity;
import com.velmedex.cjjxj.activity.UserAgreementActivity;
import com.velmedex.cjjxj.activity.UserInfoActivity;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.base.BaseActivity;
import com.velmedex.cjjxj.event.LoginFinishEvent;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Utils;

import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {
    /**
     * Seed user's phone; with password 123456 it logs in as user 10001, as loginScreen checks.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void loginScreen() throws Exception {
        // Registered before the screen is launched so that the LoginFinishEvent posted on success
        // is counted; AppTestBase drops the default bus after each test.
        final Events events = new Events();
        EventBus.getDefault().register(events);
        final LoginActivity a = launch(LoginActivity.class);
        // Parallel arrays: link i must start screens[i]. nextStarted pops each started intent, so
        // each pass sees only the intent from its own click.
        int[] links = {R.id.register, R.id.forgetPwd, R.id.userAgree};
        Class<?>[] screens = {RegisterActivity.class, UpdatePwdActivity.class, UserAgreementActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(a.findViewById(links[i]));
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
        }
        EditText mobile = a.findViewById(R.id.mobile), pwd = a.findViewById(R.id.password);
        View login = a.findViewById(R.id.login);
        // Ten digits: the button is enabled as soon as both fields have text, so the number's
        // validity is only judged on click.
        mobile.setText("1380000000");
        assertFalse(login.isEnabled());
        pwd.setText("654321");
        assertTrue(login.isEnabled());
        click(login);
        // A malformed number is refused with this toast, and no dialog is opened for it.
        waitForToast("请检查信息是否正确");
        assertNull(ShadowDialog.getLatestDialog());
        click(a.findViewById(R.id.clearPwd));
        assertEquals("", pwd.getText().toString());
        // Clearing the password empties a field, which disables login again.
        assertFalse(login.isEnabled());
        click(a.findViewById(R.id.clearMobile));
        assertEquals("", mobile.getText().toString());
        mobile.setText(PHONE);
        pwd.setText("654321");
        click(login);
        // Wrong password for a known number: the toast appears and the screen stays open.
        waitForToast("密码错误");
        assertFalse(a.isFinishing());
        pwd.setText("123456");
        click(login);
        // Success finishes the login screen. By then the app holds user 10001 and exactly one
        // login event has been posted.
        waitFor(() -> a.isFinishing());
        assertEquals(1, events.logins);
        assertEquals(10001, app().getUserInfoModel().getUserId());
        // A new start reads the user back from storage.
        Field cached = CjjxjApplication.class.getDeclaredField("userInfoModel");
        // Reflection nulls the cached field, so the next getUserInfoModel call can only return the
        // copy that login persisted.
        cached.setAccessible(true);
        cached.set(app(), null);
        assertEquals(PHONE, app().getUserInfoModel().getPhoneNumberText());
    }

    /**
     * Registers a new number. It checks the register button's rules, the 60 second resend
     * countdown and a rejected wrong code, then registers with the code the backend issued.
     */
    @Test
    public void registerWithIssuedCode() throws Exception {
        final RegisterActivity a = launch(RegisterActivity.class);
        EditText mobile = a.findViewById(R.id.mobile), code = a.findViewById(R.id.code), pwd = a.findViewById(R.id.password);
        final TextView getCode = a.findViewById(R.id.getCode);
        View register = a.findViewById(R.id.register);
        // With an empty number, asking for a code is refused with a toast.
        click(getCode);
        waitForToast("请检查手机号码是否正确");
        mobile.setText("13912345678");
        code.setText("1");
        assertFalse(register.isEnabled());
        pwd.setText("abc123");
        assertTrue(register.isEnabled());
        // Dropping to ten digits disables register again: unlike login, this button depends on the
        // number being valid, not just present.
        mobile.setText("1391234567");
        assertFalse(register.isEnabled());
        mobile.setText("13912345678");
        click(getCode);
        // The code request is asynchronous; once it is sent, getCode is disabled and its label
        // starts the countdown at 60s.
        waitFor(() -> !getCode.isEnabled());
        assertEquals("60s", getCode.getText().toString());
        // Advancing SystemClock by 60 seconds and idling runs the countdown's pending callbacks,
        // which re-enable the button and restore its label.
        SystemClock.sleep(60000);
        shadowOf(getMainLooper()).idle();
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
        String issued = backend.smsCode("13912345678");
        // The wrong code is picked so it can never equal the issued one: 111111 if the issued code
        // is 000000, otherwise 000000.
        code.setText(issued.equals("000000") ? "111111" : "000000");
        click(register);
        waitForToast("验证码错误");
        code.setText(issued);
        click(register);
        waitFor(() -> a.isFinishing());
        // Logging in with the new password proves the account exists on the backend.
        assertTrue(login("13912345678", "abc123").isFinishing());
        assertEquals("13912345678", app().getUserInfoModel().getPhoneNumberText());
    }

    /**
     * Each round sets a new password, new0 and then new1, through UpdatePwdActivity with the sms
     * code the backend issued. It then checks that the previous password is refused and the new
     * one logs in. old carries the password forward from the seed's 123456.
     */
    @Test
    public void changePasswordLoggedOutAndIn() throws Exception {
        String old = "123456";
        for (int round = 0; round < 2; round++) {
            // Logged out from login's "forgot password", then logged in from settings.
            assertEquals(round == 1, app().getUserInfoModel().getUserId() == 10001);
            BaseActivity from = round == 0 ? launch(LoginActivity.class) : launch(SettingActivity.class);
            click(from.findViewById(round == 0 ? R.id.forgetPwd : R.id.updatePwd));
            // The activity is built from the captured intent, so any extras the source screen put
            // in reach UpdatePwdActivity.
            final UpdatePwdActivity u = Robolectric.buildActivity(UpdatePwdActivity.class, nextStarted(from)).setup().get();
            ((EditText) u.findViewById(R.id.mobile)).setText(PHONE);
            click(u.findViewById(R.id.getCode));
            // Waits until the asynchronous code request has reached the backend, which then holds
            // a code for PHONE.
            waitFor(() -> backend.smsCode(PHONE) != null);
            ((EditText) u.findViewById(R.id.code)).setText(backend.smsCode(PHONE));
            String pwd = "new" + round;
            ((EditText) u.findViewById(R.id.password)).setText(pwd);
            click(u.findViewById(R.id.submit));
            waitFor(() -> u.isFinishing());
            // login returns once the screen finishes or a toast appears; with the old password it
            // must toast and stay open.
            assertFalse(login(PHONE, old).isFinishing());
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            assertTrue(login(PHONE, pwd).isFinishing());
            old = pwd;
        }
    }

    /**
     * Logging out from settings must finish that screen and send the already open main screen back
     * to page 0. It must also reset the cached user id to 0 and clear the user stored under
     * USER_SAVE_KEY.
     */
    @Test
    public void logoutFromSettings() throws Exception {
        loginSeedUser();
        final MainActivity main = launch(MainActivity.class);
        // Starts on page 3 so that the move back to page 0 on logout can be observed.
        main.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, main.mVp.getCurrentItem());
        SettingActivity s = launch(SettingActivity.class);
        click(s.findViewById(R.id.logout));
        assertTrue(s.isFinishing());
        // The page switch happens asynchronously, so the test waits for it.
        waitFor(() -> main.mVp.getCurrentItem() == 0);
        assertEquals(0, app().getUserInfoModel().getUserId());
        assertEquals("", Utils.getItem(app(), Utils.USER_SAVE_KEY, ""));
    }

    /**
     * Counts login and logout events on the default EventBus. Register an instance before the
     * screen under test posts anything; the counters are read on the test thread after the main
     * looper has been idled.
     */
    public static class Events {
        int logins, logouts;

        @Subscribe
        public void on(LoginFinishEvent e) {
            logins++;
        }

        @Subscribe
        public void on(LogoutEvent e) {
            logouts++;
        }
    }

    /**
     * A cached user id the backend does not know, 99999, makes MainActivity's start-up requests
     * fail. Several logouts result, but the user must be reset to id 0 and only one LoginActivity
     * may be started.
     */
    @Test
    public void expiredSessionOpensLoginOnce() throws Exception {
        final Events events = new Events();
        EventBus.getDefault().register(events);
        UserModel unknown = new UserModel();
        unknown.setUserId(99999);
        app().setUserInfoModel(unknown);
        // Its start-up requests all answer code 1.
        MainActivity main = launch(MainActivity.class);
        // Waits for at least two logouts, since more than one start-up request fails.
        waitFor(() -> events.logouts >= 2);
        assertEquals(0, app().getUserInfoModel().getUserId());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // A second pop returns null: only one login screen was opened.
        assertNull(nextStarted(main));
    }

    /**
     * Loads user 10001 from JSON, checks that the info screen shows it, then drives the sex sheet,
     * the date picker and the city picker. The cover shows while each picker is open and hides
     * when it closes. Confirming an unchanged value must open no newer dialog, and the backend's
     * final record must carry every change.
     */
    @Test
    public void userInfoPickers() throws Exception {
        // Gson reads the unquoted names and single-quoted strings because fromJson parses
        // leniently; sex 1 is expected to show as 男.
        app().setUserInfoModel(new Gson().fromJson("{userId:10001,nickName:'小明',sex:1,birthday:'1990-01-01',"
                + "phoneNumber:'" + PHONE + "',registerCity:'杭州市'}", UserModel.class));
        final UserInfoActivity a = launch(UserInfoActivity.class);
        final View root = a.getWindow().getDecorView(), cover = a.findViewById(R.id.cover);
        assertTrue(texts(root).containsAll(Arrays.asList("小明", "男", "1990-01-01", PHONE, "杭州市")));
        final TextView sex = a.findViewById(R.id.sex), birthday = a.findViewById(R.id.birday), city = a.findViewById(R.id.city);
        // Sex: cancel, choose 女, choose 女 again.
        click(a.findViewById(R.id.sexItem));
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Cancel closes the sheet and hides the cover without changing the sex.
        click(find(dialogView(), TextView.class, "取消"));
        assertEquals(View.GONE, cover.getVisibility());
        click(a.findViewById(R.id.sexItem));
        click(find(dialogView(), TextView.class, "女"));
        assertEquals(View.GONE, cover.getVisibility());
        waitFor(() -> "女".equals(sex.getText().toString()));
        click(a.findViewById(R.id.sexItem));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(find(dialogView(), TextView.class, "女"));
        // Picking the current 女 again must not open any dialog newer than the sheet itself.
        assertSame(sheet, ShadowDialog.getLatestDialog());
        // Birthday through the time picker; the same day again sends nothing.
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(R.id.birdayItem));
            assertEquals(View.VISIBLE, cover.getVisibility());
            Dialog picker = ShadowDialog.getLatestDialog();
            // DatePicker months start at 0, so month 4 is May and the expected text is 1990-05-20.
            find(dialogView(), DatePicker.class, null).updateDate(1990, 4, 20);
            // Pass 0 cancels, pass 1 confirms the new date, and pass 2 confirms the same date
            // again.
            click(find(dialogView(), Button.class, i == 0 ? "取消" : "确定"));
            assertEquals(View.GONE, cover.getVisibility());
            if (i == 1) waitFor(() -> "1990-05-20".equals(birthday.getText().toString()));
            if (i == 2) assertSame(picker, ShadowDialog.getLatestDialog());
        }
        // City through the options picker over assets/province.json.
        Field loaded = UserInfoActivity.class.getDeclaredField("isLoaded");
        // The private isLoaded flag is polled by reflection until it is true, and only then is the
        // city picker opened.
        loaded.setAccessible(true);
        waitFor(() -> loaded.getBoolean(a));
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(R.id.cityItem));
            assertEquals(View.VISIBLE, cover.getVisibility());
            Dialog picker = ShadowDialog.getLatestDialog();
            NumberPicker province = find(dialogView(), NumberPicker.class, null);
            ((NumberPicker) ((ViewGroup) province.getParent()).getChildAt(1)).setValue(1);
            click(find(dialogView(), Button.class, i == 0 ? "取消" : "确定"));
            assertEquals(View.GONE, cover.getVisibility());
            if (i == 1) waitFor(() -> "深圳市".equals(city.getText().toString()));
            if (i == 2) assertSame(picker, ShadowDialog.getLatestDialog());
        }
        // stored reads the user record straight from the backend, so these checks see what was
        // sent, not the app's cache; 女 is expected there as sex 2.
        String stored = stored(10001);
        for (String s : new String[]{"\"sex\":2", "\"birthday\":\"1990-05-20\"", "\"registerProvince\":\"广东省\"", "\"registerCity\":\"深圳市\"", "\"registerArea\":\"福田区\""}) {
            assertTrue(stored, stored.contains(s));
        }
        assertEquals("深圳市", app().getUserInfoModel().getRegisterCityText());
        // Another area of the same city is sent as well.
        click(a.findViewById(R.id.cityItem));
        NumberPicker province = find(dialogView(), NumberPicker.class, null);
        ((NumberPicker) ((ViewGroup) province.getParent()).getChildAt(2)).setValue(1);
        click(find(dialogView(), Button.class, "确定"));
        // No label changes here to wait for, so settle waits for every request to be answered
        // instead.
        settle();
        assertTrue(stored(10001).contains("\"registerArea\":\"南山区\""));
        click(a.findViewById(R.id.mobileItem));
        waitForToast("暂无开放");
        // The toast is reset between the two rows so the second wait cannot be satisfied by the
        // first toast.
        ShadowToast.reset();
        click(a.findViewById(R.id.vipItem));
        waitForToast("暂无开放");
    }

    /**
     * Main, on page 3, and the info screen are stopped behind the nickname editor, then restarted.
     * The info screen must show the saved nickname at once; the main page only needs to show it on
     * screen eventually.
     */
    @Test
    public void editNickname() throws Exception {
        loginSeedUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        main.get().setCurrentItem(3);
        // Pausing and stopping mirror the screen being covered, so the later restart runs the
        // return-to-foreground path.
        main.pause().stop();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, new Intent(app(), UserInfoActivity.class)).setup();
        click(info.get().findViewById(R.id.nicknameItem));
        final EditNicknameActivity e = Robolectric.buildActivity(EditNicknameActivity.class, nextStarted(info.get())).setup().get();
        info.pause().stop();
        EditText nick = e.findViewById(R.id.nickname);
        assertEquals("小明", nick.getText().toString());
        nick.setText("");
        click(e.findViewById(R.id.save));
        // An empty nickname is refused with a toast.
        waitForToast("请输入昵称");
        nick.setText("大明");
        click(e.findViewById(R.id.save));
        waitFor(() -> e.isFinishing());
        assertTrue(stored(10001).contains("\"nickName\":\"大明\""));
        assertEquals("大明", app().getUserInfoModel().getNickName());
        info.restart().start().resume();
        assertEquals("大明", ((TextView) info.get().findViewById(R.id.nickname)).getText().toString());
        final View mainRoot = main.restart().start().resume().get().getWindow().getDecorView();
        // With onScreen true, texts ignores views outside the window, so the name must appear on
        // the visible page.
        waitFor(() -> texts(mainRoot, true).contains("大明"));
    }

    /** Logs in through the login screen; it finishes on success and toasts otherwise. */
    private LoginActivity login(String phone, String pwd) throws Exception {
        // A fresh login screen for each call; the toast is reset so the wait ends on this
        // attempt's toast, not an earlier one.
        final LoginActivity a = launch(LoginActivity.class);
        ((EditText) a.findViewById(R.id.mobile)).setText(phone);
        ((EditText) a.findViewById(R.id.password)).setText(pwd);
        ShadowToast.reset();
        click(a.findViewById(R.id.login));
        // Callers tell success from failure by calling isFinishing on the returned screen.
        waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    private String stored(int userId) throws Exception {
        // Posts the userId, sent as a JSON string, to the user info endpoint and returns the raw
        // response body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"userId\":\"" + userId + "\"}");
        // A separate OkHttpClient executes synchronously on the test thread, so no main-looper
        // idling is needed for the answer.
        return new OkHttpClient().newCall(new Request.Builder().url(backend.url() + Api.USER_INFO).post(body).build())
                .execute().body().string();
    }

    private static void click(View v) {
        // Advances SystemClock 600 ms before each click so consecutive clicks are spaced apart, as
        // the app tracks the last click time in Utils.
        SystemClock.sleep(600);
        shadowOf(getMainLooper()).idle();
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View dialogView() {
        // Throws if no dialog has been shown yet, so call it only after opening one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first view of the class (with the text, if given) under v. */
    private static <T extends View> T find(View v, Class<T> cls, String text) {
        // The text check casts to TextView, so give text only for TextView classes such as Button.
        // The search is depth-first, so the first match in layout order wins.
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing matches; callers that click the result then throw.
        return null;
    }
}
