/*
 * Carries the order_id answered by createOrder, which the pay calls take as their order_id.
 */
package com.welvenor.baigelimall.data.entity;

public class OrderIdEntity {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
