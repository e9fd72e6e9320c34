/*
 * Text helpers that accept null: number parsing trims spaces and falls back to 0 instead of
 * throwing.
 */
package com.welvenor.baselibrary.utils;

import android.text.TextUtils;

public class Strings {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static int toInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return (int) toDouble(text);
        }
    }

    public static float toFloat(String text) {
        return (float) toDouble(text);
    }

    public static double toDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }
}
