/*
 * Wraps the result map of the Alipay SDK and keeps only its resultStatus. A null map leaves
 * resultStatus null, and so does a map without that key.
 */
package com.welvenor.baigelimall.data.entity;

import java.util.Map;

/**
 * Alipay SDK result map; resultStatus "9000" means success.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
