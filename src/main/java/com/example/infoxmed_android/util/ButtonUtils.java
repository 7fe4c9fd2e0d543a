/*
 * Suppresses repeat taps. isFastDoubleClick keeps the last accepted tap's time and button id in
 * static state shared by all callers, and reports a repeat only for that same id within DIFF.
 */
package com.example.infoxmed_android.util;

/**
 * 按钮防连点：同一个按钮 1 秒内再次点击时 isFastDoubleClick 返回 true
 */
public class ButtonUtils {

    private static final long DIFF = 1000L;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    private ButtonUtils() {
    }

    public static synchronized boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected tap returns before the fields update, so the window counts from the last
        // accepted tap. For example, taps at t, t+900 and t+1800 ms accept t and t+1800. A
        // different id is always accepted and takes over the slot.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
