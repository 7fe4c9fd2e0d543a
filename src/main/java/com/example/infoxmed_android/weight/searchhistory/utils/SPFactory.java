/*
 * Each call opens the private "search_history" preferences. Writes use apply, so they reach disk
 * asynchronously, while the in-memory value updates at once.
 */
package com.example.infoxmed_android.weight.searchhistory.utils;

import android.content.Context;

/**
 * 搜索历史存储，每个 key 一条文本，没有时为 ""
 */
public class SPFactory {

    private static final String SP_NAME = "search_history";

    private SPFactory() {
    }

    public static String getSearchHistoryData(Context context, String key) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The value comes before the key in the arguments.
     */
    public static void setSearchHistoryData(Context context, String value, String key) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
