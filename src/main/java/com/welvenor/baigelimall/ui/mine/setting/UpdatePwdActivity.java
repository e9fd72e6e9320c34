/*
 * Changes the login password. The form is checked locally first, both passwords are sent as MD5
 * hashes, and on success the cached login info is updated with the new password before the screen
 * closes.
 */
package com.welvenor.baigelimall.ui.mine.setting;

import android.text.TextUtils;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.databinding.ActivityUpdatePwdBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.LoginInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.LoginInfoEntity;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.MD5;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

/**
 * 修改登录密码
 */
public class UpdatePwdActivity extends BaseActivity<ActivityUpdatePwdBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("修改密码");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.tv_confirm) {
            // The passwords are not trimmed, so spaces count as characters.
            String oldPwd = mBinding.etOldPwd.getText().toString();
            String newPwd = mBinding.etNewPwd.getText().toString();
            String confirmPwd = mBinding.etConfirmPwd.getText().toString();
            // Checks stop at the first failure; the confirm field is only compared with the new
            // password, so an empty confirm field fails as a mismatch.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.showShort("请先输入原密码");
            } else if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.showShort("请先输入新密码");
            } else if (newPwd.length() < 6) {
                ToastUtils.showShort("密码不能小于6位");
            } else if (!newPwd.equals(confirmPwd)) {
                ToastUtils.showShort("两次密码输入不一致");
            } else {
                doChangePassword(oldPwd, newPwd);
            }
        }
    }

    private void doChangePassword(String oldPwd, final String newPwd) {
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class)
                .changePassword(MD5.GetMD5Code(oldPwd), MD5.GetMD5Code(newPwd))
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcode() == 0) {
                            ToastUtils.showShort("密码修改成功");
                            LoginInfoEntity info = LoginInfoCache.get();
                            // The cache takes the typed new password, not its hash; newPwd is
                            // final so this callback can read it.
                            info.setPassword(newPwd);
                            LoginInfoCache.put(info);
                            finish();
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
