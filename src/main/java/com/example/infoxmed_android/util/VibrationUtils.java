/*
 * Runs one vibration of the given length and returns quietly when the device has no vibrator.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 震动反馈（需要 VIBRATE 权限）
 */
public class VibrationUtils {

    private VibrationUtils() {
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // From API 26 a one-shot VibrationEffect at default amplitude is used, and older versions
        // use the plain duration call; createOneShot rejects a length of zero or less.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
