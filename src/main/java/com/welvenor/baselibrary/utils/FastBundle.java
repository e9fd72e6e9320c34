package com.welvenor.baselibrary.utils;

import android.os.Bundle;

/**
 * Builds the extras of a screen in one expression: {@code new FastBundle().putInt(k, v)} gives the Bundle.
 */
public class FastBundle {
    private final Bundle bundle = new Bundle();

    public Bundle putInt(String key, int value) {
        bundle.putInt(key, value);
        return bundle;
    }
}
