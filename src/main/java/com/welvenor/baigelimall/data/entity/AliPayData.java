package com.welvenor.baigelimall.data.entity;

/**
 * sign is the order string for PayTask.payV2.
 */
public class AliPayData {

    private String sign;

    public String getSign() {
        return sign;
    }
}
