/*
 * Robolectric tests of MainActivity's four bottom tabs against the local test backend. They cover
 * the update check and user refresh on start, tab switching with the login guard on tab 3, the
 * discover grid, the sign-in rows and the me page's entries. Helpers reach pager pages by the tag
 * format FragmentPagerAdapter uses, judge Glide loading by the Request kept in an ImageView's tag,
 * and read the newest dialog's texts. Most tests call settle before checking, so every request
 * sent on start has been answered.
 */
package com.velmedex.cjjxj;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.velmedex.cjjxj.activity.LoginActivity;
import com.velmedex.cjjxj.activity.MyBillActivity;
import com.velmedex.cjjxj.activity.SettingActivity;
import com.velmedex.cjjxj.activity.ShareActivity;
import com.velmedex.cjjxj.activity.UserAgreementActivity;
import com.velmedex.cjjxj.activity.UserInfoActivity;
import com.velmedex.cjjxj.activity.UserYinsiActivity;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.vendors.UpdateDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends AppTestBase {

    /** Taps bottom tab i and returns the root view of pager page i. */
    private static View tab(MainActivity main, int i) {
        // The navigation view's first child holds one child per menu item, so child i is tab i's
        // button.
        ViewGroup menu = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(0);
        menu.getChildAt(i).performClick();
        shadowOf(getMainLooper()).idle();
        // Pages are found by the android:switcher:<pager id>:<position> tag; a page that has not
        // been created yet makes getView throw on null.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + i).getView();
    }

    /** Glide's request on this view has finished with a picture. */
    private static boolean loaded(ImageView v) {
        // Glide keeps its current Request in the view's tag. isComplete is true only for a
        // finished successful load, so a failed load keeps this false.
        return v.getTag() instanceof Request && ((Request) v.getTag()).isComplete();
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * With no user and an unchanged apk version there is no dialog. Once the backend advertises
     * 1.1.0 and a user is logged in, start shows the update dialog and refreshes the cached user,
     * and opening the apk closes the optional dialog. A forced update then survives both back and
     * the update button.
     */
    @Test
    public void startChecksForUpdateAndRefreshesUser() throws Exception {
        MainActivity main = launch(MainActivity.class);
        settle();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount());
        assertTrue(texts(main.findViewById(R.id.navigation)).containsAll(Arrays.asList("首页", "签到", "发现", "我的")));
        assertNull(ShadowDialog.getLatestDialog());

        backend.apk.addProperty("apkVersions", "1.1.0");
        // The seed user is stored with only its id and nickname, so the invitation code and phone
        // checked below must come from the refresh request.
        loginSeedUser();
        main = launch(MainActivity.class);
        settle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog && update.isShowing());
        assertTrue(dialogTexts().containsAll(Arrays.asList("最新版本：1.1.0", "以后再说")));
        update.findViewById(R.id.update_now).performClick();
        Intent view = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(backend.url() + "/apk/app-1.0.0.apk", view.getDataString());
        assertFalse(update.isShowing());
        assertEquals("YQ10001", app().getUserInfoModel().getInvitationCode());
        assertEquals("13800000001", app().getUserInfoModel().getPhoneNumberText());

        // A forced update cannot be put off.
        backend.apk.addProperty("forcedUpdating", 1);
        launch(MainActivity.class);
        settle();
        update = ShadowDialog.getLatestDialog();
        assertFalse(dialogTexts().contains("以后再说"));
        // Back on a non-cancelable dialog leaves it showing, and in forced mode the update button
        // does not dismiss it either.
        update.onBackPressed();
        update.findViewById(R.id.update_now).performClick();
        assertTrue(update.isShowing());
    }

    /**
     * Tabs 0 to 2 switch freely. Tapping tab 3 while logged out leaves the pager on page 0 and
     * starts login, and a successful login then moves the pager to page 3. A first back press only
     * toasts.
     */
    @Test
    public void bottomNavigationSwitchesPagesAndGuardsTab3() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ViewPager vp = main.findViewById(R.id.main_viewpager);
        for (int i : new int[]{1, 2, 0}) {
            tab(main, i);
            assertEquals(i, vp.getCurrentItem());
        }
        tab(main, 3);
        assertEquals(0, vp.getCurrentItem());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get();
        ((TextView) login.findViewById(R.id.mobile)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // The move to page 3 follows the asynchronous login answer, so the test waits for it.
        waitFor(() -> vp.getCurrentItem() == 3);

        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first back press only warns; it does not finish the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void discoverTabShowsHeaderAndGrid() throws Exception {
        // The discover page's list has five adapter items: a header with an image at position 0,
        // followed by cells with images and titles.
        View page = tab(launch(MainActivity.class), 2);
        settle();
        RecyclerView rv = page.findViewById(R.id.recyclerzView);
        ImageView head = rv.getChildAt(0).findViewById(R.id.image), first = rv.getChildAt(1).findViewById(R.id.img);
        // Images load off the main thread, so both the header's and the first cell's images are
        // polled until Glide reports completion.
        waitFor(() -> loaded(head) && loaded(first));
        assertEquals(5, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).containsAll(Arrays.asList("每日答题", "天气预报", "小游戏", "阅读排行")));
    }

    private static View row(View page, int position, int id) {
        // The row must already be bound, or findViewHolderForAdapterPosition returns null and this
        // throws.
        return ((RecyclerView) page.findViewById(R.id.recyclerzView)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Logged out, tapping sign-in starts login. Logged in, signing row 1 and skipping row 2
     * changes their labels, deactivates row 1 and leaves row 3 active. A fresh main screen must
     * read both choices back from the backend.
     */
    @Test
    public void signInTabSignsAndSkips() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View page = tab(main, 1);
        settle();
        assertTrue(texts(page).containsAll(Arrays.asList("早读 07:30", "晚自习 19:00")));
        row(page, 1, R.id.signIn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        loginSeedUser();
        page = tab(launch(MainActivity.class), 1);
        settle();
        row(page, 1, R.id.signIn).performClick();
        settle();
        // Spaces the two clicks apart in clock time, as click does in the other tests.
        SystemClock.sleep(600);
        row(page, 2, R.id.signIn_no).performClick();
        settle();
        assertEquals("已签到", ((TextView) row(page, 1, R.id.signIn)).getText().toString());
        assertEquals("逃课", ((TextView) row(page, 1, R.id.signIn_no)).getText().toString());
        assertEquals("已逃课", ((TextView) row(page, 2, R.id.signIn_no)).getText().toString());
        // Once signed, row 1's sign button is deactivated and its skip button has no click
        // listener.
        assertFalse(row(page, 1, R.id.signIn).isActivated() || row(page, 1, R.id.signIn_no).hasOnClickListeners());
        assertTrue(row(page, 3, R.id.signIn).isActivated());
        // The backend kept both choices.
        page = tab(launch(MainActivity.class), 1);
        settle();
        assertTrue(texts(page).containsAll(Arrays.asList("已签到", "已逃课")));
    }

    /**
     * The stored nickname 旧名 must be replaced by the backend's 小明 after start. A later in-place
     * change to the cached user must show when tab 3 is shown again, and each entry must open its
     * screen or toast.
     */
    @Test
    public void meTabShowsUserAndOpensEntries() throws Exception {
        UserModel user = loginSeedUser();
        user.setNickName("旧名");
        app().setUserInfoModel(user);
        MainActivity main = launch(MainActivity.class);
        settle();
        View me = tab(main, 3);
        assertEquals("ID：10001", ((TextView) me.findViewById(R.id.uid)).getText().toString());
        assertEquals("小明", ((TextView) me.findViewById(R.id.nick)).getText().toString());
        waitFor(() -> loaded(me.findViewById(R.id.head)));
        // Switching away and back re-reads the cached user, which this line changed in place.
        app().getUserInfoModel().setNickName("新名");
        tab(main, 0);
        tab(main, 3);
        assertEquals("新名", ((TextView) me.findViewById(R.id.nick)).getText().toString());

        // Parallel arrays: a null screen means the entry only toasts 暂未开放 and starts nothing.
        int[] ids = {R.id.info, R.id.share, R.id.qr, R.id.yinsi, R.id.xieyi, R.id.pay, R.id.setting, R.id.card, R.id.time};
        Class<?>[] screens = {UserInfoActivity.class, ShareActivity.class, ShareActivity.class, UserYinsiActivity.class,
                UserAgreementActivity.class, MyBillActivity.class, SettingActivity.class, null, null};
        for (int i = 0; i < ids.length; i++) {
            // Resetting the toast keeps a toast from the previous entry from passing this check.
            ShadowToast.reset();
            SystemClock.sleep(600);
            me.findViewById(ids[i]).performClick();
            shadowOf(getMainLooper()).idle();
            Intent next = nextStarted(main);
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            } else {
                assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
                assertNull(next);
            }
        }
    }
}
