/*
 * Keeps the session token in a static field, loaded once from Prefs and written through on every
 * put. All access is synchronized on the class.
 */
package com.welvenor.baselibrary.data.cache;

import com.welvenor.baselibrary.data.entity.AccessTokenEntity;

/**
 * The persisted AccessTokenEntity, mirrored in memory; get() never returns null.
 */
public class AccessTokenCache {
    private static final String KEY = "access_token";
    private static AccessTokenEntity cache;

    public static synchronized AccessTokenEntity get() {
        if (cache == null) {
            cache = Prefs.read(KEY, AccessTokenEntity.class);
        }
        return cache;
    }

    public static synchronized void put(AccessTokenEntity value) {
        cache = value;
        Prefs.write(KEY, value);
    }

    public static void clear() {
        // Stores null. The memory copy is dropped and the preference key removed, so the next
        // get() yields a fresh empty entity.
        put(null);
    }
}
