/*
 * An empty marker type that carries only its class identity.
 */
package com.welvenor.baigelimall.data.event;

public class OrderRefundEvent {
}
