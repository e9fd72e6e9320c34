package com.welvenor.baigelimall.data.entity;

import java.io.Serializable;

/**
 * A goods configuration row; its row layout reads no member.
 */
public class GoodsConfigEntity implements Serializable {
}
