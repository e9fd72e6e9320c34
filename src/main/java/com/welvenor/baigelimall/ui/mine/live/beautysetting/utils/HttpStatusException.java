/*
 * Checked exception that carries the message for an HTTP request that failed.
 */
package com.welvenor.baigelimall.ui.mine.live.beautysetting.utils;

/**
 * Description:请求失败 Exception
 */

public class HttpStatusException extends Exception{

    public HttpStatusException(String message) {
        super(message);
    }
}
