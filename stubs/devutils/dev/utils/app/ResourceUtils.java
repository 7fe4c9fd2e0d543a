// Stand-in for DevUtils (dev.utils.app), which no registry here serves. The project never initialises DevUtils, so the application context comes from blankj Utils.getApp(): the app's Resources.
package dev.utils.app;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Resources getResources() {
        return Utils.getApp().getResources();
    }
}
