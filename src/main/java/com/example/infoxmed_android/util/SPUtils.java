/*
 * Wraps the private "sp_utils" preferences file; init must run before clear, which removes every
 * key in that file and writes to disk in the background.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通用设置存储，退出登录/换绑手机时 clear 清空
 */
public class SPUtils {

    private static final String SP_NAME = "sp_utils";
    private static SharedPreferences sp;

    private SPUtils() {
    }

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
