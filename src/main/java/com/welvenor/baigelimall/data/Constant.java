/*
 * Holds a fixed image address used when adding group-buy members.
 */
package com.welvenor.baigelimall.data;

public class Constant {
    public static final String GROUP_MEMBER_ADD_URL = "http://images.example/backend/frontend_15389790847818.png";//添加拼团成员
}
