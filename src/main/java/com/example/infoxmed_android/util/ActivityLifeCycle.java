package com.example.infoxmed_android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Activity 生命周期管理：统计应用在前台的时长
 * While at least one activity is started the app counts as in use. When the last one stops, the
 * seconds since the app came to the foreground are added to SharedPreferencesUtils "time" and
 * DotUtile.UsedTime() uploads them (it does so only when logged in and over 10 s, then resets).
 */
public class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

    private int startedCount;
    private long foregroundSince;

    public ActivityLifeCycle() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount == 0) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0 && foregroundSince > 0) {
            long seconds = (SystemClock.elapsedRealtime() - foregroundSince) / 1000;
            foregroundSince = 0;
            if (seconds > 0) {
                SharedPreferencesUtils.putLong("time", SharedPreferencesUtils.getLong("time", 0) + seconds);
            }
            DotUtile.UsedTime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
