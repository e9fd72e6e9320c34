/*
 * Runs phone-number sign-up: it loads the sign-up agreement when the screen starts, requests an
 * SMS code for the typed number, then checks the form and posts the registration. Control flows
 * from doClick to doSendSMS or doRegister, whose Rx observers run on the schedulers from
 * RxSchedulers and are dropped when the activity is destroyed. Shared state ties the steps
 * together: registerPhone remembers which number was entered on the get-code tap, and isSend gates
 * the get-code button while a 60-second CountDownTimer runs. A successful registration caches the
 * user and login info and closes the screen.
 */
package com.welvenor.modlogin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.welvenor.baselibrary.data.api.LoginApi;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.LoginInfoCache;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.AgreementEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.LoginInfoEntity;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseWebviewActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.MD5;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.modlogin.data.api.ModLoginApi;
import com.welvenor.modlogin.databinding.ModloginActivityRegisterBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

public class RegisterActivity extends BaseActivity<ModloginActivityRegisterBinding> {
    /**
     * Set only by initAgreement when the server answers with errcode 0; it stays null until then,
     * and while it is null a tap on the agreement link does nothing.
     */
    private AgreementEntity agreementEntity;
    /**
     * The number captured on the last get-code tap; doClick refuses to register any other number,
     * and because it starts empty, registering before any get-code tap is refused.
     */
    private String registerPhone = "";
    private boolean isSend = true;//是否可以发送验证码（不在倒计时中）
    /**
     * Created anew by each successful code send and kept so that onDestroy can stop it before the
     * activity goes away.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentView() {
        return R.layout.modlogin_activity_register;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("手机号注册");
    }

    @Override
    protected void initData() {
        initAgreement();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was sent from this screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 发送验证码成功
     */
    public void sendSMSOk() {
        isSend = false;
        // Counts down 60,000 ms in 1,000 ms steps; a tick with 45,300 ms left shows 45, because
        // the division by 1000 truncates.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //取消执行
                if (isSend) {
                    // Stops the remaining ticks once isSend is true again.
                    cancel();
                } else {
                    if (mBinding.tvGetCode != null) {
                        String countDownStr = "重新获取(" + millisUntilFinished / 1000 + ")";
                        mBinding.tvGetCode.setText(countDownStr);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!isSend) {
                    if (mBinding.tvGetCode != null) {
                        // isSend is reset only when the button view exists, so otherwise the
                        // get-code tap stays ignored.
                        isSend = true;
                        mBinding.tvGetCode.setText(R.string.modlogin_get_code);
                    }
                }
            }


        }.start();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.tv_register) {
            // The checks run in a fixed order and stop at the first failure with a toast:
            // agreement box, then empty phone, code and password, a password under 6 characters,
            // an empty confirmation, phone format, the same number as the get-code tap, and
            // matching passwords.
            if (mBinding.cbCheck.isChecked()) {
                String login = mBinding.etMobile.getText().toString();
                String code = mBinding.etCode.getText().toString();
                String password = mBinding.etPassword.getText().toString();
                String passwordagain = mBinding.etPasswordAgain.getText().toString();
                if (TextUtils.isEmpty(login)) {
                    ToastUtils.showShort("请先输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请先输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("请先输入密码");
                    return;
                }
                if (password.length() < 6) {
                    ToastUtils.showShort("密码不能小于6位");
                    return;
                }
                if (TextUtils.isEmpty(passwordagain)) {
                    ToastUtils.showShort("请先输入确认密码");
                    return;
                }
                if (!Strings.isPhone(login)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }
                // For example, if a code is requested for one number and the field is then edited
                // to another, registration is refused here.
                if (!login.equals(registerPhone)) {
                    ToastUtils.showShort("请输入获取验证码的手机号");
                    return;
                }
                if (!password.equals(passwordagain)) {
                    ToastUtils.showShort("两次密码输入不一致");
                    return;
                }
                // Reached only when every check above has passed.
                doRegister(login, password, code);
            } else {
                ToastUtils.showShort("请先同意注册协议");
            }
        } else if (view.getId() == R.id.tv_agreement) {
            if (agreementEntity != null) {
                // link_type 2 gives the web view the param field with type 2, and link_type 3
                // gives it the content field with type 3; any other value opens nothing.
                if (Strings.toInt(agreementEntity.getLink_type()) == 2) { //h5
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_title", "注册协议");
                    bundle.putInt("webview_type", 2);
                    bundle.putString("webview_content", agreementEntity.getParam());
                    JumpUtil.overlay(RegisterActivity.this, BaseWebviewActivity.class, bundle);
                } else if (Strings.toInt(agreementEntity.getLink_type()) == 3) { //富文本
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_title", "注册协议");
                    bundle.putInt("webview_type", 3);
                    bundle.putString("webview_content", agreementEntity.getContent());
                    JumpUtil.overlay(RegisterActivity.this, BaseWebviewActivity.class, bundle);
                }
            }
        } else if (view.getId() == R.id.tv_get_code) {
            if (isSend) {
                // The number is saved before the format check, so even an invalid entry replaces
                // the earlier one; taps are ignored entirely while the countdown holds isSend
                // false.
                registerPhone = mBinding.etMobile.getText().toString();
                if (Strings.isPhone(registerPhone)) {
                    doSendSMS(registerPhone);
                } else {
                    showError("请输入正确的手机号码");
                }
            }
        }
    }

    /**
     * Requests agreement 1 once from initData and only stores it; on an error the message is shown
     * and the agreement link stays inert.
     */
    private void initAgreement() {
        RetrofitApiFactory.createApi(LoginApi.class)
                .getAgreement(1)
                .compose(RxSchedulers.<BaseData<AgreementEntity>>compose())
                .compose(this.<BaseData<AgreementEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<AgreementEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<AgreementEntity> data) {
                        if (data.getErrcode() == 0) {
                            agreementEntity = data.getData();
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

    /**
     * Requests the code with scenario "register"; the countdown starts only on errcode 0, so after
     * a failed request the button can be used again right away.
     */
    private void doSendSMS(String phone) {
        showProgress("");
        RetrofitApiFactory.createApi(LoginApi.class)
                .getSmsCode(phone, "register")
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        // Success here is what sets isSend to false and starts the countdown.
                        if (data.getErrcode() == 0) {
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

    /**
     * 注册
     */
    private void doRegister(String username, String password, String code) {
        showProgress("");
        // The password is sent as its MD5 hash, nickname, openid and invite_code are passed as
        // null, and the scenario is register_phone.
        RetrofitApiFactory.createApi(ModLoginApi.class).doRegister(username, MD5.GetMD5Code(password), code, null, null, "register_phone", null).compose(RxSchedulers.<BaseData<UserInfoEntity>>compose())
                .compose(this.<BaseData<UserInfoEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<UserInfoEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<UserInfoEntity> data) {
                        if (data.getErrcode() == 0) {
                            // errcode 0 with no user data is still handled as a failure and shows
                            // the server message.
                            if (data.getData() != null) {
                                ToastUtils.showShort("注册成功");
                                UserInfoCache.put(data.getData());
                                // The login info keeps the phone and the password as typed, not
                                // the MD5 value sent to the server.
                                LoginInfoCache.put(new LoginInfoEntity(username, password));
                                finish();
                            } else {
                                showError(data.getErrmsg());
                            }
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
