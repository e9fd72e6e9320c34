/*
 * Carries no fields, so only its class tells receivers what happened.
 */
package com.welvenor.baigelimall.data.event;

public class GoodsCollectEvent {
}
