/*
 * Adds WeChat sign-in through ShareSDK on top of the inherited login screen. initUI fetches the
 * WeChat platform after the parent's setup. A tap on the WeChat icon registers this activity as
 * the platform's listener and starts authorization. The listener callbacks then either pass the
 * openid on to the inherited doLogin or clear the progress indicator.
 */
package com.welvenor.modlogin;

import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ThirdLoginActivity extends LoginActivity implements PlatformActionListener {
    private Platform platform;

    @Override
    protected int getContentView() {
        return super.getContentView();
    }

    @Override
    protected void initUI() {
        super.initUI();
        platform = ShareSDK.getPlatform(Wechat.NAME);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        PlatformDb platDB = platform.getDb();
        String openId = platDB.getUserId();
        if (TextUtils.isEmpty(openId)) {
            // An empty user id leads to another authorize call instead of a login, with the
            // spinner hidden.
            platform.authorize();
            hideProgress();
        } else {
            // Only the fourth argument, the openid, is filled; the three leading nulls leave the
            // other login fields unset.
            doLogin(null, null, null, openId);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showError("登录失败，请重试！");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        hideProgress();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.iv_login_wechat) { //微信登录
            // Without an installed WeChat client, no progress is shown and no authorization
            // starts.
            if (platform.isClientValid()) {
                showProgress("");
                platform.setPlatformActionListener(this);
                platform.authorize();
            } else {
                showError(getString(R.string.modlogin_please_install_wechat));
            }
        }
    }
}
