// Stand-in for hjq ToastUtils (com.hjq.toast), which no registry here serves: shows its text with
// android.widget.Toast, on the main thread, after init(Application).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Before init(Application), every show call is dropped silently, whereas the library throws; each
 * new toast cancels the one before and always uses the short duration.
 */
public final class ToastUtils {
    private static Application sApplication;
    private static Toast sToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(int id) {
        if (sApplication == null) {
            return;
        }
        show(sApplication.getResources().getText(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(final CharSequence text) {
        if (sApplication == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable showToast = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
                sToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            HANDLER.post(showToast);
        }
    }

    public static void cancel() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                    sToast = null;
                }
            }
        });
    }
}
