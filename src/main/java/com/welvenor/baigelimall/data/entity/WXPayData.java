/*
 * The WeChat pay answer: sign wraps a SignBean holding the parameters for a PayReq. Every field is
 * a String, including timestamp, and all are read-only.
 */
package com.welvenor.baigelimall.data.entity;

/**
 * sign holds the WeChat PayReq parameters.
 */
public class WXPayData {

    private SignBean sign;

    public SignBean getSign() {
        return sign;
    }

    /**
     * appid, partnerid, prepayid, noncestr, timestamp and sign map to the PayReq fields of the
     * same names.
     */
    public static class SignBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
