package com.welvenor.baigelimall.data.entity.order;

/**
 * A refund list row; its row layout reads no member yet.
 */
public class OrderRefundEntity {
}
