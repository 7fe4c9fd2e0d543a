// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the permissions the app asks for. Each getter returns the same object every time, so
// callers can look it up in the granted list with contains().
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

import android.content.pm.PackageManager;

/**
 * Offers only camera, microphone and all-files access, fewer than the library's lists. A runtime
 * permission checks itself with ContextCompat and sends the user to the app's details page. On API
 * 30 and up, all-files access reports Environment.isExternalStorageManager and lists no runtime
 * names, so PermissionFragment opens its dedicated settings page. Below API 30 it needs both
 * storage grants.
 */
public final class PermissionLists {
    private static final IPermission CAMERA = new RuntimePermission(Manifest.permission.CAMERA);
    private static final IPermission RECORD_AUDIO = new RuntimePermission(Manifest.permission.RECORD_AUDIO);
    private static final IPermission MANAGE_EXTERNAL_STORAGE = new ManageExternalStoragePermission();

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return CAMERA;
    }

    public static IPermission getRecordAudioPermission() {
        return RECORD_AUDIO;
    }

    public static IPermission getManageExternalStoragePermission() {
        return MANAGE_EXTERNAL_STORAGE;
    }

    static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    /** A permission the system asks about in its own dialog. */
    private static final class RuntimePermission implements IPermission {
        private final String name;

        RuntimePermission(String name) {
            this.name = name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public boolean isGrantedPermission(Context context) {
            return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public String[] getRuntimePermissions() {
            return new String[]{name};
        }

        @Override
        public Intent getSettingIntent(Context context) {
            return appDetailsIntent(context);
        }
    }

    /**
     * All-files access. From Android 11 it is granted on its own settings page; before that it
     * stands for the two storage runtime permissions.
     */
    private static final class ManageExternalStoragePermission implements IPermission {
        @Override
        public String getPermissionName() {
            return "android.permission.MANAGE_EXTERNAL_STORAGE";
        }

        @Override
        public boolean isGrantedPermission(Context context) {
            if (Build.VERSION.SDK_INT >= 30) {
                return Environment.isExternalStorageManager();
            }
            for (String permission : getRuntimePermissions()) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String[] getRuntimePermissions() {
            if (Build.VERSION.SDK_INT >= 30) {
                return new String[0];
            }
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        @Override
        public Intent getSettingIntent(Context context) {
            if (Build.VERSION.SDK_INT >= 30) {
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
            }
            return appDetailsIntent(context);
        }
    }
}
