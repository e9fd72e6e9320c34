/*
 * Shows short toasts with the application context, posting each one to the main looper so callers
 * on any thread can use it.
 */
package com.welvenor.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvenor.baselibrary.ui.MApplication;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Safe from any thread; nothing is shown for an empty message. */
    public static void showShort(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        MAIN.post(() -> Toast.makeText(MApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void showShort(int resId) {
        // The string is resolved here and then passes the same empty check.
        showShort(MApplication.getAppContext().getString(resId));
    }
}
