/*
 * Carries three money figures for a refund as strings: the refund amount, the freight and the
 * largest refund allowed. Nothing here parses them or checks how they relate to each other.
 */
package com.welvenor.baigelimall.data.entity.order;

public class RefundPriceEntity {

    private String refund_money;
    private String logistics_freight;
    /**
     * The cap paired with refund_money. No check in this class keeps refund_money at or below it.
     */
    private String max_refund_money;

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getLogistics_freight() {
        return logistics_freight;
    }

    public void setLogistics_freight(String logistics_freight) {
        this.logistics_freight = logistics_freight;
    }

    public String getMax_refund_money() {
        return max_refund_money;
    }

    public void setMax_refund_money(String max_refund_money) {
        this.max_refund_money = max_refund_money;
    }
}
