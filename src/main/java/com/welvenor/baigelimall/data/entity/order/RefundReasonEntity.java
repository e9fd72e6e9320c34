package com.welvenor.baigelimall.data.entity.order;

/**
 * A refund reason or a logistics company: name to show, code to send.
 */
public class RefundReasonEntity {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
