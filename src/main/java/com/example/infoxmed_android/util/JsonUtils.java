/*
 * Wraps one shared Gson so parsing never throws: empty text gives null, and any parse or mapping
 * error is logged through LogUtil and also gives null.
 */
package com.example.infoxmed_android.util;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * JSON 工具
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so one serves every call.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * 解析失败或文本为空时返回 null，不抛异常
     */
    public static <T> T fromJsonSafe(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("JsonUtils", "fromJsonSafe: " + e.getMessage());
            return null;
        }
    }
}
