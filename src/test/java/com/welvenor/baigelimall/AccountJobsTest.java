/*
 * Runs the account flows end to end under Robolectric through AppDriver: password login, SMS-code
 * login, registration, password reset, WeChat login with phone binding, log-out, and the error
 * toasts of each screen. Each test starts from a fresh launch and reaches the login screen by
 * tapping the shop tab while logged out. Before each test, System.out is replaced by a stream that
 * records every println, so code() can read the SMS codes the local MallServer prints.
 * cartHoldsATShirt puts goods in the seeded user's cart through the API directly before the UI
 * login.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.utils.MD5;
import com.welvenor.modlogin.data.api.ModLoginApi;

/** Jobs J1–J6 and the log-out of J49, run from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class AccountJobsTest {
    /**
     * The seeded account, whose password in these tests is "123456".
     */
    private static final String SEEDED = "13800000000";
    /**
     * StringBuffer is synchronized, so lines printed from the server's threads and the test thread
     * can be appended to the same log.
     */
    private final StringBuffer log = new StringBuffer();
    private PrintStream stdout;
    private AppDriver app;

    /** Keeps what the stand-in prints, where a person reads the SMS codes. */
    @Before
    public void readServerLog() {
        // The real stdout is kept both to pass output through and to restore it afterwards.
        stdout = System.out;
        // Autoflush is on, and only println(String) is overridden, so only lines printed that way
        // reach the log.
        System.setOut(new PrintStream(stdout, true) {
            @Override
            public void println(String line) {
                log.append(line).append('\n');
                super.println(line);
            }
        });
    }

    @After
    public void restore() {
        // Restores the real stream so the next test's wrapper does not wrap this one.
        System.setOut(stdout);
    }

    private String code(String phone, String type) {
        // Matches lines like "[短信] 13800000000 (login) 验证码：123456", where type is the purpose of
        // the code. Looping to the last match returns the newest code when a phone was sent
        // several.
        Matcher m = Pattern.compile("\\[短信] " + phone + " \\(" + type + "\\) 验证码：(\\d{6})").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        // Null when no code was printed for that phone and type.
        return code;
    }

    /** From the start to the login screen, the way a guarded tab gets there. */
    private AppDriver toLogin() {
        // launch() resets the server data and both caches, so every test starts logged out.
        app = new AppDriver().launch();
        app.settle();
        // The shop tab is guarded, so a logged-out tap must land on the login screen, as the next
        // line asserts.
        app.tap("rb_shop");
        assertEquals("LoginActivity", screen());
        // Reading the toast here marks all earlier toasts as seen, so later assertions only see
        // toasts raised by their own taps.
        app.newToast();
        return app;
    }

    private String screen() {
        return app.current().getClass().getSimpleName();
    }

    private void login(String phone, String password) {
        app.type("et_mobile", phone);
        app.type("et_password", password);
        app.tap("tv_login");
    }

    private void assertToast(String expected, String tap) {
        app.tap(tap);
        // newToast returns null when the tap raised no toast, which fails against any expected
        // text.
        assertEquals(expected, app.newToast());
    }

    @Test
    public void passwordLoginShowsUserAndCart() {
        toLogin();
        // Fills the cart before logging in through the UI, so the cart item only shows if the
        // login loads the user's cart.
        cartHoldsATShirt();
        login(SEEDED, "123456");
        assertEquals("MainActivity", screen());
        assertTrue(app.texts().contains("纯棉圆领短袖T恤"));
        app.tap("rb_mine");
        assertTrue(app.texts().contains("tv_nickname: 小贝"));
        assertTrue(app.texts().contains("VIP会员"));
    }

    /** The seeded user has goods in the cart from an earlier session. */
    private void cartHoldsATShirt() {
        // Logs in through the API with a blocking call to get a token, adds two of sku 100111 to
        // the cart, then clears the token so the UI still starts logged out.
        AccessTokenCache.put(RetrofitApiFactory.createApi(ModLoginApi.class)
                .doLogin(SEEDED, MD5.GetMD5Code("123456"), null, null, null, "login_phone").blockingFirst().getData().getToken());
        GoodsDetailedEntity.SizeBean size = new GoodsDetailedEntity.SizeBean();
        size.setSku_id("100111");
        size.setBuy_count(2);
        AddShopCartEntity cart = new AddShopCartEntity();
        cart.setSku_num(Collections.singletonList(size));
        assertEquals(0, RetrofitApiFactory.createApi(CategoryApi.class).addShopCart(cart).blockingFirst().getErrcode());
        AccessTokenCache.clear();
    }

    @Test
    public void smsCodeLogin() {
        toLogin();
        // After tv_second, tv_login submits an SMS code; loginChecksAndServerRefusals shows it
        // then asks for a code.
        app.tap("tv_second");
        app.type("et_mobile", SEEDED);
        app.tap("tv_get_code");
        // Right after a code is requested, the button shows a 60-second countdown.
        assertTrue(app.texts().contains("tv_get_code: 重新获取(60)"));
        app.type("et_code", code(SEEDED, "login"));
        app.tap("tv_login");
        app.tap("rb_mine");
        assertTrue(app.texts().contains("tv_nickname: 小贝"));
    }

    @Test
    public void registerThenLogIn() {
        toLogin();
        app.tap("tv_register");
        // The agreement opens in a web view titled 注册协议, and back returns to the register form.
        app.tap("tv_agreement");
        assertEquals("BaseWebviewActivity", screen());
        assertTrue(app.texts().contains("tv_title: 注册协议"));
        app.back();
        app.type("et_mobile", "13900000001");
        app.tap("tv_get_code");
        app.type("et_code", code("13900000001", "register"));
        app.type("et_password", "abc123");
        app.type("et_password_again", "abc123");
        app.tap("cb_check");
        // A successful registration returns to the login screen with the new number already in the
        // phone field.
        assertToast("注册成功", "tv_register");
        assertEquals("LoginActivity", screen());
        assertTrue(app.texts().contains("et_mobile: 13900000001"));
        app.type("et_password", "abc123");
        app.tap("tv_login");
        app.tap("rb_mine");
        assertTrue(app.texts().contains("tv_nickname: 用户0001"));
    }

    @Test
    public void resetForgottenPassword() {
        toLogin();
        app.tap("tv_forget_pwd");
        app.type("et_mobile", SEEDED);
        app.tap("tv_get_code");
        app.type("et_code", code(SEEDED, "forget"));
        app.type("et_password", "654321");
        app.type("et_password_again", "654321");
        assertToast("密码重置成功", "bt_confirm");
        // After the reset the old password is refused with the server's message, and the new one
        // logs in.
        login(SEEDED, "123456");
        assertEquals("手机号或密码错误", app.newToast());
        login(SEEDED, "654321");
        assertEquals("MainActivity", screen());
    }

    @Test
    public void wechatLoginBindsPhone() {
        toLogin();
        // the WeChat account the stand-in is signed in to is bound to no one yet
        app.tap("iv_login_wechat");
        // An unbound WeChat account is sent to BindPhoneActivity instead of being logged in.
        assertEquals("BindPhoneActivity", screen());
        app.tap("tv_dialog_confirm");
        app.type("et_mobile", "13900000002");
        app.tap("tv_get_code");
        app.type("et_code", code("13900000002", "setphone"));
        app.tap("bt_confirm");
        assertEquals("MainActivity", screen());
        app.tap("rb_mine");
        assertTrue(app.texts().contains("tv_nickname: 用户0002"));
        // Logs out from settings, then taps the shop tab to come back to the login screen.
        app.tap("tv_setting").tap("tv_logout").tap("rb_shop");
        // The second WeChat login goes straight to MainActivity because the account is now bound
        // to 13900000002.
        app.tap("iv_login_wechat");
        assertEquals("MainActivity", screen());
        app.tap("rb_mine");
        assertTrue(app.texts().contains("tv_nickname: 用户0002"));
    }

    @Test
    public void logOutShowsLoggedOutMinePageAndEmptiesTheCart() {
        toLogin();
        cartHoldsATShirt();
        login(SEEDED, "123456");
        app.tap("rb_mine");
        // The seeded user has 3 orders waiting for refund, so the counter must show while logged
        // in.
        assertTrue(app.texts().containsAll(List.of("tv_nickname: 小贝", "tv_wait_refund_num: 3")));
        app.tap("tv_setting");
        assertToast("已退出登录", "tv_logout");
        assertEquals("MainActivity", screen());
        // The texts list is the failure message, so a failing run prints what the screen showed.
        assertTrue(app.texts().toString(), !app.texts().contains("tv_nickname: 小贝") && app.texts().contains("普通用户"));
        // After log-out no tv_wait_*_num order counter may remain on the mine page.
        assertTrue(app.texts().toString(), app.texts().stream().noneMatch(text -> text.matches("tv_wait_\\w+_num: .*")));
        app.tap("rb_shop");
        assertEquals("LoginActivity", screen());
        // Going back from the login screen shows the shop again, and the cart must no longer show
        // the T-shirt.
        app.back();
        assertFalse(app.texts().contains("纯棉圆领短袖T恤"));
    }

    @Test
    public void loginChecksAndServerRefusals() {
        toLogin();
        app.type("et_mobile", "");
        assertToast("请先输入手机号码", "tv_login");
        // "1380000" is non-empty but has only seven digits. The password check comes first, so the
        // format error only shows once a password is typed.
        app.type("et_mobile", "1380000");
        assertToast("请先输入密码", "tv_login");
        app.type("et_password", "123456");
        assertToast("请输入正确的手机号码", "tv_login");
        login(SEEDED, "wrong1");
        assertEquals("手机号或密码错误", app.newToast());
        app.tap("tv_second");
        assertToast("请先输入验证码", "tv_login");
        app.type("et_mobile", "13900000009");
        // A code for an unregistered number is refused when it is requested.
        assertToast("该手机号未注册", "tv_get_code");
        app.type("et_mobile", SEEDED);
        app.tap("tv_get_code");
        // Types a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        app.type("et_code", "000000".equals(code(SEEDED, "login")) ? "111111" : "000000");
        assertToast("验证码错误", "tv_login");
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void registerAndResetChecks() {
        toLogin();
        app.tap("tv_register");
        // The agreement box is checked before anything else, so an empty form gets this toast
        // first.
        assertToast("请先同意注册协议", "tv_register");
        app.tap("cb_check");
        app.type("et_mobile", SEEDED);
        assertToast("该手机号已注册", "tv_get_code");
        app.type("et_mobile", "13900000003");
        app.tap("tv_get_code");
        app.type("et_code", code("13900000003", "register"));
        // Five characters, one short of the six-character minimum.
        app.type("et_password", "abc12");
        assertToast("密码不能小于6位", "tv_register");
        app.type("et_password", "abc123");
        app.type("et_password_again", "abc124");
        assertToast("两次密码输入不一致", "tv_register");
        app.type("et_mobile", "13900000004");
        // Changing the phone after a code was sent makes registration ask for the number the code
        // went to.
        assertToast("请输入获取验证码的手机号", "tv_register");
        // Back leaves the register screen for the login screen, where the reset checks start.
        app.back();

        app.tap("tv_forget_pwd");
        app.type("et_mobile", "13900000005");
        assertToast("该手机号未注册", "tv_get_code");
        app.type("et_mobile", SEEDED);
        app.tap("tv_get_code");
        app.type("et_code", "000000".equals(code(SEEDED, "forget")) ? "111111" : "000000");
        app.type("et_password", "654321");
        app.type("et_password_again", "654321");
        assertToast("验证码错误", "bt_confirm");
        // A wrong code keeps the user on the reset screen.
        assertEquals("ForgetPassActivity", screen());
    }
}
