/*
 * Badge counts for the order tabs, read-only. Each count arrives as a String, so a caller needing
 * a number must parse it, and a key missing from the response leaves its getter returning null.
 */
package com.welvenor.baigelimall.data.entity;

/**
 * Order badge counts: to pay, to ship, to receive, to comment, refunds.
 */
public class OrderCountEntity {

    private String obligation_num;
    private String sendgoods_num;
    private String getgoods_num;
    private String assess_num;
    private String refund_num;

    public String getObligation_num() {
        return obligation_num;
    }

    public String getSendgoods_num() {
        return sendgoods_num;
    }

    public String getGetgoods_num() {
        return getgoods_num;
    }

    public String getAssess_num() {
        return assess_num;
    }

    public String getRefund_num() {
        return refund_num;
    }
}
