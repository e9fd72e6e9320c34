/*
 * Drives the app under Robolectric through the seckill and group-buy screens by tapping view ids
 * and visible texts, then calls the order endpoints directly to check what the server refuses.
 * Most tests begin with start(), which logs in, adds a delivery address through the API and taps
 * the home tab; seckillArea and groupDetail build on it. order() makes a one-size order the way
 * the fill-order screens do, and newestOrder and status read back what was made. The shared field
 * app holds the driver that leave() backs out of after each test.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.event.WXPayResultEvent;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.entity.BaseData;

/** The seckill and group-buy jobs (J34–J38) from the app's start, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PromoJobsTest {
    /**
     * Set by start() or by the guest test; stays null if a test fails before launching, which
     * leave() allows for.
     */
    private AppDriver app;

    /** Leaves the app, so that no screen of this test stays subscribed to the app's events. */
    @After
    public void leave() {
        // At most 20 backs, so a screen that never closes cannot stall teardown.
        for (int i = 0; app != null && i < 20 && app.current() != null; i++) {
            app.back();
        }
    }

    private String screen() {
        // Screens are compared by simple class name, e.g. "SecKillAreaActivity".
        return app.current().getClass().getSimpleName();
    }

    /** Logged in as the seeded user, who is given an address to deliver to. */
    private AppDriver start() {
        app = new AppDriver().launchLoggedIn();
        // Asserting errcode 0 stops the test here if the address cannot be added, rather than
        // later when order() takes the first listed address.
        assertEquals(0, RetrofitApiFactory.createApi(MineApi.class)
                .addressAdd("小贝", "浙江省", "杭州市", "西湖区", "13800000000", "文三路100号", 1).blockingFirst().getErrcode());
        // Ends on rb_home so the callers' taps on tv_second_kill or tv_group start from that tab.
        return app.tap("rb_home");
    }

    private AppDriver seckillArea() {
        start().tap("tv_second_kill");
        assertEquals("SecKillAreaActivity", screen());
        return app;
    }

    private AppDriver groupDetail(String title) {
        start().tap("tv_group").tap(title);
        assertEquals("GroupBuyGoodsDetailedActivity", screen());
        return app;
    }

    /** How many open groups the detail lists (each with its 去参团 button). */
    private long openGroups() {
        // texts() reports views with an id as "id: text", so only the join buttons match this
        // exact string, and each match is one open group.
        return app.texts().stream().filter("tv_join: 去参团"::equals).count();
    }

    /** Makes an order of one size as the fill-order screens do; null when made, else the refusal. */
    private static String order(String skuId, int count, int isSecond, int collageType, String collageId) {
        // A single size with this count is the whole item list that buyNow quotes.
        GoodsDetailedEntity.SizeBean size = new GoodsDetailedEntity.SizeBean();
        size.setSku_id(skuId);
        size.setBuy_count(count);
        AddShopCartEntity entity = new AddShopCartEntity();
        entity.setItem_data(Collections.singletonList(size));
        // The collage flag is "1" for a group order and null otherwise, so a collageType of 0
        // sends no flag at all.
        entity.setIs_collage(collageType > 0 ? "1" : null);
        FillOrderEntity quote = RetrofitApiFactory.createApi(CategoryApi.class).buyNow(entity).blockingFirst().getData();
        // Takes the first address on the first page; an empty list would throw here.
        quote.setAddress_id(RetrofitApiFactory.createApi(MineApi.class).listAddress(1, 10).blockingFirst().getData().getList().get(0).getMaid());
        // In the tests below, isSecond 1 marks a seckill purchase, collageType 1 starts a group,
        // and collageType 2 with a collageId joins that group.
        quote.setIs_second(isSecond);
        quote.setIs_collage(collageType > 0 ? 1 : 0);
        quote.setCollage_type(collageType);
        quote.setCollage_id(collageId);
        BaseData<?> made = RetrofitApiFactory.createApi(CategoryApi.class).createOrder(quote).blockingFirst();
        // Errcode 0 means the order was made; any other code returns errmsg, so tests can compare
        // the refusal text, e.g. "每人限购2件".
        return made.getErrcode() == 0 ? null : made.getErrmsg();
    }

    private static String newestOrder() {
        // Relies on the first page listing the order just made first.
        return RetrofitApiFactory.createApi(OrderAboutApi.class).getOrderList(1, 10, null).blockingFirst().getData().getList().get(0).getId();
    }

    private static int status(String orderId) {
        // Reads the order's numeric status from its detail.
        return RetrofitApiFactory.createApi(OrderAboutApi.class).getOrderDetail(orderId).blockingFirst().getData().getStatus();
    }

    @Test
    public void j34_seckillAreaShowsSlotsWithTheirStatesAndGoods() {
        seckillArea();
        List<String> texts = app.texts();
        // Each slot label is the time and the state joined by a newline, so it must match as a
        // whole.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("昨天20:00\n已结束", "00:00\n抢购中", "明天10:00\n即将开始",
                "珊瑚绒毛毯", "¥69.00", "剩余14件", "马上抢", "不锈钢保温杯500ml", "陶瓷餐具套装", "限量10件")));
        app.tap("珊瑚绒毛毯");
        assertEquals("SecKillGoodsDetailedActivity", screen());
    }

    @Test
    public void j35_seckillOrderWithinTheLimitGoesToPayment() {
        seckillArea().tap("珊瑚绒毛毯");
        // Before buying, nothing of the 6 sold has been taken by this user, and the limit is 2.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("tv_state_tip: 距结束：", "限购2件，库存20件", "已抢0件，共6件")));
        // The third iv_add tap passes the limit of 2, so it shows the toast and the count stays at
        // 2.
        app.tap("tv_buy").tap("iv_add").tap("iv_add").tap("iv_add");
        assertEquals("限购2", app.newToast());
        app.tap("tv_second_kill");
        assertEquals("SecKillFillOrderActivity", screen());
        app.tap("tv_group_pay");
        assertEquals("PayGroupBuyActivity", screen());
        // 2 × 69.00 gives the 138.0 to pay.
        assertTrue(app.texts().toString(), app.texts().contains("tv_price: ¥138.0"));
        app.back().back().tap("珊瑚绒毛毯");
        // After the order, taken is 0 + 2 and sold is 6 + 2 = 8, and 14 − 2 = 12 remain.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("已抢2件，共8件", "剩余12件")));
    }

    @Test
    public void j36_groupBuyListHasCategoryTabsOfGroupGoods() {
        start().tap("tv_group");
        assertEquals("GroupBuyGoodsListActivity", screen());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("全部", "美妆", "食品", "家居",
                "温和氨基酸洁面乳", "每日坚果混合装30袋", "全棉四件套")));
        // Goods with no group price stay out of this list.
        assertFalse(app.texts().contains("纯棉圆领短袖T恤"));
        // The 食品 tab has to show the goods before it can be tapped.
        app.tap("食品").tap("每日坚果混合装30袋");
        assertEquals("GroupBuyGoodsDetailedActivity", screen());
    }

    @Test
    public void j37_groupBuyDetailListsTheOpenGroupsToJoinOrStartOne() {
        groupDetail("每日坚果混合装30袋");
        assertTrue(app.texts().contains("2人团"));
        assertEquals(2, openGroups());
        // The full list of groups holds the same two groups.
        app.tap("ll_all_group");
        assertEquals(2, openGroups());
        // Joining opens the buy sheet at the group price, with a button to join rather than start.
        app.tap("tv_join");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("tv_price: ¥79.00", "tv_group_buy: 参与拼团")));
        // Two backs return to the goods detail, where ll_group_buy opens the sheet for starting a
        // new group.
        app.back().back().tap("ll_group_buy");
        assertTrue(app.texts().contains("tv_group_buy: 发起拼团"));
    }

    @Test
    public void j38_joinedGroupOrderPaysThenShowsTheResultToInviteFrom() throws Exception {
        groupDetail("温和氨基酸洁面乳").tap("tv_join").tap("iv_add").tap("tv_group_buy");
        assertEquals("GroupBuyFillOrderActivity", screen());
        app.tap("tv_group_pay");
        assertEquals("PayGroupBuyActivity", screen());
        // The join sheet's iv_add tap made this a two-piece order.
        assertTrue(app.texts().toString(), app.texts().contains("tv_price: ¥43.0"));
        app.tap("tv_pay");
        // The pay tap itself fails; the steps below supply the outcome of a completed payment.
        assertEquals("支付失败", app.newToast());
        // What a payment that went through brings: the shop is told, and WeChat answers the app.
        CheckoutJobsTest.operator("admin/order-paid", "order_id=" + newestOrder() + "&pay_channel=2");
        // Result code 0 goes out on the default EventBus; settle() lets the pay screen react and
        // open the result screen.
        EventBus.getDefault().post(new WXPayResultEvent(0));
        app.settle();
        assertEquals("PayGroupBuyResultActivity", screen());
        assertTrue(app.texts().toString(), app.texts().contains("¥43.00"));
        // The invite flow's share completes with a success toast.
        app.tap("tv_invite").tap("tv_wechat");
        assertEquals("分享成功", app.newToast());
        app.tap("tv_read_order");
        assertEquals("MyOrderActivity", screen());
    }

    @Test
    public void seckillIsSoldOnlyWhileItsSlotRunsAndWithinTheLimit() {
        seckillArea().tap("不锈钢保温杯500ml");
        // An ended slot shows its state on a disabled buy button.
        assertTrue(app.texts().contains("tv_buy: 已结束"));
        assertFalse(app.find("tv_buy").isEnabled());
        app.back().tap("陶瓷餐具套装");
        // A slot that has not started shows a countdown to its start and its limit of 1.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("tv_buy: 即将开始", "tv_state_tip: 距开始：", "tv_limit_tip: 每人限购1件")));
        assertFalse(app.find("tv_buy").isEnabled());
        // The server repeats the screens' rules: an ended slot, a slot not yet started, a seckill
        // goods bought outside the area, and a goods that is not seckill at all are each refused.
        assertEquals("秒杀已结束", order("101311", 1, 1, 0, null));
        assertEquals("秒杀尚未开始", order("101511", 1, 1, 0, null));
        assertEquals("秒杀商品请在秒杀专区购买", order("101411", 1, 0, 0, null));
        assertEquals("纯棉圆领短袖T恤不是秒杀商品", order("100111", 1, 1, 0, null));
        // One piece within a running slot is made.
        assertEquals(null, order("101411", 1, 1, 0, null));
        // The 1 already bought plus 2 more exceeds the limit of 2.
        assertEquals("每人限购2件", order("101411", 2, 1, 0, null));
    }

    @Test
    public void groupsStartWhenPaidAndFillAtTheirSize() throws Exception {
        groupDetail("全棉四件套");
        // its one group has run out of time
        assertEquals(0, openGroups());
        app.tap("ll_all_group");
        // With no open group, the full-list tap only shows a toast.
        assertEquals("还没有其他小伙伴发起的拼团，赶紧发一个吧！", app.newToast());
        // A new group counts as open only after its order is paid.
        assertEquals(null, order("101211", 1, 0, 1, null));
        CheckoutJobsTest.operator("admin/order-paid", "order_id=" + newestOrder());
        // Reopening the detail shows the newly paid group.
        app.back().tap("全棉四件套");
        assertEquals(1, openGroups());

        // 809 is another user's group of 每日坚果 (2 members make it full), 806 the seeded user's own
        assertEquals("您已在该拼团中", order("100711", 1, 0, 2, "806"));
        assertEquals(null, order("100711", 1, 0, 2, "809"));
        String joined = newestOrder();
        CheckoutJobsTest.operator("admin/order-paid", "order_id=" + joined);
        // The second member fills the two-person group, and the order's status becomes 6.
        assertEquals(6, status(joined));
        // A full group takes no more members.
        assertEquals("该拼团已结束", order("100711", 1, 0, 2, "809"));
        // A goods without a group price cannot start a group.
        assertEquals("该商品不支持拼团", order("100111", 1, 0, 1, null));
    }

    @Test
    public void guestsAreAskedToLogIn() {
        // launch() without logging in, so seckill and group-buy ask for a login.
        app = new AppDriver().launch();
        app.settle();
        app.tap("tv_second_kill");
        assertTrue(app.texts().contains("tv_dialog_content: 登录后才能参与秒杀活动"));
        app.back().tap("tv_group");
        assertTrue(app.texts().contains("tv_dialog_content: 登录后才能参与拼团"));
    }
}
