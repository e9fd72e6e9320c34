/*
 * Resets a password by SMS code in two requests. The get-code button asks for a code for the typed
 * number and starts a 60-second lockout, and confirm checks the form before sending the number,
 * the MD5 of the new password and the code. Both requests show progress, are disposed on destroy,
 * treat errcode 0 as success and show errmsg otherwise. A successful reset stores the number and
 * the typed password in LoginInfoCache and closes the screen.
 */
package com.welvenor.modlogin;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.welvenor.baselibrary.data.api.LoginApi;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.LoginInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.LoginInfoEntity;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.MD5;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.modlogin.data.api.ModLoginApi;
import com.welvenor.modlogin.databinding.ModloginActivityForgetPassBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

/**
 * 忘记密码：短信验证码重置
 */
public class ForgetPassActivity extends BaseActivity<ModloginActivityForgetPassBinding> {
    /**
     * The number a code was last requested for; confirm refuses any other number, so the code
     * matches the phone it was sent to.
     */
    private String codePhone = "";
    private boolean isSend = true;//是否可以发送验证码（不在倒计时中）
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentView() {
        return R.layout.modlogin_activity_forget_pass;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("忘记密码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would write to the binding of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void sendSMSOk() {
        isSend = false;
        // Ticks each second for 60 seconds; integer division shows whole seconds left, e.g. 42500
        // ms shows 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.tvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Only here does the button accept taps again.
                isSend = true;
                mBinding.tvGetCode.setText(R.string.modlogin_get_code);
            }
        }.start();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.tv_get_code) {
            if (isSend) {
                codePhone = mBinding.etMobile.getText().toString();
                if (Strings.isPhone(codePhone)) {
                    doSendSMS(codePhone);
                } else {
                    showError("请输入正确的手机号码");
                }
            }
        } else if (view.getId() == R.id.bt_confirm) {
            String phone = mBinding.etMobile.getText().toString();
            String code = mBinding.etCode.getText().toString();
            String password = mBinding.etPassword.getText().toString();
            String passwordAgain = mBinding.etPasswordAgain.getText().toString();
            // Checks run in order and only the first failing one is shown: a valid number, a code
            // and a five-character password report the six-character minimum before the repeat
            // entry or the phone match are looked at.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请先输入手机号码");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请先输入验证码");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请先输入密码");
            } else if (password.length() < 6) {
                ToastUtils.showShort("密码不能小于6位");
            } else if (TextUtils.isEmpty(passwordAgain)) {
                ToastUtils.showShort("请先输入确认密码");
            } else if (!Strings.isPhone(phone)) {
                ToastUtils.showShort("请输入正确的手机号码");
            } else if (!phone.equals(codePhone)) {
                ToastUtils.showShort("请输入获取验证码的手机号");
            } else if (!password.equals(passwordAgain)) {
                ToastUtils.showShort("两次密码输入不一致");
            } else {
                doForget(phone, password, code);
            }
        }
    }

    private void doSendSMS(String phone) {
        showProgress("");
        // bindUntilEvent(DESTROY) disposes the request when the screen is destroyed, so no
        // callback reaches a finished activity.
        RetrofitApiFactory.createApi(LoginApi.class)
                .getSmsCode(phone, "forget")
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
                            // Only a zero errcode starts the countdown; any other code leaves the
                            // button free for another try.
                            sendSMSOk();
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

    private void doForget(final String phone, final String password, String code) {
        showProgress("");
        // Only the MD5 hex of the new password is sent, never the text itself.
        RetrofitApiFactory.createApi(ModLoginApi.class)
                .doForget(phone, MD5.GetMD5Code(password), code)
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
                            ToastUtils.showShort("密码重置成功");
                            // The cache gets the number and the password as typed, not its hash.
                            LoginInfoCache.put(new LoginInfoEntity(phone, password));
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
