package com.velmedex.cjjxj;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/**
 * Each test talks to a fresh backend stand-in on 127.0.0.1, with Api.BaseUrl pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(new File("stubs/server/seed.json"));
        backend.start();
        Api.BaseUrl = backend.url();
        // Robolectric restarts its clock for each test while the last click time stays.
        Field last = Utils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.set(null, -1000L);
    }

    @After
    public void stopBackend() throws Exception {
        // Lets ButterKnife re-enable clicks before Robolectric drops the looper's queue.
        shadowOf(getMainLooper()).idle();
        backend.stop();
        // The default bus outlives the test's activities; start the next test with a new one.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    protected CjjxjApplication app() {
        return (CjjxjApplication) RuntimeEnvironment.getApplication();
    }

    /** Stores the seed user 13800000001 as the logged-in user. */
    protected UserModel loginSeedUser() {
        UserModel user = new UserModel();
        user.setUserId(10001);
        user.setNickName("小明");
        app().setUserInfoModel(user);
        return user;
    }

    /** Runs the main looper until cond holds: answers come back from okhttp's threads. */
    protected void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(getMainLooper()).idle();
            if (cond.call()) return;
            Thread.sleep(10);
        }
        assertTrue("timed out", cond.call());
    }

    /** Waits until every request sent so far has been answered and delivered. */
    protected void settle() throws Exception {
        final Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return d.queuedCallsCount() + d.runningCallsCount() == 0;
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(app(), cls)).setup().get();
    }

    /** The next activity that the given one started. */
    protected Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static List<String> texts(View v) {
        return texts(v, false);
    }

    /** The texts of the visible TextViews; onScreen leaves out those outside the window. */
    static List<String> texts(View v, boolean onScreen) {
        List<String> out = new ArrayList<>();
        collect(v, onScreen, out);
        return out;
    }

    private static void collect(View v, boolean onScreen, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || onScreen && !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), onScreen, out);
            }
        }
    }
}
