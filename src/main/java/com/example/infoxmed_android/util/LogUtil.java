/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null".
 * d_subsection handles messages too long for a single logcat line.
 */
package com.example.infoxmed_android.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    /**
     * logcat cuts a single line at about 4k characters, so d_subsection splits longer text.
     */
    private static final int SEGMENT_SIZE = 3 * 1024;

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 分段打印长日志
     */
    public static void d_subsection(String tag, String msg) {
        String text = String.valueOf(msg);
        if (text.length() <= SEGMENT_SIZE) {
            Log.d(tag, text);
            return;
        }
        // For example, a 7000-character message prints as 3072, 3072 and 856 characters; Math.min
        // keeps the last slice inside the text.
        for (int start = 0; start < text.length(); start += SEGMENT_SIZE) {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + SEGMENT_SIZE)));
        }
    }
}
