/*
 * Application subclass that sets up the process: it installs MultiDex before onCreate, then
 * configures live-streaming SDK logging and app id, Fresco, WeChat registration and the user
 * manager. It enables push debug output and sets the inherited logoutListener, which logs out of
 * the live user manager and removes the push account tied to the cached uid.
 */
package com.welvenor.baigelimall.ui;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.welvenor.baigelimall.data.live.TCUserMgr;
import com.welvenor.baigelimall.util.TCLog;
import com.welvenor.baigelimall.wxapi.WXAbout;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.listener.LogoutListener;
import com.welvenor.baselibrary.ui.MApplication;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveBase;

public class MyApplication extends MApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base application setup is done first.
        initSDK();
        XGPushConfig.enableDebug(this, true);
        logoutListener = new LogoutListener() {
            @Override
            public void logout() {
                TCUserMgr.getInstance().logout();
                //退出信鸽账号
                XGPushManager.delAccount(MyApplication.this.getApplicationContext(), ("liemi_" + AccessTokenCache.get().getUid()));
            }
        };
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(base);
    }

    public void initSDK() {
        Log.w("App", "xzb_process: app init sdk");
        TXLiveBase.setListener(new TCLog(getApplicationContext()));
        // appid 为腾讯云视频appid
        String appId = "YOUR_TXLIVE_APP_ID";
        TXLiveBase.setAppID(appId);
        Fresco.initialize(this);
        // The app registers with WeChat under its app id, so pay answers come back to WXPayEntryActivity.
        WXAPIFactory.createWXAPI(this, WXAbout.APP_ID, true).registerApp(WXAbout.APP_ID);
        // Given the application context, which lives as long as the process.
        TCUserMgr.getInstance().initContext(getApplicationContext());
    }
}
