package com.welvenor.baigelimall.data.entity;

/**
 * VIP price quote; no member is read yet.
 */
public class OpenVipEntity {
}
