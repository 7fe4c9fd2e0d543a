/*
 * Remembers a playback position per audio file in private preferences, keyed by "pos_" plus the
 * path. A path never saved reads back as 0, so playback starts from the beginning.
 */
package com.example.infoxmed_android.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class AudioProgressManager {
    private static final String PREF_NAME = "AudioPrefs";

    // 保存指定文件路径的播放进度
    public static void saveProgress(Context context, String filePath, long pos) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // 直接使用文件路径作为KEY
        editor.putLong("pos_" + filePath, pos);
        // apply writes to disk asynchronously, but getProgress sees the new value at once.
        editor.apply();
    }

    // 获取进度
    public static long getProgress(Context context, String filePath) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getLong("pos_" + filePath, 0);
    }
}
