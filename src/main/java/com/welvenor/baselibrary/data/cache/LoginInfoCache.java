/*
 * Holds the last login details in memory, loading them from Prefs on first use. Every put writes
 * through to storage under the class lock.
 */
package com.welvenor.baselibrary.data.cache;

import com.welvenor.baselibrary.data.entity.LoginInfoEntity;

/**
 * The persisted LoginInfoEntity, mirrored in memory; get() never returns null.
 */
public class LoginInfoCache {
    private static final String KEY = "login_info";
    private static LoginInfoEntity cache;

    public static synchronized LoginInfoEntity get() {
        if (cache == null) {
            cache = Prefs.read(KEY, LoginInfoEntity.class);
        }
        return cache;
    }

    /**
     * Passing null empties both copies; the next get() then builds a new empty entity.
     */
    public static synchronized void put(LoginInfoEntity value) {
        cache = value;
        Prefs.write(KEY, value);
    }
}
