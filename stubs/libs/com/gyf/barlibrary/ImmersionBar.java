// Stand-in for ImmersionBar (com.gyf.barlibrary): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity activity;
    private boolean fitsSystemWindows;
    private boolean darkFont;
    private float darkFontAlpha;
    private int statusBarColorRes;
    private int navigationBarColorRes;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** alpha darkens the status bar instead where a dark font is not possible (before API 23). */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkFontAlpha = alpha;
        return this;
    }

    /** Only Flyme reads a font colour; stock Android uses the dark-font flag. */
    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // Below API 21 this stub leaves both bar colours alone, whereas the library tints API 19
        // and 20 through a translucent status bar and a coloured view of its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (statusBarColorRes != 0) {
                int color = ContextCompat.getColor(activity, statusBarColorRes);
                if (darkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    color = ColorUtils.blendARGB(color, Color.BLACK, darkFontAlpha);
                }
                window.setStatusBarColor(color);
            }
            if (navigationBarColorRes != 0) {
                window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fitsSystemWindows);
            child.requestApplyInsets();
        }
    }

    public void destroy() {
        activity = null;
    }
}
