package com.welvenor.baselibrary.data.base;

/**
 * A failed request, with a message ready for display and the server's errcode (or -1).
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message == null ? "" : message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
