package com.welvenor.baigelimall.data.event;

/**
 * No payload: posted whenever the cart changed, so the cart list reloads.
 */
public class ShopCartEvent {
}
