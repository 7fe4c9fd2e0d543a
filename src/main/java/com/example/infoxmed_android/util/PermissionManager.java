/*
 * Holds the activity and a single callback field. That field is read when requestPermission finds
 * the permission already held, and again when the forwarded result arrives. So it must be set
 * before requesting, and setting another callback in between redirects a pending result to the new
 * one.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * BaseActivity 的单个权限申请：已授权立即回调 onPermissionGranted，否则发起申请，
 * 结果由 onRequestPermissionsResult 转给回调。
 */
public class PermissionManager {

    public static final int REQUEST_CODE = 0x1101;

    private final Activity activity;
    private PermissionCallback permissionCallback;

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    public void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            if (permissionCallback != null) permissionCallback.onPermissionGranted(permission);
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes belong to other callers and are ignored; with no
        // callback set, the result is dropped.
        if (requestCode != REQUEST_CODE || permissionCallback == null) return;
        for (int i = 0; i < permissions.length; i++) {
            // An empty or short grantResults, which the system can deliver when the request is
            // interrupted, is treated as denied for the unmatched permissions.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onPermissionGranted(permissions[i]);
            } else {
                permissionCallback.onPermissionDenied(permissions[i]);
            }
        }
    }

    public interface PermissionCallback {
        void onPermissionGranted(String permission);

        void onPermissionDenied(String permission);
    }
}
