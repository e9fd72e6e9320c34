/*
 * Package-private helper that stores each value as a JSON string under its key in one private
 * preference file, read back with Gson.
 */
package com.welvenor.baselibrary.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvenor.baselibrary.ui.MApplication;

/**
 * The caches' store: one JSON value per key in the app's preferences.
 */
final class Prefs {
    private static final Gson GSON = new Gson();

    private Prefs() {
    }

    private static SharedPreferences prefs() {
        return MApplication.getAppContext().getSharedPreferences("baselib_cache", Context.MODE_PRIVATE);
    }

    static <T> T read(String key, Class<T> type) {
        // Gson returns null for a missing key, since the stored string is null.
        T value = GSON.fromJson(prefs().getString(key, null), type);
        if (value == null) {
            try {
                // Needs an accessible no-argument constructor. Otherwise the reflective failure is
                // rethrown as IllegalStateException.
                value = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    static void write(String key, Object value) {
        // A null string removes the key. apply() writes to disk asynchronously.
        prefs().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }
}
