/*
 * Gives the app's activities a shared lifecycle: onCreate sets the subclass layout, applies an
 * immersive status bar, optionally registers with EventBus and binds ButterKnife views, then calls
 * initView and initData in that order. It also offers toasts and a single loading dialog run on
 * the UI thread, and it passes activity results to each attached fragment and its children.
 * onDestroy closes the dialog and releases the EventBus registration, the status bar and the
 * bindings. Private helpers set a translucent status bar or dark status bar icons through MIUI or
 * Flyme reflection or the Android 6.0 flag, and detect those systems from build.prop.
 */
package com.velmedex.cjjxj.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.velmedex.cjjxj.CjjxjApplication;
import com.velmedex.cjjxj.R;
import com.velmedex.cjjxj.activity.LoginActivity;
import com.velmedex.cjjxj.event.LoginFinishEvent;
import com.velmedex.cjjxj.event.LogoutEvent;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    private final static String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private final static String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private final static String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    /**
     * Holds the runtime subclass's simple name, not BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    public Unbinder unbinder;
    protected Map<String, String> reqParams = new HashMap<>();

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    protected Handler sHandler = new Handler(Looper.getMainLooper());

    //界面状态栏ESC
    protected ImmersionBar mImmersionBar;

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置视图
        setContentView(getLayoutId());
        mActivity = this;
        if (isImmersionBarEnabled()) {
            initImmersionBar(); // tip: 状态栏和导航栏要设置什么颜色 在这个方法里面设置
        }

        // Registration depends on isListerLoginCB, and onDestroy unregisters under the same check,
        // so an override must return the same value throughout the activity's life.
        if (isListerLoginCB()) {
            EventBus.getDefault().register(this);
        }

        //绑定到butterknife
        unbinder = ButterKnife.bind(this);
        // Runs after ButterKnife binding, so initView and initData can already use the bound view
        // fields.
        initView();
        initData();
    }

    /**
     * 布局layout
     *
     * @return
     */
    protected abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Does nothing unless the input manager is active and a focused view with a window token
     * exists.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Status bar settings take effect only at init(), after the builder calls; onDestroy
        // releases the bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).flymeOSStatusBarFontColor(R.color.black)
                .navigationBarColor(R.color.homeTabNavBgColor)
                .statusBarColor(R.color.white);
        mImmersionBar.init();
    }

    public void setStatusBarModel(boolean isDarkModel) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Unchecked cast: the caller's target type decides V, so a mismatched view type fails with
     * ClassCastException at the caller's assignment.
     */
    protected <V> V findView(int id) {
        return (V) findViewById(id);
    }

    public CjjxjApplication getApp() {
        // Requires the application object to be a CjjxjApplication; any other type makes this cast
        // throw.
        return (CjjxjApplication) getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void toast(String text) {
        // Posting through sHandler lets a caller on a background thread show a toast safely on the
        // UI thread.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Created lazily by the first showLoading and reused after that, so one activity has at most
     * one loading dialog.
     */
    private LoadingDialog dialog;

    public LoadingDialog getDialog() {
        return dialog;
    }

    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    public void showLoading(final String msg, final boolean cancelAble) {
        // A finishing activity gets no dialog, which avoids showing one on a closing window.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = new LoadingDialog(mActivity);

                }
                // With cancelAble false the dialog intercepts the back key; text and back handling
                // are reset on each call, even if the dialog is already showing.
                dialog.setInterceptBack(!cancelAble);
                dialog.setLoadingText(msg);
                dialog.show();
            }
        });
    }

    public void dismissLoading() {
        // Nothing to close when showLoading has never created the dialog.
        if (dialog == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //登录成功回调
    protected boolean isListerLoginCB() {
        return false;
    }

    /**
     * Delivered on the main thread; the check repeats the registration condition, so subclasses
     * that opted out never reach loginFinishCb.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginCb(LoginFinishEvent event) {
        if (!isListerLoginCB()) {
            return;
        }
        loginFinishCb();
    }

    protected void loginFinishCb() {

    }

    //登出成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutCb(LogoutEvent event) {
        // Same guard as loginCb, forwarding the event itself to logoutFinishCb.
        if (!isListerLoginCB()) {
            return;
        }
        logoutFinishCb(event);
    }

    protected void logoutFinishCb(LogoutEvent event) {

    }

    @Override
    protected void onDestroy() {
        //取消 loading一下
        dismissLoading();

        if (isListerLoginCB()) {
            EventBus.getDefault().unregister(this);
        }

        // Each release is null-checked because the bar exists only when immersion is enabled and
        // the binder only after onCreate got that far.
        if (mImmersionBar != null)
            mImmersionBar.destroy();

        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed on by hand here, so each fragment in this activity and every nested
        // child receives them.
        FragmentManager fm = getSupportFragmentManager();
        // 获取该activity中所有的fragment，ntList保存这些Fragment
        List<Fragment> ntList = fm.getFragments();
        // 遍历在改Activity中的所有Fragment
        for (int i = 0; i < ntList.size(); i++) {
            Fragment fragment = ntList.get(i);
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 递归调用，对所有子Fragement生效
     *
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void handleResult(Fragment fragment, int requestCode,
                              int resultCode, Intent data) {
        // Depth first, each parent before its children; for fragment A holding child B, the result
        // reaches A and then B.
        fragment.onActivityResult(requestCode, resultCode, data);// 调用每个Fragment的onActivityResult
        List<Fragment> childFragment = fragment.getChildFragmentManager()
                .getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * On Lollipop and later, content is laid out under a transparent status bar; on KitKat the
     * translucent status flag is set, and the bar is tinted transparent except in SplashActivity
     * and GuideActivity, matched by simple class name.
     */
    private void setTransBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE;    //让应用主题内容占用系统状态栏的空间,注意:下面两个参数必须一起使用 stable 牢固的
            decorView.setSystemUiVisibility(option);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getColor(R.color.transparent));   //设置状态栏颜色,设置透明，实现沉浸式状态栏
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));   //设置状态栏颜色,设置透明，实现沉浸式状态栏
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            //透明状态栏
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (!"SplashActivity".equals(this.getClass().getSimpleName()) && !"GuideActivity".equals(this.getClass().getSimpleName())) {
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(false);
                tintManager.setStatusBarTintResource(R.color.transparent);
            }
        }
    }

    /**
     * Stays 0 until StatusBarLightMode succeeds, and with 0 StatusBarDarkMode changes nothing.
     */
    private int result;

    /**
     * 状态栏亮色模式，设置状态栏黑色文字、图标，
     * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
     * 结果记录在 result 中：1:MIUI 2:Flyme 3:android6.0
     */
    private void StatusBarLightMode() {
        // MIUI is tried first, then Flyme, then the Android 6.0 flag; a vendor helper returns
        // false when its reflection fails, which moves on to the next option.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (MIUISetStatusBarMode(true)) {
                result = 1;
            } else if (FlymeSetStatusBarMode(true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;
            }
        }
    }

    /**
     * 清除状态栏黑色文字图标
     */
    private void StatusBarDarkMode() {
        if (result == 1) {
            MIUISetStatusBarMode(false);
        } else if (result == 2) {
            FlymeSetStatusBarMode(false);
        } else if (result == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Flips the dark-icon bit in the vendor flags field of the window attributes by reflection, so
     * with bit b a value v becomes v | b for dark mode and v & ~b otherwise. Missing fields return
     * false; on success the Android 6.0 flag is also applied and any failure there is ignored.
     */
    private boolean FlymeSetStatusBarMode(boolean darkmode) {
        boolean result = true;
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            return false;
        }

        try {
            setStatusBarModel4M(darkmode);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads the dark-mode flag from the vendor LayoutParams class, then calls the window's
     * setExtraFlags(value, mask): the flag as both value and mask sets it, while 0 with the flag
     * as mask clears it. Any reflection failure returns false.
     */
    private boolean MIUISetStatusBarMode(boolean darkmode) {
        boolean result = true;

        try {
            Class<? extends Window> clazz = getWindow().getClass();
            @SuppressLint("PrivateApi")
            Class layoutParams =
                    Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkmode) {
                //状态栏透明且黑色字体
                extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(getWindow(), 0, darkModeFlag);
            }
        } catch (Exception e) {
            return false;
        }

        try {
            setStatusBarModel4M(darkmode);
        } catch (Exception e) {
        }
        return result;
    }

    //适配Android 6.0
    private void setStatusBarModel4M(boolean darkmode) {
        // Below Android 6.0 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkmode) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    public static boolean isFlyme() {
        try {
            // Invoke Build.hasSmartBar()
            final Method method = Build.class.getMethod("hasSmartBar");
            // getMethod either returns a method or throws, so this is true exactly when Build
            // declares a public hasSmartBar.
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    public static boolean isEMUI() {
        return isPropertiesExist(KEY_EMUI_VERSION_CODE);
    }

    public static boolean isMIUI() {
        return isPropertiesExist(KEY_MIUI_VERSION_CODE, KEY_MIUI_VERSION_NAME, KEY_MIUI_INTERNAL_STORAGE);
    }

    /**
     * True as soon as any given name exists in build.prop; no names, or a file that cannot be
     * read, gives false.
     */
    private static boolean isPropertiesExist(String... propertyNames) {
        if (propertyNames == null || propertyNames.length == 0) {
            return false;
        }
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            for (String name : propertyNames) {
                if (prop.getProperty(name) != null) {
                    return true;
                }
            }
        } catch (final IOException e) {
            return false;
        }
        return false;
    }

    /**
     * Wraps build.prop loaded into a Properties object; each newInstance call reads the file
     * again.
     */
    private static final class BuildProperties {

        private final Properties properties;

        private BuildProperties() throws IOException {
            properties = new Properties();
            // try-with-resources closes the stream even if load throws, and the IOException passes
            // to the caller.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                properties.load(in);
            }
        }

        public boolean containsKey(final Object key) {
            return properties.containsKey(key);
        }

        public boolean containsValue(final Object value) {
            return properties.containsValue(value);
        }

        public Set<Map.Entry<Object, Object>> entrySet() {
            return properties.entrySet();
        }

        public String getProperty(final String name) {
            return properties.getProperty(name);
        }

        public String getProperty(final String name, final String defaultValue) {
            return properties.getProperty(name, defaultValue);
        }

        public boolean isEmpty() {
            return properties.isEmpty();
        }

        public Enumeration<Object> keys() {
            return properties.keys();
        }

        public Set<Object> keySet() {
            return properties.keySet();
        }

        public int size() {
            return properties.size();
        }

        public Collection<Object> values() {
            return properties.values();
        }

        public static BuildProperties newInstance() throws IOException {
            return new BuildProperties();
        }
    }
}
