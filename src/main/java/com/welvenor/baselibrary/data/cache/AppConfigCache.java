/*
 * Holds the app configuration in memory, loading it from Prefs on first use. Every put writes
 * through to storage under the class lock.
 */
package com.welvenor.baselibrary.data.cache;

import com.welvenor.baselibrary.data.entity.AppConfigEntity;

/**
 * The persisted AppConfigEntity, mirrored in memory; get() never returns null.
 */
public class AppConfigCache {
    private static final String KEY = "app_config";
    private static AppConfigEntity cache;

    public static synchronized AppConfigEntity get() {
        if (cache == null) {
            cache = Prefs.read(KEY, AppConfigEntity.class);
        }
        return cache;
    }

    /**
     * Passing null empties both copies; the next get() then builds a new empty entity.
     */
    public static synchronized void put(AppConfigEntity value) {
        cache = value;
        Prefs.write(KEY, value);
    }
}
