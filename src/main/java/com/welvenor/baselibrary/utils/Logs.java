/*
 * Writes error-level logs, under a fixed tag by default; String.valueOf lets a null message log as
 * "null".
 */
package com.welvenor.baselibrary.utils;

import android.util.Log;

public class Logs {
    private static final String TAG = "baselib";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
