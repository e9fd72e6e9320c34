/*
 * Formats amounts to two decimals, either plain or prefixed with ¥.
 */
package com.welvenor.baselibrary.utils;

import java.util.Locale;

public class FloatUtils {

    /** Two decimals, as the server takes amounts. */
    public static String formatDouble(double value) {
        // Locale.US keeps a dot as the decimal mark and rounds half up, so 3.456 gives "3.46".
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatMoney(double value) {
        return "¥" + formatDouble(value);
    }

    public static String formatMoney(String value) {
        return formatMoney(Strings.toDouble(value));
    }
}
