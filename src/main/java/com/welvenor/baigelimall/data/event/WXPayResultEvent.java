/*
 * Carries one integer result code, set through its only constructor.
 */
package com.welvenor.baigelimall.data.event;

public class WXPayResultEvent {

    public int errorCode = -1;

    public WXPayResultEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
