/*
 * Signs a user in by phone and password, by phone and SMS code, or through the ShareSDK Wechat
 * platform, and every path ends in doLogin. doLogin posts to ModLoginApi. On success it logs into
 * TCUserMgr and refreshes the profile there, then jumpMainAct fills the caches, posts LoginEvent
 * and finishes. loginType, switched by tv_second, picks which input row is shown and which login
 * type string is sent. isSend gates SMS requests: sendSMSOk clears it, and the 60-second countdown
 * sets it again.
 */
package com.welvenor.baigelimall.ui.login;

import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.live.TCUserMgr;
import com.welvenor.baigelimall.databinding.ActivityLoginBinding;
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
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.Logs;
import com.welvenor.baselibrary.utils.MD5;
import com.welvenor.baselibrary.utils.StatusBarUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.modlogin.ForgetPassActivity;
import com.welvenor.modlogin.RegisterActivity;
import com.welvenor.modlogin.data.api.ModLoginApi;
import com.welvenor.modlogin.data.event.LoginEvent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Path under which ARouter can open this screen.
 */
@Route(path = "/modLogin/LoginActivity")
public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements PlatformActionListener {
    // 登录方式：0 密码登录  1 验证码登录
    private int loginType = 0;
    // 是否可以获取验证码
    private boolean isSend = true;
    /**
     * Wechat platform obtained in initUI; this activity becomes its listener only when the Wechat
     * button is tapped.
     */
    private Platform platform;
    /**
     * Kept so onDestroy can cancel a countdown still running.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {
        StatusBarUtil.setColor(this, Color.parseColor("#185ACE"));
        platform = ShareSDK.getPlatform(Wechat.NAME);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty cached token closes the screen on every resume. Otherwise the last saved
        // login name is put in the phone field with the cursor after it.
        if (!TextUtils.isEmpty(AccessTokenCache.get().getToken())) {
            finish();
        } else {
            String login = LoginInfoCache.get().getLogin();
            if (!TextUtils.isEmpty(login)) {
                mBinding.etMobile.setText(login);
                mBinding.etMobile.setSelection(login.length());
            }
        }
    }

    /**
     * True shows the password row and sets loginType 0; false shows the code row and sets 1.
     * tvSecond always names the other mode, so doClick passes loginType == 1: from SMS mode (1) it
     * switches to password mode.
     */
    private void toggleLoginType(boolean isPassWord) {
        // beginDelayedTransition exists from API 21; on older devices the rows change visibility
        // at once, without animation.
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionManager.beginDelayedTransition(mBinding.llContent);
        }
        mBinding.llPassword.setVisibility(isPassWord ? View.VISIBLE : View.GONE);
        mBinding.llCode.setVisibility(isPassWord ? View.GONE : View.VISIBLE);

        mBinding.tvFirst.setText(isPassWord ? "账号登录" : "短信登录");
        mBinding.tvSecond.setText(isPassWord ? "短信登录" : "账号登录");
        loginType = isPassWord ? 0 : 1;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // If the platform DB holds no user id yet, authorize is called again and the progress is
        // hidden. Otherwise only the openId is passed, which makes doLogin send "login_wechat".
        PlatformDb platDB = platform.getDb();//获取平台数据DB
        //通过DB获取各种数据
        if (TextUtils.isEmpty(platDB.getUserId())) {
            platform.authorize();
            hideProgress();
        } else {
            doLogin(null, null, null, platDB.getUserId());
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
    protected void onDestroy() {
        // Cancelled here so no tick touches the binding after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs after the server accepts an SMS request. Clearing isSend blocks further requests during
     * the countdown. The timer runs 60000 ms in 1000 ms steps; for example, with 59000 ms left the
     * label reads "重新获取(59)".
     */
    public void sendSMSOk() {
        isSend = false;
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If isSend is set back to true before the end, the next tick cancels the timer
                // and leaves the label as it is.
                if (isSend) {
                    cancel();
                } else {
                    if (mBinding.tvGetCode != null) {
                        String msg = "重新获取(" + millisUntilFinished / 1000 + ")";
                        mBinding.tvGetCode.setText(msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Restores the label and sets isSend to true, so the code can be requested again.
                if (!isSend) {
                    if (mBinding.tvGetCode != null) {
                        isSend = true;
                        mBinding.tvGetCode.setText(R.string.modlogin_get_code);
                    }
                }
            }
        }.start();
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        if (v.getId() == R.id.tv_second) {
            // 切换账号登录/短信登录
            toggleLoginType(loginType == 1);
        } else if (v.getId() == R.id.tv_forget_pwd) {
            // 忘记密码
            JumpUtil.overlay(this, ForgetPassActivity.class);
        } else if (v.getId() == R.id.tv_register) {
            // 注册账号
            JumpUtil.overlay(this, RegisterActivity.class);
        } else if (v.getId() == R.id.tv_login) {
            // 登录
            String phone = mBinding.etMobile.getText().toString();
            String pwd = mBinding.etPassword.getText().toString();
            String code = mBinding.etCode.getText().toString();
            // Checks run in this order: empty phone, empty password in mode 0 only, phone format,
            // empty code in mode 1 only. Both pwd and code are passed either way, and doLogin
            // picks the type from loginType.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请先输入手机号码");
            } else if (loginType == 0 && TextUtils.isEmpty(pwd)) {
                ToastUtils.showShort("请先输入密码");
            } else if (!Strings.isPhone(phone)) {
                ToastUtils.showShort("请输入正确的手机号码");
            } else if (loginType == 1 && TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请先输入验证码");
            } else {
                doLogin(phone, pwd, code, null);
            }
        } else if (v.getId() == R.id.tv_get_code) {
            // 获取验证码
            if (isSend) {
                // Reached only while isSend is true, so taps during the countdown do nothing.
                String phone = mBinding.etMobile.getText().toString();
                if (Strings.isPhone(phone)) {
                    doSendSMS(phone);
                } else {
                    showError("请输入正确的手机号码");
                }
            }
        } else if (v.getId() == R.id.iv_login_wechat) {
            // The listener is set before authorize, so its result reaches onComplete, onError or
            // onCancel. A device without a valid client gets an error message instead.
            if (platform.isClientValid()) {
                showProgress("");
                platform.setPlatformActionListener(this);
                platform.authorize();
            } else {
                showError(getString(R.string.modlogin_please_install_wechat));
            }
        }
    }

    /**
     * For a Wechat login, username and password are null and are stored as null in LoginInfoCache.
     * The token is cached before finish, so onResume closes this screen again if it comes back.
     */
    private void jumpMainAct(BaseData<UserInfoEntity> result, String username, String password) {
        UserInfoCache.put(result.getData());
        LoginInfoCache.put(new LoginInfoEntity(username, password));
        AccessTokenCache.put(result.getData().getToken());
        // Lets other screens that subscribe to LoginEvent refresh after sign-in.
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    private void doSendSMS(String phone) {
        showProgress("");
        // Requests a code with the purpose "login". bindUntilEvent(DESTROY) drops the result if
        // the activity is destroyed first. An errcode of 0 starts the countdown; anything else
        // shows the server message.
        RetrofitApiFactory.createApi(LoginApi.class).getSmsCode(phone, "login")
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData result) {
                        if (result.getErrcode() == 0)
                            sendSMSOk();
                        else
                            showError(result.getErrmsg());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    public void doLogin(String username, String password, String code, String openId) {
        showProgress("");
        // Type choice: with an empty openId, loginType 0 sends "login_phone" and 1 sends
        // "login_code". Any non-empty openId sends "login_wechat", whatever the mode.
        String type = "login_code";
        if (loginType == 0) {
            type = "login_phone";
        }
        // The password is hashed with MD5.GetMD5Code before sending, and the fourth argument is
        // always null.
        RetrofitApiFactory.createApi(ModLoginApi.class).doLogin(username, MD5.GetMD5Code(password), code, null, openId, TextUtils.isEmpty(openId) ? type : "login_wechat")
                .compose(RxSchedulers.<BaseData<UserInfoEntity>>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<UserInfoEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<UserInfoEntity> result) {
                        // On success, TCUserMgr logs in with the identifier and qcloud token.
                        // Whether the profile refresh succeeds or fails, the flow continues to
                        // jumpMainAct. A failed TCUserMgr login only shows a toast and keeps the
                        // user on this screen.
                        if (result.getErrcode() == 0) {
                            if (result.getData() != null) {
                                TCUserMgr.getInstance().login(result.getData().getIdentifier(), result.getData().getQcloudToken(), new TCUserMgr.Callback() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        TCUserMgr.getInstance().refreshUserInfo(result.getData().getNickname(), result.getData().getHead_url(), new TCUserMgr.Callback() {
                                            @Override
                                            public void onSuccess(JSONObject data) {
                                                jumpMainAct(result, username, password);
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                jumpMainAct(result, username, password);
                                                Logs.e("更新用户信息", msg);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        ToastUtils.showShort("登录失败：" + msg);
                                        Logs.e(msg);
                                    }
                                });
                            } else {
                                ToastUtils.showShort("没有用户信息");
                            }

                        } else if (result.getErrcode() == 20001) {
                            // Errcode 20001 opens BindPhoneActivity and passes the openId under
                            // "open_id".
                            JumpUtil.overlay(getContext(), BindPhoneActivity.class, "open_id", openId);
                        } else {
                            showError(result.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the progress shown at the start of doLogin, whether or not the
                        // login succeeded.
                        hideProgress();
                    }
                });
    }
}
