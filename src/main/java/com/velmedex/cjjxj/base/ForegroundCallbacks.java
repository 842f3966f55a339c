package com.velmedex.cjjxj.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground by counting started activities.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private int mStarted;

    public static ForegroundCallbacks init(Application application) {
        ForegroundCallbacks callbacks = new ForegroundCallbacks();
        application.registerActivityLifecycleCallbacks(callbacks);
        return callbacks;
    }

    public boolean isForeground() {
        return mStarted > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStarted++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStarted--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
