/*
 * Keeps the live-chat identity in one eagerly created singleton. login stores the identifier as
 * userId and the token as userSig, the profile setters store nickname and avatar, and logout
 * clears all four while keeping the context. No call does network work, and callbacks run
 * synchronously before the method returns.
 */
package com.welvenor.baigelimall.data.live;

import android.content.Context;

import org.json.JSONObject;

/**
 * The live-chat identity of the logged-in user: login hands it the identifier and the chat
 * token; the live rooms read it back.
 */
public class TCUserMgr {
    private static final TCUserMgr INSTANCE = new TCUserMgr();
    private Context context;
    private String userId;
    private String userSig;
    private String nickname;
    private String headUrl;

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public void login(String identifier, String qcloudToken, Callback callback) {
        // A null or empty identifier fails with code -1 and leaves the previous identity in place;
        // the token is not checked and may be stored as null. The callback must be non-null here,
        // as in refreshUserInfo.
        if (identifier == null || identifier.isEmpty()) {
            callback.onFailure(-1, "no chat identity");
            return;
        }
        userId = identifier;
        userSig = qcloudToken;
        callback.onSuccess(new JSONObject());
    }

    public void refreshUserInfo(String nickname, String headUrl, Callback callback) {
        this.nickname = nickname;
        this.headUrl = headUrl;
        callback.onSuccess(new JSONObject());
    }

    /** The chat profile's avatar; the callback, if any, hears the outcome. */
    public void setHeadPic(String headUrl, Callback callback) {
        this.headUrl = headUrl;
        if (callback != null) {
            callback.onSuccess(new JSONObject());
        }
    }

    public void setNickName(String nickname, Callback callback) {
        this.nickname = nickname;
        if (callback != null) {
            callback.onSuccess(new JSONObject());
        }
    }

    public void logout() {
        userId = null;
        userSig = null;
        nickname = null;
        headUrl = null;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
