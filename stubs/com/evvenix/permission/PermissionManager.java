// Replacement for the maker's permission helper: asks for a permission group through AndPermission.
package com.evvenix.permission;

import android.Manifest;
import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

public class PermissionManager {

    public static final int REQUEST_STORAGE = 100;

    public static void Storage(Activity activity, PermissionListener listener) {
        AndPermission.with(activity).requestCode(REQUEST_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(listener).start();
    }
}
