/*
 * Robolectric tests of the news pages inside the home tab, run against the local test backend.
 * They cover item layouts, load-more and its retry, pages that load only when shown, the login
 * gate on opening news, the detail screen's inline image, the reading reward, and the reload on
 * login and clear on logout. The home tab's fragment holds its own pager of class pages, reached
 * through its child fragment manager. Each page's BaseQuickAdapter data size tells how many items
 * have loaded: 17 from page 0's first load and 18 after one load-more.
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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmedex.cjjxj.activity.DetailActivity;
import com.velmedex.cjjxj.activity.LoginActivity;
import com.velmedex.cjjxj.activity.SettingActivity;
import com.velmedex.cjjxj.utils.Utils;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NewsTest extends AppTestBase {

    private Fragment page(MainActivity main, int i) {
        // Returns null until the inner pager has created class page i.
        Fragment tab0 = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":0");
        return tab0.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
    }

    private RecyclerView list(MainActivity main, int i) {
        return (RecyclerView) page(main, i).getView().findViewById(R.id.recyclerzView);
    }

    private int count(MainActivity main, int i) {
        // Counts adapter data, not laid-out rows, so items off screen are included.
        return ((BaseQuickAdapter) list(main, i).getAdapter()).getData().size();
    }

    /** The item view at an adapter position, scrolled into view. */
    private View item(RecyclerView rv, int pos) {
        // Scrolling first gets the row bound; findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        rv.scrollToPosition(pos);
        shadowOf(getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Scrolls to the end of page 0, which loads the short second page. */
    private void loadMore(final MainActivity main, RecyclerView rv) throws Exception {
        // Position 16 is the last of the 17 first-load items; reaching it triggers a load-more,
        // which brings the count to 18.
        rv.scrollToPosition(16);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(main, 0) == 18;
            }
        });
    }

    /**
     * Launches MainActivity and waits until page 0 exists and holds firstCount items.
     */
    private MainActivity home(final int firstCount) throws Exception {
        final MainActivity main = launch(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(main, 0) != null && count(main, 0) == firstCount;
            }
        });
        return main;
    }

    /**
     * Checks the class tabs and the item layouts, then the retry of a failed load-more and the
     * rule that a page loads only once it is shown.
     */
    @Test
    public void homeTabShowsClassesAndPagesTheFirstClass() throws Exception {
        final MainActivity main = home(17);
        assertEquals(Arrays.asList("推荐", "科技", "体育", "财经", "娱乐"), texts(main.findViewById(R.id.tabLayout)));
        RecyclerView rv = list(main, 0);
        // Positions 0 to 3 are a one-image item, a text-only item, a three-image item and a
        // large-image item. The width checks against half the list tell a small side image from a
        // wide one.
        View img1 = item(rv, 0), text = item(rv, 1), mul = item(rv, 2), img2 = item(rv, 3);
        assertEquals("[国产芯片新一代制程量产，功耗降低三成, 科技日报, 2019-06-18]", texts(img1).toString());
        assertEquals("[5G商用牌照正式发放，首批城市名单公布, 通信世界, 2019-06-17]", texts(text).toString());
        assertNull(text.findViewById(R.id.img));
        assertTrue(img1.findViewById(R.id.img).getWidth() < rv.getWidth() / 2);
        assertTrue(img2.findViewById(R.id.img).getWidth() > rv.getWidth() / 2);
        assertEquals(View.VISIBLE, mul.findViewById(R.id.img3).getVisibility());
        View two = item(rv, 7); // 青少年足球训练营开营 has two images
        assertEquals(View.VISIBLE, two.findViewById(R.id.img2).getVisibility());
        assertEquals(View.INVISIBLE, two.findViewById(R.id.img3).getVisibility());

        // A load-more that fails on the network asks for the same page again next time.
        int port = new URL(backend.url()).getPort();
        // Stopping the backend makes the load-more fail. settle waits for the failed call, and the
        // backend restarts on the same port because Api.BaseUrl still points there.
        backend.stop();
        rv.scrollToPosition(16);
        shadowOf(getMainLooper()).idle();
        settle();
        backend.start(port);
        // Scrolling up and then down again triggers load-more once more, and it must ask for the
        // same second page.
        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        loadMore(main, rv);
        // Scrolls to position 17, the one item the second page added, before the texts are read.
        item(rv, 17);
        assertTrue(texts(page(main, 0).getView()).containsAll(Arrays.asList("综艺节目新一季开录", "暂时没有更多了哦")));
        // Page 1 exists beside page 0 but has not loaded.
        assertEquals(0, count(main, 1));

        // Chosen while the home tab is hidden, a page waits for the tab to show.
        main.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, count(main, 2));
        // Showing the home tab again starts page 2's load, which brings four items.
        main.setCurrentItem(0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(main, 2) == 4;
            }
        });
    }

    /**
     * Logged out, tapping an item starts login. Logged in, it opens DetailActivity with the item's
     * id 101, and the content must end up holding one ImageSpan whose drawable is 240 px wide.
     */
    @Test
    public void openingNewsNeedsLoginThenShowsDetailWithImages() throws Exception {
        MainActivity main = home(17);
        item(list(main, 0), 0).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        loginSeedUser();
        // Spaces this click from the previous one in clock time.
        SystemClock.sleep(600);
        item(list(main, 0), 0).performClick();
        Intent intent = nextStarted(main);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("id", 0));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final TextView content = detail.findViewById(R.id.content);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Spanned s = (Spanned) content.getText();
                ImageSpan[] images = s.getSpans(0, s.length(), ImageSpan.class);
                // Passes only when the span exists and its drawable has been sized to 240 px wide.
                return images.length == 1 && images[0].getDrawable().getBounds().width() == 240;
            }
        });
        assertEquals("国产芯片新一代制程量产，功耗降低三成", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertTrue(content.getText().toString().contains("记者从多家厂商了解到，新一代制程芯片已进入量产阶段。"));
    }

    /**
     * Opens a detail screen for id and waits until its title has been filled in.
     */
    private DetailActivity detail(int id) throws Exception {
        final DetailActivity d = Robolectric.buildActivity(DetailActivity.class, new Intent(app(), DetailActivity.class).putExtra("id", id)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) d.findViewById(R.id.title)).length() > 0;
            }
        });
        return d;
    }

    /**
     * Two screens are opened for the same item. The first counts down ten seconds, pays 50 coins
     * once and saves them. The second, opened before the payment, is then refused, and a screen
     * opened afterwards hides the read bar.
     */
    @Test
    public void readingRewardCountsDownThenPaysOnce() throws Exception {
        loginSeedUser();
        DetailActivity d = detail(101);
        DetailActivity other = detail(101);
        TextView readTv = d.findViewById(R.id.readTv);
        assertEquals(View.VISIBLE, d.findViewById(R.id.read).getVisibility());
        assertFalse(readTv.isEnabled());
        assertEquals("阅读10秒后可领取奖励", readTv.getText().toString());
        // idleFor advances the clock four seconds and runs the countdown's ticks: 10 - 4 = 6.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("阅读6秒后可领取奖励", readTv.getText().toString());
        // Seven more seconds, 11 in all, pass the ten-second mark and enable the claim button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(readTv.isEnabled());
        readTv.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("任务完成恭喜获得奖励+50金币", ((TextView) dialog.findViewById(R.id.read_text)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.read).getVisibility());
        // Both the cached user and the copy saved under USER_SAVE_KEY must carry the 50 coins.
        assertEquals(50, app().getUserInfoModel().getGoldCoin());
        assertTrue(((String) Utils.getItem(app(), Utils.USER_SAVE_KEY, "")).contains("\"goldCoin\":50"));
        dialog.findViewById(R.id.read_ok).performClick();
        assertFalse(dialog.isShowing());

        // A screen opened before the reward was paid cannot pay it again.
        SystemClock.sleep(600);
        other.findViewById(R.id.readTv).performClick();
        // The second screen's claim is answered with this toast, and the coin count stays at 50.
        waitForToast("已领取过该文章的阅读奖励");
        assertEquals(50, app().getUserInfoModel().getGoldCoin());
        // Once paid, the item shows no read bar.
        assertEquals(View.GONE, detail(101).findViewById(R.id.read).getVisibility());
    }

    /**
     * After load-more, page 0 holds 18 items and the end text. Logging in reloads it to the first
     * 17 items without the end text. The page must still react to logout after its view is
     * rebuilt, and logout empties the list so 暂无数据 shows.
     */
    @Test
    public void loginReloadsAndLogoutClearsPages() throws Exception {
        final MainActivity main = home(17);
        RecyclerView rv = list(main, 0);
        loadMore(main, rv);
        // Opening an item while logged out starts the login screen used below.
        item(rv, 0).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        SystemClock.sleep(600);
        login.findViewById(R.id.login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(main, 0) == 17;
            }
        });
        assertFalse(texts(page(main, 0).getView()).contains("暂时没有更多了哦"));
        // The page's view goes when the pager moves two pages away; back again, it still hears logout.
        // The pages passed on the way lose their views while still loading, and their answers are dropped.
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Passing false makes each jump happen at once, without a smooth scroll.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        // settle lets the requests of the pages passed on the way finish before page 0 is checked.
        settle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(main, 0).getView() != null && count(main, 0) == 17;
            }
        });

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app(), SettingActivity.class)).setup().get();
        SystemClock.sleep(600);
        settings.findViewById(R.id.logout).performClick();
        // A single idle is enough: the list must be empty right after logout, with no further
        // waiting.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, count(main, 0));
        assertTrue(texts(list(main, 0)).contains("暂无数据"));
    }
}
