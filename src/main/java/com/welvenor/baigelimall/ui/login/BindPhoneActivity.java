/*
 * Binds a phone number to an account identified by the open_id extra and then logs in. When the
 * code button is tapped, a valid number gets an SMS code of type "setphone"; success starts a
 * 60-second countdown that blocks further sends through isSend. Confirm checks the number and
 * code, then doRegister calls bindPhone. Its success stores the phone and chains doLogin, which
 * logs in by open_id, signs into TCUserMgr with the returned identifier and token, and refreshes
 * the nickname and avatar. jumpMainAct then caches the user, token and open_id, closes
 * LoginActivity, posts LoginEvent and finishes.
 */
package com.welvenor.baigelimall.ui.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.live.TCUserMgr;
import com.welvenor.baigelimall.widget.BindPhoneTipDialog;
import com.welvenor.baselibrary.data.api.LoginApi;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.cache.LoginInfoCache;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.LoginInfoEntity;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.AppManager;
import com.welvenor.baselibrary.utils.Logs;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.modlogin.data.api.ModLoginApi;
import com.welvenor.modlogin.data.event.LoginEvent;
import com.welvenor.modlogin.databinding.ModloginActivityBindWechatBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity<ModloginActivityBindWechatBinding> {
    public static final String OPEN_ID = "open_id";
    /**
     * True while a new code may be requested; sendSMSOk clears it and the countdown's onFinish
     * sets it again.
     */
    private boolean isSend = true;
    /**
     * Kept so onDestroy can cancel the timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the label after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.modlogin_activity_bind_wechat;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("绑定手机");
    }

    @Override
    protected void initData() {
        new BindPhoneTipDialog(this).show();
    }

    public void sendSMSOk() {
        isSend = false;
        // Counts 60 seconds in 1-second ticks. The label shows whole seconds left: for example,
        // 45500 ms remaining displays "重新获取(45)".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // If sending has been re-enabled, the timer cancels itself instead of updating the
                // label.
                if (isSend) {
                    cancel();
                } else if (null != mBinding.tvGetCode) {
                    String time = "重新获取(" + l / 1000 + ")";
                    mBinding.tvGetCode.setText(time);
                }
            }

            @Override
            public void onFinish() {
                // At the end, sending is re-enabled and the button text is restored.
                if (!isSend && null != mBinding.tvGetCode) {
                    isSend = true;
                    mBinding.tvGetCode.setText(R.string.modlogin_get_code);
                }
            }
        }.start();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.bt_confirm) {
            String phone = mBinding.etMobile.getText().toString();
            String sms_code = mBinding.etCode.getText().toString();
            // The checks run in order: empty phone, empty code, then phone format. doRegister
            // receives a null password.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请先输入手机号码");
            } else if (TextUtils.isEmpty(sms_code)) {
                ToastUtils.showShort("请先输入验证码");
            } else if (Strings.isPhone(phone)) {
                doRegister(phone, sms_code, null);
            } else {
                ToastUtils.showShort("请输入正确的手机号码");
            }
        } else if (view.getId() == R.id.tv_get_code) {
            // While the countdown runs isSend is false, so taps on the code button are ignored.
            if (isSend) {
                String phone = mBinding.etMobile.getText().toString();
                if (Strings.isPhone(phone)) {
                    doSendSMS(phone);
                } else {
                    showError("请输入正确的手机号码");
                }
            }
        }
    }

    private void jumpMainAct(BaseData<UserInfoEntity> model) {
        UserInfoCache.put(model.getData());
        // Stores a LoginInfoEntity carrying only the open_id taken from the intent.
        LoginInfoCache.put(new LoginInfoEntity().setOpenid(getIntent().getStringExtra(OPEN_ID)));
        AccessTokenCache.put(model.getData().getToken());
        // LoginActivity is closed so Back does not return to the login screen.
        AppManager.getInstance().finishActivity(LoginActivity.class);
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    private void doSendSMS(String phone) {
        // The spinner shown here is hidden in onComplete.
        showProgress("");
        RetrofitApiFactory.createApi(LoginApi.class).getSmsCode(phone, "setphone")
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData modelBaseData) {
                        if (modelBaseData.getErrcode() == 0) {
                            sendSMSOk();
                        } else {
                            showError(modelBaseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                })
        ;
    }

    private void doRegister(String phone, String sms, String pwd) {
        // This onComplete does nothing; after a successful bind, doLogin shows the spinner again
        // and hides it in its own onComplete.
        showProgress("");
        // Sends the phone, the code and the open_id, with the action "bind_phone".
        RetrofitApiFactory.createApi(ModLoginApi.class).bindPhone(phone, sms, getIntent().getStringExtra(OPEN_ID), "bind_phone")
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData model) {
                        if (model.getErrcode() == 0) {
                            // Stores the bound phone with an empty password.
                            LoginInfoCache.put(new LoginInfoEntity(phone, ""));
                            doLogin();
                        } else {
                            showError(model.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        ;
    }

    private void doLogin() {
        showProgress("");
        // Logs in with only the open_id and the type "login_wechat"; the other four arguments are
        // null.
        RetrofitApiFactory.createApi(ModLoginApi.class).doLogin(null, null, null, null, getIntent().getStringExtra(OPEN_ID), "login_wechat")
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<UserInfoEntity>>() {
                    @Override
                    protected void onError(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<UserInfoEntity> model) {
                        if (model.getErrcode() == 0) {
                            if (model.getData() != null) {
                                // The second sign-in uses the identifier and token from the login
                                // response; profile refresh and navigation happen only after it
                                // succeeds.
                                TCUserMgr.getInstance().login(model.getData().getIdentifier(), model.getData().getQcloudToken(), new TCUserMgr.Callback() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        TCUserMgr.getInstance().refreshUserInfo(model.getData().getNickname(), model.getData().getHead_url(), new TCUserMgr.Callback() {

                                            @Override
                                            public void onSuccess(JSONObject data) {
                                                jumpMainAct(model);
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                // A failed profile refresh still completes the login
                                                // and is only logged.
                                                jumpMainAct(model);
                                                Logs.e("更新用户信息", msg);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        // If the TCUserMgr sign-in fails, only a toast and a log
                                        // are produced; jumpMainAct is not called, so the user,
                                        // token and open_id are not cached.
                                        ToastUtils.showShort("登录失败：" + msg);
                                        Logs.e(msg);
                                    }
                                });


                            } else {
                                // A success code with no user data shows a toast and stops without
                                // navigating.
                                ToastUtils.showShort("没有用户信息");
                            }
                        } else {
                            showError(model.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
