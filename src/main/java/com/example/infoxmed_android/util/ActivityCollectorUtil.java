/*
 * Keeps a static list of open activities, guarded by the class lock, so code can check whether an
 * activity of a given class is still open or finish all of them at once.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开 Activity 的集合（BaseActivity 在创建时加入、销毁时移除）
 */
public class ActivityCollectorUtil {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityCollectorUtil() {
    }

    public static synchronized void addActivity(Activity activity) {
        // Duplicate adds are ignored, so each activity appears at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 是否存在该类型且未结束的 Activity
     */
    public static synchronized boolean isActivityExists(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            // The class must match exactly; subclasses do not count.
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束全部 Activity（如切换新旧版首页后重启）
     */
    public static synchronized void finishAllActivity() {
        // A copy is iterated so that changes to the list during the loop cannot break the
        // iteration. Clearing afterwards means later removeActivity calls find nothing to remove.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
