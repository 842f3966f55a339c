/*
 * Starts a local backend from the seed file, points the app's API at it and launches MainActivity
 * under Robolectric with a launcher intent. It then waits until the news list has filled, prints
 * every text on screen and draws the window into target/start.png. The backend is started and
 * Api.BaseUrl is set before the activity is built, because the activity's start-up requests go out
 * during setup(). newsShown walks the view tree to decide when the list is up.
 */
package com.velmedex.cjjxj;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velmedex.cjjxj.base.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.Backend;

/**
 * README's start command (not one of the tests): brings up the backend stand-in, launches
 * MainActivity as a launcher would, prints the texts on screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Backend backend = new Backend(new File("stubs/server/seed.json"));
        backend.start();
        Api.BaseUrl = backend.url();
        // makeMainActivity builds an ACTION_MAIN intent in the launcher category, so the activity
        // gets the same intent as a tap on its launcher icon.
        Intent launcher = Intent.makeMainActivity(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        View root = main.getWindow().getDecorView();
        // Start-up requests answer on okhttp's threads; images follow the news list.
        for (int i = 0; i < 300 && !newsShown(root); i++) {
            // idle() runs what the network threads posted to the main looper, and the sleep gives
            // those threads real time to answer. There are at most 300 rounds of 20 ms (about 6
            // s); after that the run goes on even if the list never appeared.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // About one more second of rounds, so the image loads that follow the list can land before
        // the screenshot is taken.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (String text : AppTestBase.texts(root, true)) {
            System.out.println(text);
        }
        // The bitmap takes the size of the laid-out decor view, and NATIVE graphics mode makes
        // draw() put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out.getAbsolutePath());
        // This is reached only when nothing above has thrown.
        backend.stop();
    }

    /**
     * A depth-first search that stops at the first visible RecyclerView holding more than one
     * child.
     */
    private static boolean newsShown(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 1) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (newsShown(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
