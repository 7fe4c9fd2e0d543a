// Stand-in for DevUtils (dev.utils.app), which no registry here serves. The project never initialises DevUtils, so the application context comes from blankj Utils.getApp(): system services.
package dev.utils.app;

import com.blankj.utilcode.util.Utils;

public final class AppUtils {
    private AppUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSystemService(String name) {
        try {
            return (T) Utils.getApp().getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }
}
