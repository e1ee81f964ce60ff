package com.rennonix.dt.rennonix_android.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;

/**
 * The logged-in user, kept as JSON in SharedPreferences so it survives a restart.
 */
public class UserLocalManger {
    private static final String KEY_USER = "user";
    private static SharedPreferences sp;

    /**
     * Must be called before any other method; until then sp is null.
     */
    public static void init(Context context) {
        sp = context.getSharedPreferences("user_local", Context.MODE_PRIVATE);
    }

    public static void update(LoginEntity entity) {
        sp.edit().putString(KEY_USER, new Gson().toJson(entity)).apply();
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public static LoginEntity getEntity() {
        String json = sp.getString(KEY_USER, null);
        // Parsed again on every call, so changes to a returned entity are stored only through
        // update.
        return json == null ? null : new Gson().fromJson(json, LoginEntity.class);
    }

    public static String getToken() {
        LoginEntity entity = getEntity();
        return entity == null ? null : entity.getToken();
    }

    public static void clear() {
        // With the key gone, getEntity and getToken return null.
        sp.edit().remove(KEY_USER).apply();
    }
}
