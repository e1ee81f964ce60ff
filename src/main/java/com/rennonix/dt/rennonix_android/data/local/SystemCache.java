/*
 * Small wrapper over the "system_cache" preferences file, holding a first-start flag and the last
 * logged-out phone. getInstance makes a new wrapper each call, but every wrapper reads the same
 * file through the application context.
 */
package com.rennonix.dt.rennonix_android.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in SharedPreferences.
 */
public class SystemCache {
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_LOGIN_OUT_PHONE = "login_out_phone";
    private final SharedPreferences sp;

    private SystemCache(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("system_cache", Context.MODE_PRIVATE);
    }

    public static SystemCache getInstance(Context context) {
        return new SystemCache(context);
    }

    /**
     * True until setStartAppOver is called.
     */
    public boolean isFirstStartApp() {
        // An absent key means a fresh install, so this gives true; after setStartAppOver it reads
        // false.
        return sp.getBoolean(KEY_FIRST_START, true);
    }

    public void setStartAppOver() {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putBoolean(KEY_FIRST_START, false).apply();
    }

    /**
     * The phone of the last user who logged out, or null.
     */
    public String getLoginOutPhone() {
        return sp.getString(KEY_LOGIN_OUT_PHONE, null);
    }

    public void setLoginOutPhone(String phone) {
        sp.edit().putString(KEY_LOGIN_OUT_PHONE, phone).apply();
    }
}
