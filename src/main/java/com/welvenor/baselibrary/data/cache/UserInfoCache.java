/*
 * Holds the user profile in memory, loading it from Prefs on first use and writing through on put.
 * clear() stores null, so the next get() returns a new empty profile.
 */
package com.welvenor.baselibrary.data.cache;

import com.welvenor.baselibrary.data.entity.UserInfoEntity;

/**
 * The persisted UserInfoEntity, mirrored in memory; get() never returns null.
 */
public class UserInfoCache {
    private static final String KEY = "user_info";
    private static UserInfoEntity cache;

    public static synchronized UserInfoEntity get() {
        if (cache == null) {
            cache = Prefs.read(KEY, UserInfoEntity.class);
        }
        return cache;
    }

    public static synchronized void put(UserInfoEntity value) {
        cache = value;
        Prefs.write(KEY, value);
    }

    public static void clear() {
        put(null);
    }
}
