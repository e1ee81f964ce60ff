package com.rennonix.dt.rennonix_android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the application context; init is called from AppContext.
 */
public class T {
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context rather than the caller's, so this static field never holds
        // an activity; init must run before showShort.
        context = ctx.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
