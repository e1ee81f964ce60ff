/*
 * Thin static wrappers over EasyPermissions for checking and requesting runtime permissions from
 * an activity.
 */
package com.rennonix.dt.rennonix_android.permission;

import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionManager {

    public static boolean checkPermission(Activity activity, String[] actions) {
        return EasyPermissions.hasPermissions(activity, actions);
    }

    /**
     * The grant result comes back to the activity's permission callback, tagged with requestCode.
     */
    public static void requestPermission(Activity activity, String text, int requestCode, String[] actions) {
        EasyPermissions.requestPermissions(activity, text, requestCode, actions);
    }
}
