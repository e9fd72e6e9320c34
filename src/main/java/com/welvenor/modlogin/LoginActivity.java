/*
 * Runs the phone-and-password login screen. initData fills the phone field from the cached login,
 * and doClick checks the form before calling doLogin or opening the forgot-password or register
 * screens. doLogin sends the MD5 hash of the password to the login API. On success it stores the
 * user, the login pair and the token in their caches, posts a LoginEvent and closes the screen.
 * doLogin also takes a code and an openId, and a non-empty openId switches the request type to the
 * WeChat one.
 */
package com.welvenor.modlogin;

import android.text.TextUtils;
import android.view.View;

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
import com.welvenor.baselibrary.utils.MD5;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.modlogin.data.api.ModLoginApi;
import com.welvenor.modlogin.data.event.LoginEvent;
import com.welvenor.modlogin.databinding.ModloginActivityLoginBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.annotations.NonNull;

/**
 * 账号密码登录；微信登录见 ThirdLoginActivity
 */
public class LoginActivity extends BaseActivity<ModloginActivityLoginBinding> {

    @Override
    protected int getContentView() {
        return R.layout.modlogin_activity_login;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        // The last successful phone login is saved in LoginInfoCache by doLogin, so a returning
        // user finds the number already typed.
        String login = LoginInfoCache.get().getLogin();
        if (!TextUtils.isEmpty(login)) {
            mBinding.etMobile.setText(login);
            // Places the cursor after the last digit rather than at the start of the prefilled
            // number.
            mBinding.etMobile.setSelection(login.length());
        }
    }

    @Override
    public void doClick(View view) {
        // The base class gets the click first, and only the three ids below are handled here.
        super.doClick(view);
        if (view.getId() == R.id.tv_login) {
            String phone = mBinding.etMobile.getText().toString();
            String password = mBinding.etPassword.getText().toString();
            // The checks run in this order: empty phone, then empty password, then phone format.
            // So "1380000" with no password reports the missing password before the bad number.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请先输入手机号码");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请先输入密码");
            } else if (!Strings.isPhone(phone)) {
                ToastUtils.showShort("请输入正确的手机号码");
            } else {
                // With code and openId both null, the request type becomes "login_phone".
                doLogin(phone, password, null, null);
            }
        } else if (view.getId() == R.id.tv_forget_pwd) {
            JumpUtil.overlay(this, ForgetPassActivity.class);
        } else if (view.getId() == R.id.tv_go_register) {
            JumpUtil.overlay(this, RegisterActivity.class);
        }
    }

    /**
     * 以手机号+密码或微信openId登录
     */
    public void doLogin(final String phone, final String password, String code, String openId) {
        // The progress indicator is hidden in onComplete below.
        showProgress("");
        // The password is hashed with MD5 before sending. The last argument picks "login_wechat"
        // when openId is non-empty and "login_phone" otherwise.
        RetrofitApiFactory.createApi(ModLoginApi.class)
                .doLogin(phone, MD5.GetMD5Code(password), code, null, openId, TextUtils.isEmpty(openId) ? "login_phone" : "login_wechat")
                .compose(RxSchedulers.<BaseData<UserInfoEntity>>compose())
                .compose(this.<BaseData<UserInfoEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<UserInfoEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<UserInfoEntity> data) {
                        // Success needs both errcode 0 and a non-null data payload. An errcode of
                        // 0 with no payload falls to the error branch with "没有用户信息".
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            UserInfoCache.put(data.getData());
                            // A WeChat login has no phone, so it leaves the saved phone/password
                            // pair untouched.
                            if (phone != null) {
                                LoginInfoCache.put(new LoginInfoEntity(phone, password));
                            }
                            AccessTokenCache.put(data.getData().getToken());
                            // The event is posted before finish(), so listeners can refresh while
                            // this screen closes.
                            EventBus.getDefault().post(new LoginEvent());
                            finish();
                        } else {
                            showError(data.getErrcode() == 0 ? "没有用户信息" : data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the progress shown at the start of doLogin.
                        hideProgress();
                    }
                });
    }
}
