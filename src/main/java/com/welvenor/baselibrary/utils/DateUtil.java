/*
 * Converts between date strings and Date or epoch values. Each parse and format builds a fresh
 * SimpleDateFormat with Locale.CHINA in the device's default time zone. The string-to-string
 * helpers chain strToDate into formatDateTime, so a null or unparsable input ends as null, 0 or an
 * empty string.
 */
package com.welvenor.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are "yyyy-MM-dd HH:mm:ss" (dates alone "yyyy-MM-dd"); the pickers show "yyyy.MM.dd HH:mm".
 */
public class DateUtil {
    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns null both for null input and for text the pattern cannot parse, so callers test one
     * value.
     */
    public static Date strToDate(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Epoch milliseconds of a server time or date, 0 when there is none. */
    public static long strToLong(String time) {
        Date date = strToDate(time, SERVER_PATTERN);
        if (date == null) {
            // A date-only string fails the first parse because it lacks the time part, so this
            // second pattern catches it.
            date = strToDate(time, "yyyy-MM-dd");
        }
        return date == null ? 0 : date.getTime();
    }

    public static String formatDateTime(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String strToStrDate(String serverTime, String outPattern) {
        return formatDateTime(strToDate(serverTime, SERVER_PATTERN), outPattern);
    }

    public static String strToNormalDate(String uiTime) {
        return formatDateTime(strToDate(uiTime, "yyyy.MM.dd HH:mm"), SERVER_PATTERN);
    }
}
