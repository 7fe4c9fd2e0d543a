// Stand-in for SoftKeyboardGlobal (com.github.boybeak.skbglobal), which no registry here serves:
// install() watches every activity's window for the soft keyboard (the visible part of the window
// shrinking by more than a quarter) and keeps its current height.
package com.github.boybeak.skbglobal;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public final class SoftKeyboardGlobal {
    public static final SoftKeyboardGlobal INSTANCE = new SoftKeyboardGlobal();
    private static final String TAG = "SoftKeyboardGlobal";
    private boolean installed;
    private boolean debug;
    private int keyboardHeight;

    private SoftKeyboardGlobal() {
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void install(Application application, boolean debug) {
        if (installed) {
            return;
        }
        installed = true;
        this.debug = debug;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                final View decor = activity.getWindow().getDecorView();
                decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect visible = new Rect();
                        decor.getWindowVisibleDisplayFrame(visible);
                        int hidden = decor.getRootView().getHeight() - visible.bottom;
                        int height = hidden > decor.getRootView().getHeight() / 4 ? hidden : 0;
                        if (height != keyboardHeight) {
                            keyboardHeight = height;
                            if (SoftKeyboardGlobal.this.debug) {
                                Log.d(TAG, "keyboard height " + height);
                            }
                        }
                    }
                });
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
