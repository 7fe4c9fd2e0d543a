// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: one permission the app can ask for.
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;

public interface IPermission {
    String getPermissionName();

    boolean isGrantedPermission(Context context);

    /** Runtime permission names to pass to Activity.requestPermissions; empty for a special permission. */
    String[] getRuntimePermissions();

    /** The settings page where the user grants it. */
    Intent getSettingIntent(Context context);
}
