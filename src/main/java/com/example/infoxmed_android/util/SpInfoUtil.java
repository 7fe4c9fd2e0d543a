/*
 * Reads and writes typed values in the private "info" preferences file, which init must open
 * first. putList turns a list into a JSON array of {type, value} objects with Gson, and getList
 * loads each type by name through reflection to rebuild the beans.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息存储（启动配置、广告、版本、生日/会员日、新旧版、夜间模式、字体）
 * Kept in its own "info" file, so logging out (SpzUtils.clear) does not touch it. putList stores
 * each element with its class name, so getList gives back the same bean types.
 */
public class SpInfoUtil {

    private static final String SP_NAME = "info";
    private static SharedPreferences sp;

    private SpInfoUtil() {
    }

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    /**
     * A missing key comes back as "" rather than null, and UpdateManager tests the result with
     * TextUtils.isEmpty.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void putList(String key, List<?> list) {
        Gson gson = new Gson();
        JsonArray array = new JsonArray();
        if (list != null) {
            for (Object item : list) {
                // Null elements are skipped, so [a, null, b] is stored as two entries and is read
                // back as a list of two.
                if (item == null) continue;
                JsonObject entry = new JsonObject();
                // The runtime class name is stored, so a bean class that is renamed or moved later
                // cannot be loaded again when getList reads the old data.
                entry.addProperty("type", item.getClass().getName());
                entry.add("value", gson.toJsonTree(item));
                array.add(entry);
            }
        }
        // A null list is stored as "[]", so getList then returns an empty list rather than null.
        sp.edit().putString(key, array.toString()).apply();
    }

    /**
     * 没有存过时返回 null
     */
    public static List<?> getList(String key) {
        String json = sp.getString(key, "");
        if (TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        List<Object> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                Class<?> type = Class.forName(entry.get("type").getAsString());
                list.add(gson.fromJson(entry.get("value"), type));
            }
        } catch (Exception e) {
            LogUtil.e("SpInfoUtil", "getList: " + e.getMessage());
            return null;
        }
        return list;
    }
}
