// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: with(ctx).permission(...).request(callback) checks each permission with the Android
// permission API and asks for the missing ones through a headless PermissionFragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers permissions without duplicates (compared by equals). request() reports straight away in
 * two cases: when every permission is already granted, or when the context's wrapper chain holds
 * no unfinished Activity, in which case each permission is sorted by its current state. Otherwise
 * it hands the list to PermissionFragment. The settings openers add FLAG_ACTIVITY_NEW_TASK when no
 * Activity is found, and do nothing when no app handles the intent.
 */
public final class XXPermissions {
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(IPermission permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permissions(List<IPermission> list) {
        for (IPermission permission : list) {
            permission(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGrantedPermissions(context, permissions)) {
            callback.onResult(new ArrayList<>(permissions), new ArrayList<IPermission>());
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            // Nothing can show the system dialog: report each permission as it stands.
            List<IPermission> granted = new ArrayList<>();
            List<IPermission> denied = new ArrayList<>();
            for (IPermission permission : permissions) {
                (permission.isGrantedPermission(context) ? granted : denied).add(permission);
            }
            callback.onResult(granted, denied);
            return;
        }
        PermissionFragment.request(activity, permissions, callback);
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return permission.isGrantedPermission(context);
    }

    public static boolean isGrantedPermissions(Context context, List<IPermission> permissions) {
        for (IPermission permission : permissions) {
            if (!permission.isGrantedPermission(context)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page, where the user can grant permissions by hand. */
    public static void startPermissionActivity(Context context) {
        startSettings(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    public static void startPermissionActivity(Context context, IPermission permission) {
        startSettings(context, permission.getSettingIntent(context));
    }

    public static void startPermissionActivity(Context context, List<IPermission> permissions) {
        if (permissions.size() == 1) {
            startPermissionActivity(context, permissions.get(0));
        } else {
            startPermissionActivity(context);
        }
    }

    private static void startSettings(Context context, Intent intent) {
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No settings app: nothing to open.
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
