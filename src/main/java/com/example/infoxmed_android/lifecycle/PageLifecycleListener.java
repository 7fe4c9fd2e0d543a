/*
 * Runs two caller-supplied runnables when a lifecycle owner stops and starts, so a page can pause
 * work when it leaves the screen and resume when it returns. Either runnable may be null and is
 * then skipped.
 */
package com.example.infoxmed_android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PageLifecycleListener implements LifecycleObserver {

    private Runnable onPauseCallback;
    private Runnable onResumeCallback;

    public PageLifecycleListener(Runnable onPause, Runnable onResume) {
        this.onPauseCallback = onPause;
        this.onResumeCallback = onResume;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        if (onPauseCallback != null) onPauseCallback.run();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        if (onResumeCallback != null) onResumeCallback.run();
    }
}
