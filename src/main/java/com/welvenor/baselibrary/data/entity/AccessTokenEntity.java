package com.welvenor.baselibrary.data.entity;

import java.io.Serializable;

/**
 * Session token of the logged-in user (the "token" object of UserInfoEntity); an empty token
 * means logged out.
 */
public class AccessTokenEntity implements Serializable {

    private String token;
    private String uid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
