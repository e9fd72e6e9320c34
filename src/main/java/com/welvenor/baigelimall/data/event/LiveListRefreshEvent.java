/*
 * Holds no data; a receiver reacts only to the event's type.
 */
package com.welvenor.baigelimall.data.event;

public class LiveListRefreshEvent {
}
