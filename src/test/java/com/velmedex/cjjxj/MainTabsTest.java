package com.velmedex.cjjxj;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.velmedex.cjjxj.activity.LoginActivity;
import com.velmedex.cjjxj.event.LoginFinishEvent;
import com.velmedex.cjjxj.vendors.BottomNavigationViewEx;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends AppTestBase {

    /** Waits until every request sent so far has been answered and delivered. */
    private void settle() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
                return d.queuedCallsCount() + d.runningCallsCount() == 0;
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    private static View page(MainActivity main, int i) {
        ViewPager vp = main.findViewById(R.id.main_viewpager);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + i);
        return f.getView();
    }

    private static void select(MainActivity main, int i) {
        main.setCurrentItem(i);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startShowsFourTabsAndChecksForUpdate() throws Exception {
        MainActivity main = launch(MainActivity.class);
        settle();
        ViewPager vp = main.findViewById(R.id.main_viewpager);
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals(4, ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).getMenu().size());
        assertNull(ShadowDialog.getLatestDialog());

        backend.apk.addProperty("apkVersions", "1.1.0");
        loginSeedUser();
        launch(MainActivity.class);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("最新版本：1.1.0"));
        // The stored user was refreshed from getUserInformation.
        assertEquals("YQ10001", app().getUserInfoModel().getInvitationCode());
        assertEquals("13800000001", app().getUserInfoModel().getPhoneNumber());
    }

    @Test
    public void bottomNavigationSwitchesPagesAndGuardsTab3() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ViewPager vp = main.findViewById(R.id.main_viewpager);
        for (int i : new int[]{1, 2, 0}) {
            select(main, i);
            assertEquals(i, vp.getCurrentItem());
        }
        select(main, 3);
        assertEquals(0, vp.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        loginSeedUser();
        EventBus.getDefault().post(new LoginFinishEvent());
        shadowOf(getMainLooper()).idle();
        assertEquals(3, vp.getCurrentItem());

        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
