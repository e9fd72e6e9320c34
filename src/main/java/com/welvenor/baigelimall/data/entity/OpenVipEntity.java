package com.welvenor.baigelimall.data.entity;

/**
 * VIP price quote: price of one year's VIP and the benefits as rich text.
 */
public class OpenVipEntity {

    private String price;
    private String content;

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }
}
