package com.welvenor.baselibrary.utils;

import com.welvenor.baselibrary.data.Constant;

public class PageUtil {

    /** The server page (from 1) that follows the given number of rows already loaded. */
    public static int toPage(int itemOffset) {
        return itemOffset / Constant.PAGE_ROWS + 1;
    }
}
