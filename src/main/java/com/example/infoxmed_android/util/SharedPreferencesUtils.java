/*
 * Stores long counters in the private "time" preferences file; init must run first, because every
 * call goes through the static sp.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 使用时长等计数存储（"time" 为未上传的使用秒数）
 */
public class SharedPreferencesUtils {

    private static final String SP_NAME = "time";
    private static SharedPreferences sp;

    private SharedPreferencesUtils() {
    }

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        // apply writes to disk in the background but updates memory at once, so a getLong right
        // after still sees the new value.
        sp.edit().putLong(key, value).apply();
    }
}
