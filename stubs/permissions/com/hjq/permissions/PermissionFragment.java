// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: a headless fragment that asks Android for the permissions (the system dialog for runtime
// permissions, the settings page for all-files access), then reports granted and denied.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment that XXPermissions adds. request() attaches it without a view, and onResume runs
 * the flow only once. If a permission with no runtime names is not yet granted, onResume opens
 * that permission's settings page and waits for onActivityResult. Next, requestRuntime asks for
 * the runtime names of the permissions still missing. finish() then sorts each permission by its
 * current state, clears the callback, removes the fragment and reports. A fragment the system
 * re-creates has no callback, so it only removes itself.
 */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x5C;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionCallback callback;
    private boolean started;

    static void request(Activity activity, List<IPermission> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions.addAll(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system without its request: nothing to report to.
            remove();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || callback == null) {
            return;
        }
        started = true;
        for (IPermission permission : permissions) {
            if (permission.getRuntimePermissions().length == 0 && !permission.isGrantedPermission(getActivity())) {
                try {
                    startActivityForResult(permission.getSettingIntent(getActivity()), REQUEST_CODE);
                    return;
                } catch (ActivityNotFoundException e) {
                    break;
                }
            }
        }
        requestRuntime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            requestRuntime();
        }
    }

    private void requestRuntime() {
        List<String> names = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!permission.isGrantedPermission(getActivity())) {
                for (String name : permission.getRuntimePermissions()) {
                    names.add(name);
                }
            }
        }
        if (names.isEmpty()) {
            finish();
        } else {
            requestPermissions(names.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            finish();
        }
    }

    private void finish() {
        Activity activity = getActivity();
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (activity != null && permission.isGrantedPermission(activity)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        OnPermissionCallback result = callback;
        callback = null;
        remove();
        if (result != null) {
            result.onResult(granted, denied);
        }
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
