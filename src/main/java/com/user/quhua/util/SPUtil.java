/*
 * Stores values in one private SharedPreferences file, choosing the typed put or get by the
 * value's runtime type. The user is kept as Gson JSON under one key. getToken reads through
 * getUser, so clearLoginInfo removes both at once. Writes use apply, so they show in memory at
 * once and reach disk later.
 */
package com.user.quhua.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.user.quhua.base.App;
import com.user.quhua.model.entity.UserEntity;

/**
 * The app's settings, the signed-in user (with its token) and the search history, in one
 * SharedPreferences file. get returns a value of the default's type.
 */
public class SPUtil {
    private static final String FILE_NAME = "quhua";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text and comes back only
            // as a String; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Read with a default of the type that was stored: a key stored as a String read with an
     * Integer default makes getInt throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Strings and any other default type are read as strings; a null default gives null for a
        // missing key.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void saveUser(UserEntity user) {
        put(App.getAppContext(), KEY_USER, new Gson().toJson(user));
    }

    /**
     * The stored user, or null when nobody is signed in.
     */
    public static UserEntity getUser() {
        String json = prefs(App.getAppContext()).getString(KEY_USER, null);
        // Each call parses the JSON afresh, so changes to the returned object are not stored until
        // saveUser is called.
        return json == null ? null : new Gson().fromJson(json, UserEntity.class);
    }

    /**
     * The signed-in user's token, or "" when nobody is signed in.
     */
    public static String getToken() {
        UserEntity user = getUser();
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    /**
     * Logging out, or a login that expired: the stored user and its token go.
     */
    public static void clearLoginInfo() {
        prefs(App.getAppContext()).edit().remove(KEY_USER).apply();
    }
}
