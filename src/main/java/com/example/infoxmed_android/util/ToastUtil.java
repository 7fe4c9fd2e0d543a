/*
 * Routes every toast through one private show method that drops a null context or an empty
 * message, picks the application context, and posts to the main looper when called from another
 * thread. Each public method uses the short duration.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示工具：showImageToas 是操作成功的提示，showTextErrorToast 是错误提示。
 * Safe to call from any thread; the toast is shown on the main thread. Empty messages are dropped.
 */
public class ToastUtil {

    /**
     * The handler is bound to the main looper when the class loads, so posted toasts run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showImageToas(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showImageToas2(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showTextErrorToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showTextErrorToast(Context context, Context activity, String msg) {
        // activity is preferred when it is given, but show switches to the application context
        // anyway.
        show(activity != null ? activity : context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        // The application context keeps the toast from holding on to an activity; the given
        // context is used only when getApplicationContext returns null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast is shown at once; otherwise it is posted to the main
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, msg, duration).show());
        }
    }
}
