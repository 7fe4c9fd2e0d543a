/*
 * Reads the current display size in pixels from the context's resources and looks up the system
 * navigation bar height.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 导航栏高度，没有时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // The dimen is looked up by name in the android package; getIdentifier returns 0 when
        // there is no such resource, and the method then returns 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
