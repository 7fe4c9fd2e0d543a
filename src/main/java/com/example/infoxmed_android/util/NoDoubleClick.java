package com.example.infoxmed_android.util;

/**
 * 防重复点击：check 返回 true 表示距上次点击不足间隔，这次点击应丢弃。
 */
public class NoDoubleClick {

    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    private NoDoubleClick() {
    }

    public static boolean check() {
        return check(DEFAULT_INTERVAL);
    }

    public static synchronized boolean check(long interval) {
        // The uptime clock: it does not jump when the wall clock is set.
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
