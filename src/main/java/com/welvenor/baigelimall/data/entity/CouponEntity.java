package com.welvenor.baigelimall.data.entity;

/**
 * is_get 1 means the user already holds the coupon.
 */
public class CouponEntity {

    private String id;
    private int is_get;

    public String getId() {
        return id;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }
}
