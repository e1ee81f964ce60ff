package com.rennonix.dt.rennonix_android.util;

import android.util.Log;

/**
 * Log with the app's tag.
 */
public class L {
    /**
     * One tag for all of the app's logs, so logcat can be filtered by "app".
     */
    private static final String TAG = "app";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
