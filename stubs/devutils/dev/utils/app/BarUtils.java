// Stand-in for DevUtils (dev.utils.app), which no registry here serves. The project never initialises DevUtils, so the application context comes from blankj Utils.getApp(): the status bar height in px.
package dev.utils.app;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

public final class BarUtils {
    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
