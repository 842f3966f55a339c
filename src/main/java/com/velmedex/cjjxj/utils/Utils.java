/*
 * Groups static helpers whose only shared state is the last-click time. They cover string values
 * kept in one private SharedPreferences file, dp-to-pixel conversion, a debounce check for taps
 * and the installed version name.
 */
package com.velmedex.cjjxj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.velmedex.cjjxj.CjjxjApplication;

/**
 * Small helpers: values kept in one SharedPreferences file, dp conversion, click debouncing and the
 * app's version name.
 */
public class Utils {
    /**
     * Key under which the saved user string is stored and read through setItem and getItem.
     */
    public static final String USER_SAVE_KEY = "user_info";
    private static final String SP_NAME = "cjjxj_data";
    private static final long FAST_CLICK_MILLIS = 500;

    /**
     * Starts 500 ms in the past, so the first call always gives now + 500 ≥ 500 and is never
     * reported as fast, even just after boot.
     */
    private static long sLastClickTime = -FAST_CLICK_MILLIS;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getItem(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void setItem(Context context, String key, String value) {
        // apply() writes to disk in the background, but a getItem right after it already sees the
        // new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void removeItem(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static int dip2px(float dp) {
        float density = CjjxjApplication.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * True when called again within 500 ms of the previous call.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < FAST_CLICK_MILLIS;
        // The time is updated on fast calls too, so taps repeated every 400 ms keep being reported
        // as fast.
        sLastClickTime = now;
        return fast;
    }

    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package cannot be found.
            return "";
        }
    }
}
