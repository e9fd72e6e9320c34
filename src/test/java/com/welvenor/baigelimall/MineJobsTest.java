/*
 * Drives the mine tab's screens through `AppDriver` and checks what the server then holds.
 * `mine(phone)` logs in and opens the tab. Each job test taps through one feature, and many read
 * the result back from `MineApi` or `LoginApi`. Picture picking writes a file where the image
 * picker reads, then clicks the first grid cell. The rule tests check refusals and server-kept
 * state: password checks, single coupon claims, an unpaid VIP, and a notice's read state.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welvenor.baigelimall.data.api.HomeApi;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baselibrary.data.api.LoginApi;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;
import com.welvenor.baselibrary.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mine jobs J45–J56 from the app's start, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MineJobsTest {

    private static AppDriver mine(String phone) {
        // Every account here shares the password 123456.
        AppDriver app = new AppDriver().launchLoggedIn(phone, "123456");
        app.tap("rb_mine");
        return app;
    }

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    private static boolean shows(AppDriver app, String text) {
        // An exact match against the driver's text list, so labels are written as `id: text` where
        // the driver gives them that way.
        return app.texts().contains(text);
    }

    /**
     * Depth-first pre-order search; returns the first match, or null when the tree has none.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts a picture where the image picker looks, opens the picker with the tap and picks it. */
    private static void pickPicture(AppDriver app, String tap) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
            // A few bytes are enough for the picker to list the file.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        app.tap(tap);
        assertEquals("ImageGridActivity", screen(app));
        // The picker grid's first cell is the file just written.
        first(app.current().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        app.settle();
    }

    private static UserInfoEntity serverUser() {
        return RetrofitApiFactory.createApi(MineApi.class).getUserInfo(0).blockingFirst().getData();
    }

    private static int loginErrcode(String phone, String password) throws Exception {
        // The password is sent as its MD5, with the phone login type, through a synchronous
        // `execute()`. Here errcode 0 means the login was accepted and 1 that it was refused.
        return RetrofitApiFactory.createApi(LoginApi.class)
                .doLogin(phone, MD5.GetMD5Code(password), null, "login_phone").execute().body().getErrcode();
    }

    /** From the start, logged in: the category tab's first goods detail. */
    private static AppDriver goodsDetail() {
        AppDriver app = new AppDriver().launchLoggedIn();
        // The category tab, then the `T恤` entry, then that goods.
        app.tap("rb_category").tap("T恤").tap("纯棉圆领短袖T恤");
        assertEquals("GoodDetailActivity", screen(app));
        return app;
    }

    // ---- one test a job

    @Test
    public void j45MineEntriesOpenTheirScreens() {
        AppDriver app = mine("13800000000");
        assertTrue(shows(app, "tv_nickname: 小贝"));
        // Pairs of a tapped id and the screen it must open.
        String[][] entries = {{"tv_coupon", "MyCouponActivity"}, {"tv_integral", "MyIntegralActivity"},
                {"tv_setting", "SystemSettingActivity"}, {"ll_info", "MyInformationActivity"},
                {"tv_message", "MessageActivity"}, {"tv_vip", "MyVipActivity"},
                {"tv_collection", "MyCollectionActivity"}, {"tv_live", "MyLiveActivity"},
                {"tv_all_order", "MyOrderActivity"}, {"tv_wait_refund", "OrderRefundActivity"}};
        for (String[] entry : entries) {
            app.tap(entry[0]);
            // The entry id is the assertion message, so a failure names the entry.
            assertEquals(entry[0], entry[1], screen(app));
            // Going back must land on `MainActivity` each time, so one entry cannot leave a screen
            // behind for the next.
            app.back();
            assertEquals("MainActivity", screen(app));
        }
    }

    @Test
    public void j46MyInformationAndAvatar() throws Exception {
        AppDriver app = mine("13800000000").tap("ll_info");
        app.tap("rl_nickname").type("et_dialog_input", "新昵称").tap("tv_dialog_confirm");
        app.tap("rl_sex").tap("男").tap("确定");
        app.tap("rl_birthday");
        // The first picker in the tree is set to 2000, and the birthday shown below then starts
        // with 2000.
        first(app.root(), NumberPicker.class).setValue(2000);
        app.tap("确定");
        assertTrue(app.describe(), shows(app, "tv_nickname: 新昵称") && shows(app, "tv_sex: 男")
                && shows(app, "tv_birthday: 2000-06-18"));
        pickPicture(app, "rl_avatar");
        assertEquals("MyInformationActivity", screen(app));
        UserInfoEntity user = serverUser();
        assertEquals("新昵称", user.getNickname());
        assertEquals("2000-06-18", user.getBirthday());
        // The uploaded avatar is stored under the server's upload path.
        assertTrue(user.getHead_url(), user.getHead_url().contains("/upload/"));
        app.back();
        // The mine page shows the new nickname after returning.
        assertTrue(shows(app, "tv_nickname: 新昵称"));
    }

    @Test
    public void j47SecurityBindWechatAndChangePassword() throws Exception {
        AppDriver app = mine("13800000000").tap("tv_setting").tap("rl_password");
        app.tap("rl_bind_wechat");
        assertEquals("操作成功", app.newToast());
        // The bind is recorded on the server as `is_wechat` 1.
        assertEquals(1, serverUser().getIs_wechat());
        app.tap("tv_update_pwd").type("et_old_pwd", "123456").type("et_new_pwd", "654321")
                .type("et_confirm_pwd", "654321").tap("tv_confirm");
        assertEquals("密码修改成功", app.newToast());
        assertEquals("SafetyManagerActivity", screen(app));
        // The new password is accepted for a fresh login.
        assertEquals(0, loginErrcode("13800000000", "654321"));
    }

    @Test
    public void j48FeedbackWithPicture() throws Exception {
        AppDriver app = mine("13800000000").tap("tv_setting").tap("rl_feedback");
        // Client checks run in order: empty content first, then a phone that is too short, then
        // success.
        app.tap("bt_confirm");
        assertEquals("请先输入意见反馈", app.newToast());
        app.type("et_content", "希望多上新品").type("et_phone", "123").tap("bt_confirm");
        assertEquals("请输入正确的手机号码", app.newToast());
        pickPicture(app, "ll_photo");
        app.type("et_phone", "13912345678").tap("bt_confirm");
        assertEquals("感谢您的反馈", app.newToast());
        // A successful submit closes the feedback screen and returns to settings.
        assertEquals("SystemSettingActivity", screen(app));
    }

    @Test
    public void j49Settings() {
        AppDriver app = mine("13800000000").tap("tv_setting");
        app.tap("sw_push");
        // One tap turns push off.
        assertTrue(!((ch.ielse.view.SwitchView) app.find("sw_push")).isOpened());
        app.tap("rl_clear");
        assertEquals("缓存已清除", app.newToast());
        // Clearing the cache resets the size label to 0.0KB.
        assertTrue(shows(app, "tv_cache_size: 0.0KB"));
        app.tap("rl_about_we");
        assertTrue(shows(app, "tv_title: 关于我们"));
        app.back().tap("rl_help_center");
        assertTrue(shows(app, "tv_title: 帮助中心"));
    }

    @Test
    public void j50MyCouponsByState() {
        AppDriver app = mine("13800000000").tap("tv_coupon");
        assertTrue(shows(app, "满99减10") && shows(app, "无门槛5元"));
        // The used tab shows a used coupon with its state label.
        app.tap("已使用");
        assertTrue(shows(app, "¥30.00 满199减30") && shows(app, "tv_state: 已使用"));
    }

    @Test
    public void j51ClaimCouponOnGoodsDetail() {
        AppDriver app = goodsDetail().tap("ll_coupon");
        assertTrue(app.describe(), shows(app, "满299减50") && shows(app, "tv_get: 立即领取"));
        app.tap("tv_get");
        // The button changes to claimed, and no unclaimed button remains.
        assertTrue(shows(app, "tv_get: 已领取") && !shows(app, "tv_get: 立即领取"));
        // Closes the dialog and goes back twice to the main screen to open my coupons.
        app.tap("iv_close").back().back().tap("rb_mine").tap("tv_coupon");
        assertTrue(shows(app, "满299减50"));
    }

    @Test
    public void j52MyPoints() {
        AppDriver app = mine("13800000000").tap("tv_integral");
        assertTrue(shows(app, "tv_integral: 1500"));
        assertTrue(shows(app, "tv_title: 订单抵扣积分") && shows(app, "tv_amount: -300"));
    }

    @Test
    public void j53MyVip() {
        AppDriver app = mine("13800000000").tap("tv_vip");
        assertEquals("MyVipActivity", screen(app));
        // The remaining-days count is matched by pattern, since it depends on today's date.
        assertTrue(app.texts().stream().anyMatch(t -> t.matches("tv_vip_day: 剩余\\d+天")));
        app.tap("tv_recharge");
        assertTrue(shows(app, "tv_price: ¥199.00/年"));
    }

    @Test
    public void j54MessagesAndNotices() {
        AppDriver app = mine("13800000000").tap("tv_message").tap("系统通知");
        assertTrue(shows(app, "系统升级通知"));
        app.tap("会员日活动");
        // A read notice is drawn grey (ARGB `0xFF999999`).
        assertEquals(0xFF999999, ((TextView) app.find("会员日活动")).getCurrentTextColor());
    }

    @Test
    public void j55ShareGoods() {
        AppDriver app = goodsDetail().tap("iv_share").tap("tv_wechat");
        assertEquals("分享成功", app.newToast());
    }

    @Test
    public void j56CustomerServiceFromAppConfig() {
        AppDriver app = mine("13800000000").tap("tv_contact_server");
        assertTrue(shows(app, "tv_dialog_content: 客服电话：400-800-8888"));
    }

    // ---- rules

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        AppDriver app = mine("13800000000").tap("tv_setting").tap("rl_password").tap("tv_update_pwd");
        // A wrong old password with a valid new pair is refused.
        app.type("et_old_pwd", "111111").type("et_new_pwd", "654321").type("et_confirm_pwd", "654321").tap("tv_confirm");
        assertEquals("原密码错误", app.newToast());
        assertEquals("UpdatePwdActivity", screen(app));
        // The old password still logs in and the new one does not, so nothing changed on the
        // server.
        assertEquals(0, loginErrcode("13800000000", "123456"));
        assertEquals(1, loginErrcode("13800000000", "654321"));
    }

    @Test
    public void couponIsClaimedOnceOnly() {
        // The second tap on the claim button gets the refusal toast.
        AppDriver app = goodsDetail().tap("ll_coupon").tap("tv_get").tap("tv_get");
        assertEquals("您已领取了该优惠券", app.newToast());
        // A direct claim through the API gets the same refusal text.
        assertEquals("您已领取了该优惠券", RetrofitApiFactory.createApi(HomeApi.class).getCoupon("4").blockingFirst().getErrmsg());
        app.tap("iv_close").back().back().tap("rb_mine").tap("tv_coupon");
        // My coupons lists the coupon once.
        assertEquals(1, app.texts().stream().filter("满299减50"::equals).count());
    }

    @Test
    public void vipStaysUnpaid() {
        // This account has no membership, so the VIP entry opens the apply screen.
        AppDriver app = mine("13900000000").tap("tv_vip");
        assertEquals("ApplyVipActivity", screen(app));
        app.tap("tv_apply").tap("tv_ali_pay");
        assertEquals("支付失败", app.newToast());
        app.tap("tv_apply").tap("tv_wechat_pay");
        assertEquals("支付失败", app.newToast());
        app.back();
        // After both payment methods fail, the mine page still offers to apply, and the server
        // level stays 0.
        assertTrue(shows(app, "tv_vip: 申请会员"));
        assertEquals(0, serverUser().getLevel());
    }

    @Test
    public void noticeReadStateIsKeptByTheServer() {
        AppDriver app = mine("13800000000").tap("tv_message").tap("系统通知").tap("会员日活动");
        // Leaving and reopening the list reloads it from the server.
        app.back().tap("tv_message").tap("系统通知");
        assertEquals(0xFF999999, ((TextView) app.find("会员日活动")).getCurrentTextColor());
        // The unread notice keeps the darker colour `0xFF1B252D`, so the grey comes from the
        // server's read flag.
        assertEquals(0xFF1B252D, ((TextView) app.find("系统升级通知")).getCurrentTextColor());
    }
}
