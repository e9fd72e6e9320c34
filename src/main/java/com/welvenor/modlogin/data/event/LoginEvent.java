package com.welvenor.modlogin.data.event;

/**
 * @explain 登录后的事件
 */
public class LoginEvent {
}
