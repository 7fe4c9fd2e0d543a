/*
 * Static runtime-permission helpers that work from any Context. The check methods read grant state
 * with ContextCompat. For denied permissions they ask ActivityCompat whether a rationale would be
 * shown, which needs an Activity reached through findActivity. requestPermission starts the system
 * dialog, or opens the app's settings page when no activity can be found. The outcome of a request
 * arrives in the activity's own onRequestPermissionsResult, not in these callbacks.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具
 * checkPermission(ctx, p, cb): granted → onHasPermission; denied before and the system would
 * still show the rationale → onUserHasAlreadyTurnedDown; otherwise (never asked, or "don't ask
 * again") → onUserHasAlreadyTurnedDownAndDontAsk. The callers then explain and request or open
 * the app settings.
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkPermission(Context context, String permission, PermissionCheckCallBack callBack) {
        // callBack must be non-null; each path calls exactly one of its methods.
        if (checkPermission(context, permission)) {
            callBack.onHasPermission();
            return;
        }
        Activity activity = findActivity(context);
        // Without an activity the rationale cannot be asked, so the result always falls to the
        // don't-ask branch.
        if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callBack.onUserHasAlreadyTurnedDown(permission);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        // Only the permissions not yet granted are passed on. For example, asking for camera and
        // storage with camera already granted reports just storage.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                denied.add(permission);
            }
        }
        // An empty permissions array counts as all granted.
        if (denied.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        Activity activity = findActivity(context);
        boolean rationale = false;
        if (activity != null) {
            for (String permission : deniedArray) {
                // A single permission that would still show a rationale is enough to report the
                // whole denied set through onUserHasAlreadyTurnedDown.
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (rationale) {
            callBack.onUserHasAlreadyTurnedDown(deniedArray);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
        }
    }

    /**
     * 申请权限；context 不是 Activity 时无法申请，只打开设置页
     */
    public static void requestPermission(Context context, String permission, int requestCode) {
        Activity activity = findActivity(context);
        if (activity == null) {
            toAppSetting(context);
            return;
        }
        // The answer reaches the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 打开应用详情设置页
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI names this app, so the settings screen opens on its own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; this includes a wrapper around one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext to the first Activity; an application or service context yields
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /**
         * Varargs, so checkPermission can pass one name and checkMorePermissions the whole denied
         * array.
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
