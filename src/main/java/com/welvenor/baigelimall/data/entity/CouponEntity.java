package com.welvenor.baigelimall.data.entity;

/**
 * is_get 1 means the user already holds the coupon. j is the amount off, full the order amount it
 * needs; end_time ends its validity.
 */
public class CouponEntity {

    private String id;
    private int is_get;
    private String title;
    private String j;
    private String full;
    private String end_time;

    public String getId() {
        return id;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    public String getTitle() {
        return title;
    }

    public String getJ() {
        return j;
    }

    public String getFull() {
        return full;
    }

    public String getEnd_time() {
        return end_time;
    }
}
