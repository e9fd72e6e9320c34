/*
 * Holds the WeChat application ID as a shared constant.
 */
package com.welvenor.baigelimall.wxapi;

public class WXAbout {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信APPID

}
