/*
 * Limits a share-for-points hint to once per day per feature id by storing, under a prefixed key,
 * the last date it was shown. showIfNeed checks that date, briefly shows the hint and records
 * today. clearAllCache removes only the prefixed keys, so every id shows again.
 */
package com.example.infoxmed_android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 用户每天弹一次分享获取积分   n个功能/n个页面
 */
public class DailySharePointsHelper {

    private static final String SP_NAME = "daily_dialog_sp";
    private static final String KEY_PREFIX = "last_date_for_id_"; // 前缀 + 唯一ID

    /**
     * 判断当前时间  用以判断今天有没有触发分享加积分功能了
     */
    public static boolean hasShownToday(Context ctx, String id) {
        // A null or empty id counts as already shown, so showIfNeed does nothing for it and
        // markShown writes nothing.
        if (TextUtils.isEmpty(id)) return true;

        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String lastDate = sp.getString(KEY_PREFIX + id, "");
        // A missing key yields the default, which never equals a formatted date, so an id not yet
        // recorded returns false.
        return TextUtils.equals(getToday(), lastDate);
    }

    /**
     * 记录日期
     */
    public static void markShown(Context ctx, String id) {
        if (TextUtils.isEmpty(id)) return;

        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_PREFIX + id, getToday()).apply();
    }

    /**
     * 同功能不重复展示  自动展示
     */
    public static void showIfNeed(Context ctx, String id, final ImageView imageView) {
        if (hasShownToday(ctx, id)) {
            return;
        }
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            // Shows the hint for three seconds. The one-second ticks do nothing, and onFinish
            // hides it.
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    imageView.setVisibility(View.GONE);
                }
            }.start();
        }

        // Today is recorded even when imageView is null, so the hint is used up for the day
        // whether or not it was drawn.
        markShown(ctx, id);
    }

    /**
     * 清空所有分享类功能缓存
     */
    public static void clearAllCache(Context ctx) {
        SharedPreferences sp =
                ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        Map<String, ?> allEntries = sp.getAll();
        if (allEntries.isEmpty()) return; //空就不做事

        SharedPreferences.Editor editor = sp.edit();

        // 遍历所有 key，找出前缀匹配的移除
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(KEY_PREFIX)) {
                editor.remove(key);
            }
        }

        editor.apply(); // 异步提交，不阻塞主线程
    }


    /**
     * Uses the device's default time zone, so "today" rolls over at local midnight.
     */
    private static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date());
    }

    private DailySharePointsHelper() {
    }
}
