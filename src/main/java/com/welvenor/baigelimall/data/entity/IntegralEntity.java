/*
 * One points ledger row, read-only: a remark, a time, the spent flag and the amount.
 */
package com.welvenor.baigelimall.data.entity;

/**
 * expend 1 marks points spent; income is the amount.
 */
public class IntegralEntity {

    private String remark;
    private String create_time;
    private int expend;
    /**
     * Amount as a String, so no sign is implied by it.
     */
    private String income;

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getExpend() {
        return expend;
    }

    public String getIncome() {
        return income;
    }
}
