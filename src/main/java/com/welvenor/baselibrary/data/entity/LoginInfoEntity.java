package com.welvenor.baselibrary.data.entity;

import java.io.Serializable;

/**
 * Last login phone, password and WeChat openid, kept across launches.
 */
public class LoginInfoEntity implements Serializable {

    private String login;
    private String password;
    private String openid;

    public LoginInfoEntity() {
    }

    public LoginInfoEntity(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Returns this so the call can be chained into LoginInfoCache.put.
     */
    public LoginInfoEntity setOpenid(String openid) {
        this.openid = openid;
        return this;
    }
}
