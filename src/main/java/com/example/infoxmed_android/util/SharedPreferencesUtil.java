/*
 * Thin wrappers that read and write values in a SharedPreferences file whose name the caller
 * passes on every call. Strings, booleans and ints are stored directly; lists and maps are stored
 * as Gson JSON strings under a single key. Every write goes through apply(), which updates the
 * in-memory copy at once and writes to disk in the background, so a read right after a write in
 * the same process sees the new value. The JSON readers return a fresh, mutable empty collection
 * when the key is absent.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.infoxmed_android.bean.home.SubjectBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtil {
    /**
     * 保存数据
     */
    public static void saveString(Context mcontext, String name, String key, String data) {
        SharedPreferences settings = mcontext.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Putting null is the same as removing the key, so a later getString returns the caller's
        // default.
        editor.putString(key, data);
        editor.apply();
    }

    public static String getString(Context mcontext, String name, String key, String defValue) {
        SharedPreferences settings = mcontext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Throws ClassCastException if the key holds a value stored by saveBoolean or saveInt. The
        // same applies to the other typed getters.
        return settings.getString(key, defValue);

    }

    /**
     * 保存数据
     */
    public static void saveBoolean(Context mcontext, String name, String key, boolean data) {
        SharedPreferences settings = mcontext.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    public static boolean getBoolean(Context mcontext, String name, String key
            , boolean defValue) {
        SharedPreferences settings = mcontext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns defValue only when the key is absent, not when it holds the value false.
        return settings.getBoolean(key, defValue);

    }

    /**
     * 保存数据
     */
    public static void saveInt(Context mcontext, String name, String key, int data) {
        SharedPreferences settings = mcontext.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, data);
        editor.apply();
    }

    public static int getInt(Context mcontext, String name, String key, int defValue) {
        SharedPreferences settings = mcontext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns defValue only when the key is absent, so a stored 0 is returned as 0.
        return settings.getInt(key, defValue);
    }


    // 存储集合类型的数据
    public static void saveSubjectList(Context context, String name, String key, List<SubjectBean> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // A null list is written as the JSON text null, which getSubjectList then reads back as
        // null rather than as an empty list.
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    // 获取集合类型的数据
    public static List<SubjectBean> getSubjectList(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(key, null);
        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SubjectBean objects instead of generic maps.
            return gson.fromJson(json, new TypeToken<List<SubjectBean>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public static void saveStringMap(Context context, String name, String key, Map<String, String> map) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // Gson writes entries in the map's iteration order, so the order of a LinkedHashMap
        // survives in the JSON that getLinkedStringMap reads back.
        String json = gson.toJson(map);
        editor.putString(key, json);
        editor.apply();
    }

    public static Map<String, String> getStringMap(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return new HashMap<>();
        }
        Gson gson = new Gson();
        // getStringMap and getLinkedStringMap parse the same JSON object format, so either one can
        // read a key written by saveStringMap.
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    // 获取有序Map
    public static LinkedHashMap<String, String> getLinkedStringMap(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return new LinkedHashMap<>();
        }
        Gson gson = new Gson();
        // Asking for LinkedHashMap makes Gson build that class, so entries keep their JSON order
        // and the caller receives the concrete ordered type.
        return gson.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
    }


    public static void saveStringList(Context context, String name, String key, List<String> stringList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(stringList);
        editor.putString(key, json);
        editor.apply();
    }

    public static List<String> getStringList(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(key, null);
        if (json != null) {
            Gson gson = new Gson();
            // A stored JSON array of strings comes back in its stored order. An absent key gives a
            // new empty ArrayList instead.
            return gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public static void clearAllData(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the named file, including subject lists, maps and plain values
        // written by any other method here.
        editor.clear();
        editor.apply();
    }
}
