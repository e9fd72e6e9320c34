/*
 * A settings screen with these parts: a push switch stored in shared preferences and mirrored to
 * the push service, the app version, the cache size with a clear action, links to other setting
 * screens, about and help pages fetched from the server, and logout. The push flag is read at
 * setup and written on each click, and the same uid-based account is bound or removed each time.
 * The cache size comes from walking the internal and external cache directories, and the walk runs
 * again after clearing so the shown figure is current.
 */
package com.welvenor.baigelimall.ui.mine.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivitySystemSettingBinding;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.api.LoginApi;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.entity.AgreementEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseWebviewActivity;
import com.welvenor.baselibrary.ui.MApplication;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.tencent.android.tpush.XGPushManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.Locale;

import io.reactivex.annotations.NonNull;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity<ActivitySystemSettingBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("系统设置");
        // Push counts as on when no value has been saved yet.
        mBinding.swPush.setOpened(getPushPrefs().getBoolean(Constant.IS_PUSH, true));
        mBinding.swPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = mBinding.swPush.isOpened();
                getPushPrefs().edit().putBoolean(Constant.IS_PUSH, open).apply();
                // The account is the uid with Constant.PUSH_PREFIX in front, so turning push off
                // removes the same account that turning it on bound.
                String account = Constant.PUSH_PREFIX + AccessTokenCache.get().getUid();
                if (open) {
                    XGPushManager.bindAccount(getApplicationContext(), account);
                } else {
                    XGPushManager.delAccount(getApplicationContext(), account);
                }
            }
        });
        try {
            // versionName comes from the installed package; if the lookup fails, the version text
            // is left blank.
            mBinding.tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            mBinding.tvVersion.setText("");
        }
    }

    @Override
    protected void initData() {
        // The size is shown once at start and recomputed only after a clear.
        showCacheSize();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.rl_password:
                JumpUtil.overlay(this, SafetyManagerActivity.class);
                break;
            case R.id.rl_feedback:
                JumpUtil.overlay(this, FeedbackActivity.class);
                break;
            case R.id.rl_about_we:
                doShowContent(2, "关于我们");
                break;
            case R.id.rl_help_center:
                doShowContent(3, "帮助中心");
                break;
            case R.id.rl_clear:
                // Both caches are emptied before measuring again, so the new figure counts only
                // what could not be deleted.
                deleteFiles(getCacheDir());
                deleteFiles(getExternalCacheDir());
                showCacheSize();
                ToastUtils.showShort("缓存已清除");
                break;
            case R.id.tv_logout:
                // MApplication carries out the logout itself; this screen only shows a toast and
                // closes.
                MApplication.getInstance().logout();
                ToastUtils.showShort("已退出登录");
                finish();
                break;
        }
    }

    private SharedPreferences getPushPrefs() {
        // Both the preference file name and the key inside it are Constant.IS_PUSH.
        return getSharedPreferences(Constant.IS_PUSH, Context.MODE_PRIVATE);
    }

    private void showCacheSize() {
        long size = sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
        // Below 1 MiB the size is shown in KB, otherwise in MB, with one decimal: 512000 bytes
        // gives 500.0KB and 3145728 gives 3.0MB.
        mBinding.tvCacheSize.setText(size < 1024 * 1024
                ? String.format(Locale.CHINA, "%.1fKB", size / 1024f)
                : String.format(Locale.CHINA, "%.1fMB", size / 1024f / 1024f));
    }

    /**
     * Adds up file lengths recursively; a null or missing path counts as 0, and a directory whose
     * listing returns null adds nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties the directory but keeps it.
     */
    private static void deleteFiles(File dir) {
        // A null dir, which getExternalCacheDir can return, is skipped, as is a directory that
        // cannot be listed.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty.
                deleteFiles(child);
                child.delete();
            }
        }
    }

    /**
     * type: 2 关于我们，3 帮助中心
     */
    private void doShowContent(int type, final String title) {
        showProgress("");
        RetrofitApiFactory.createApi(LoginApi.class)
                .getAgreement(type)
                .compose(RxSchedulers.<BaseData<AgreementEntity>>compose())
                .compose(this.<BaseData<AgreementEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<AgreementEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<AgreementEntity> data) {
                        // Success needs a zero getErrcode and a payload; a zero code with no
                        // payload shows a no-content message instead of the server text.
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            AgreementEntity entity = data.getData();
                            // A link_type of 2 sends param with webview_type 2; any other value
                            // sends content with type 3.
                            boolean h5 = Strings.toInt(entity.getLink_type()) == 2;
                            Bundle bundle = new Bundle();
                            // The title comes from the tapped row, so the about and help pages
                            // share one viewer.
                            bundle.putString("webview_title", title);
                            bundle.putInt("webview_type", h5 ? 2 : 3);
                            bundle.putString("webview_content", h5 ? entity.getParam() : entity.getContent());
                            JumpUtil.overlay(SystemSettingActivity.this, BaseWebviewActivity.class, bundle);
                        } else {
                            showError(data.getErrcode() == 0 ? "暂无内容" : data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
