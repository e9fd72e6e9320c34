/*
 * Profile of the logged-in user, also stored whole by UserInfoCache. It nests the session token as
 * an AccessTokenEntity. Most fields have plain accessors. getSex maps the stored code to a label,
 * and score has only a getter.
 */
package com.welvenor.baselibrary.data.entity;

/**
 * The logged-in user's profile.
 */
public class UserInfoEntity extends BaseEntity {

    private String nickname;
    private String head_url;
    /**
     * 1 male, 2 female (the code sent to the server).
     */
    private String sex;
    private String birthday;
    private String phone;
    /**
     * An int flag; it is 0 when unset.
     */
    private int is_live;
    /**
     * 1 means VIP.
     */
    private int level;
    private int is_wechat;
    /**
     * The nested session token object, separate from the copy kept by AccessTokenCache.
     */
    private AccessTokenEntity token;
    private String identifier;
    private String qcloudToken;
    /**
     * Points balance.
     */
    private String score;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    /**
     * The label for the stored code: "1" gives 男, "2" gives 女, anything else is returned as is.
     */
    public String getSex() {
        // For example, a stored "2" returns 女.
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        // Other codes, and null, come back unchanged. Passing the returned label to setSex would
        // store the label, not the code.
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIs_wechat() {
        return is_wechat;
    }

    public void setIs_wechat(int is_wechat) {
        this.is_wechat = is_wechat;
    }

    public AccessTokenEntity getToken() {
        return token;
    }

    public void setToken(AccessTokenEntity token) {
        this.token = token;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getQcloudToken() {
        return qcloudToken;
    }

    public void setQcloudToken(String qcloudToken) {
        this.qcloudToken = qcloudToken;
    }

    /**
     * No setter, so score is only filled when the object is parsed.
     */
    public String getScore() {
        return score;
    }
}
