package com.welvenor.baselibrary.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.listener.LogoutListener;

/**
 * The application: the singleton context, the login check and the logout.
 */
public class MApplication extends Application {
    /** The action the login screen (route /modLogin/LoginActivity) answers. */
    public static final String LOGIN_ACTION = "com.welvenor.modLogin.LoginActivity";
    private static MApplication instance;
    protected LogoutListener logoutListener;

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** True when a user is logged in; otherwise opens the login screen. */
    public boolean checkUserIsLogin() {
        if (!TextUtils.isEmpty(AccessTokenCache.get().getToken())) {
            return true;
        }
        gotoLogin();
        return false;
    }

    public void gotoLogin() {
        startActivity(new Intent(LOGIN_ACTION).setPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Runs the app's logout hook while the session is still known, then forgets it. */
    public void logout() {
        if (logoutListener != null) {
            logoutListener.logout();
        }
        AccessTokenCache.clear();
        UserInfoCache.clear();
    }
}
