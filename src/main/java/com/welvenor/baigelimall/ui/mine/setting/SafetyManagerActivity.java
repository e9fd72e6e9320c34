/*
 * Security settings screen offering a password change entry and WeChat binding through ShareSDK.
 * initUI obtains the Wechat platform. Tapping the bind row checks that the client is installed,
 * registers this activity as the PlatformActionListener and starts authorize. onComplete takes the
 * user id from the platform's local db and passes it to doBindWeChat, which calls bindPhone with
 * the "bind_wechat" type. On success, the binding flag and the openid are written to the user and
 * login caches, and initData reruns to refresh the status row.
 */
package com.welvenor.baigelimall.ui.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivitySafetyManagerBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.LoginInfoCache;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.LoginInfoEntity;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.modlogin.data.api.ModLoginApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

/**
 * 功能描述：安全管理
 **/

public class SafetyManagerActivity extends BaseActivity<ActivitySafetyManagerBinding> implements PlatformActionListener {

    /**
     * Set in initUI, which doClick relies on having run before any tap.
     */
    private Platform platform;

    @Override
    protected int getContentView() {
        return R.layout.activity_safety_manager;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("安全管理");
        platform = ShareSDK.getPlatform(Wechat.NAME);
    }

    @Override
    protected void initData() {
        // is_wechat == 1 marks the account as bound: the green icon is shown and the status text
        // is cleared. Any other value leaves the layout's default unbound display.
        if (UserInfoCache.get().getIs_wechat() == 1) {
            ((ImageView) findViewById(R.id.iv_bind_status)).setImageResource(R.mipmap.ic_wechat_green);
            ((TextView) findViewById(R.id.tv_bind_status)).setText("");
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_update_pwd:
                JumpUtil.overlay(this, UpdatePwdActivity.class);
                break;
            case R.id.rl_bind_wechat:
                // Without a valid WeChat client, an error asking the user to install WeChat is
                // shown and no authorization starts.
                if (platform.isClientValid()) {
                    showProgress("");
                    // The listener is set just before authorize, so onComplete, onError and
                    // onCancel arrive on this activity.
                    platform.setPlatformActionListener(this);
                    platform.authorize();
                } else {
                    showError(getString(R.string.modlogin_please_install_wechat));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        PlatformDb platDB = platform.getDb();
        // If the platform db holds no user id yet, authorization is started again and progress is
        // hidden. Otherwise the user id is used as the openId for binding.
        if (TextUtils.isEmpty(platDB.getUserId())) {
            platform.authorize();
            hideProgress();
        } else {
            doBindWeChat(platDB.getUserId());
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showError("绑定失败，请重试！");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        hideProgress();
    }


    /**
     * An empty openId shows a toast and sends no request. The request goes through
     * ModLoginApi.bindPhone with the fixed type "bind_wechat" and is disposed on DESTROY.
     */
    private void doBindWeChat(final String openId) {
        if (TextUtils.isEmpty(openId)) {
            ToastUtils.showShort("缺少微信相关参数");
            return;
        }
        showProgress("");
        RetrofitApiFactory.createApi(ModLoginApi.class)
                .bindPhone(openId, "bind_wechat")
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        // errcode 0 is success; any other code shows errmsg and leaves the caches
                        // unchanged.
                        if (data.getErrcode() == 0) {
                            ToastUtils.showShort("操作成功");
                            // The cached entities are modified and put back so that later reads
                            // see the binding. The openid is stored in the login cache alongside
                            // the is_wechat flag.
                            UserInfoEntity entity = UserInfoCache.get();
                            entity.setIs_wechat(1);
                            UserInfoCache.put(entity);
                            LoginInfoEntity entityInfo = LoginInfoCache.get();
                            entityInfo.setOpenid(openId);
                            LoginInfoCache.put(entityInfo);
                            // Qualified with the activity because this runs inside the anonymous
                            // observer. The rerun updates the bind icon and text from the flag set
                            // above.
                            SafetyManagerActivity.this.initData();
                        } else {
                            showError(data.getErrmsg());
                        }

                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
