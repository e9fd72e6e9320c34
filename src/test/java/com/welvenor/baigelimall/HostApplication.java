package com.welvenor.baigelimall;

import com.welvenor.baigelimall.ui.MyApplication;

import java.io.File;

/**
 * The app as the host installs it: a device gives every app a native library folder, which
 * Fresco's loader reads while the app starts; Robolectric leaves it unset, so the host sets it.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        File libs = new File(System.getProperty("java.io.tmpdir"), "baigelimall-lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        super.onCreate();
    }
}
