package com.welvenor.baselibrary.data.listener;

/**
 * The app's hook, run by MApplication when the user logs out.
 */
public interface LogoutListener {
    void logout();
}
