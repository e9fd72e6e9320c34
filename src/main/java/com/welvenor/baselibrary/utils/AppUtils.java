package com.welvenor.baselibrary.utils;

import com.welvenor.baselibrary.data.Constant;

/**
 * The server the app talks to. The system properties "baselib.api" and "baselib.html" point it at
 * another server (this machine's stand-in); otherwise the release addresses in Constant apply.
 */
public class AppUtils {

    public static String getBaseApi() {
        return System.getProperty("baselib.api", Constant.BASE_API_RELEASE);
    }

    public static String getBaseHtml() {
        return System.getProperty("baselib.html", Constant.BASE_HTML_RELEASE);
    }
}
