/*
 * Checks the order screens reached from the mine page: lists by state with their buttons, cancel,
 * remind, confirm and delete actions, the server's refusals, detail, logistics and comments. Each
 * test uses one `AppDriver`, acts through the UI, then reads the order or goods back through
 * `OrderAboutApi` and `CategoryApi`. The order pager lays out neighbouring tabs too, so `page`
 * picks the one shown, and the text helpers search only that page. The `@After` method backs out
 * of every screen so no screen outlives its test.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My orders by state, their actions and the server's state rules, detail, logistics and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class OrderJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /** Leaves the app, so that no screen of this test stays subscribed to the app's events. */
    @After
    public void leave() {
        // Backs out until no screen is current; the cap of 20 stops the loop if a screen never
        // finishes.
        for (int i = 0; i < 20 && app.current() != null; i++) {
            app.back();
        }
    }

    private static OrderAboutApi api() {
        return RetrofitApiFactory.createApi(OrderAboutApi.class);
    }

    private static int status(String orderId) {
        // Asks the server for the order's current status code.
        return api().getOrderDetail(orderId).blockingFirst().getData().getStatus();
    }

    /** From the mine page to the order list on the given state's tab. */
    private void orders(String tab) {
        app.launchLoggedIn();
        app.tap("rb_mine");
        // The tab is a state entry on the mine page, such as `tv_wait_pay`.
        app.tap(tab);
    }

    /**
     * The pager keeps the neighbouring tabs laid out beside the one shown: this is the shown one.
     * (A tab tap scrolls smoothly, which never ends here: the tests open each tab from the mine page.)
     */
    private static View page(AppDriver app) {
        ViewPager pager = (ViewPager) app.find("vp_order");
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset;
            // neighbours sit one page width to either side.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static List<String> texts(View view, List<String> into) {
        // Only shown text views count, and texts are bare, without the `id: ` prefix the driver
        // adds.
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static List<String> pageTexts(AppDriver app) {
        return texts(page(app), new ArrayList<>());
    }

    private static View withText(View view, String text) {
        // `contentEquals` compares the characters, so spanned text matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Pre-order search; the first view with the exact text wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tapOnPage(AppDriver app, String text) {
        View view = withText(page(app), text);
        // Text views inside a list row are often not clickable themselves, so the tap goes to the
        // nearest clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settles so the next assertion sees the screen the click led to.
        app.settle();
    }

    /** Puts a picture into the device's pictures folder, where the image picker looks. */
    static byte[] pickPicture(String name) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The content includes the name, so the uploaded file can be compared byte for byte.
        byte[] bytes = ("picture " + name).getBytes();
        Files.write(new File(dir, name).toPath(), bytes);
        return bytes;
    }

    /** Picks the newest picture in the image picker the screen opened. */
    static void chooseInPicker(AppDriver app) {
        RecyclerView grid = findGrid(app.root());
        // The first cell of the first grid in the tree, then the picker's done button.
        grid.getChildAt(0).performClick();
        app.tap("完成");
    }

    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void ordersAreListedByStateWithTheirButtons() {
        app.launchLoggedIn();
        app.tap("rb_mine");
        // The badges on the mine page: one order in each of the first four states and three in
        // refund.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("tv_wait_pay_num: 1", "tv_wait_send_num: 1", "tv_wait_receive_num: 1",
                "tv_wait_comment_num: 1", "tv_wait_refund_num: 3")));
        app.tap("tv_wait_send");
        List<String> shown = pageTexts(app);
        // The shown tab lists the order's state, its buttons and the summary line.
        assertTrue(shown.toString(), shown.containsAll(List.of("待发货", "查看详情", "提醒发货", "共2件商品 实付：¥143.90")));
        // Orders of other states are not on this tab.
        assertFalse(shown.contains("待付款"));
        app.back();
        app.tap("tv_wait_comment");
        assertTrue(pageTexts(app).containsAll(List.of("待评价", "删除订单", "去评价")));
    }

    @Test
    public void cancellingAnUnpaidOrderGivesBackStockCouponAndPoints() {
        orders("tv_wait_pay");
        tapOnPage(app, "取消订单");
        app.tap("是");
        assertEquals("操作成功", app.newToast());
        assertFalse(pageTexts(app).contains("明前龙井绿茶250g"));
        // The cancelled order 801 now has status 15.
        assertEquals(15, status("801"));
        GoodsDetailedEntity.SizeBean tea = new GoodsDetailedEntity.SizeBean();
        tea.setSku_id("100911");
        tea.setBuy_count(1);
        AddShopCartEntity entity = new AddShopCartEntity();
        entity.setItem_data(Collections.singletonList(tea));
        // A fresh quote for the same sku shows what the cancel gave back: points usable, and
        // coupon 3 offered again.
        FillOrderEntity quote = RetrofitApiFactory.createApi(CategoryApi.class).buyNow(entity).blockingFirst().getData();
        assertEquals(2000, quote.getScore().getUse_score());
        assertTrue(quote.getCoupon().stream().anyMatch(c -> c.getId().equals("3")));
        // The stock of goods 1009 is back to 26.
        assertEquals("26", RetrofitApiFactory.createApi(CategoryApi.class).getGoodsDetailed("1009").blockingFirst().getData()
                .getSku().get(0).getSize().get(0).getStock());
        app.back();
        // With its only order gone, the unpaid badge is no longer shown.
        assertFalse(app.texts().toString().contains("tv_wait_pay_num"));
    }

    @Test
    public void remindConfirmReceiptAndDelete() {
        orders("tv_all_order");
        tapOnPage(app, "提醒发货");
        assertEquals("操作成功", app.newToast());
        tapOnPage(app, "确认收货");
        assertEquals("操作成功", app.newToast());
        // Confirming receipt moves order 803 to status 8.
        assertEquals(8, status("803"));
        app.back();
        app.tap("tv_all_order");
        tapOnPage(app, "删除订单");
        app.tap("是");
        assertEquals("操作成功", app.newToast());
        // After the delete, the full list (page size 30) holds 5 orders.
        assertEquals(5, api().getOrderList(1, 30, null).blockingFirst().getData().getList().size());
    }

    @Test
    public void anActionTheOrderNoLongerAllowsShowsTheServersMessage() {
        orders("tv_wait_receive");
        // Confirming through the API first makes the screen's button stale; its tap then shows the
        // server's refusal.
        api().confirmReceipt("803").blockingFirst();
        tapOnPage(app, "确认收货");
        assertEquals("该订单当前状态不能确认收货", app.newToast());
        // Each refused action returns its own message for the order's current state.
        assertEquals("该订单当前状态不能取消", api().cancelOrder("802").blockingFirst().getErrmsg());
        assertEquals("该订单当前状态不能提醒发货", api().remindOrder("803").blockingFirst().getErrmsg());
        assertEquals("该订单当前状态不能删除", api().delOrder("802").blockingFirst().getErrmsg());
    }

    @Test
    public void orderDetailShowsAmountsAddressAndLatestTracking() {
        orders("tv_wait_pay");
        tapOnPage(app, "明前龙井绿茶250g");
        // Amounts trace as 238.00 − 30.00 coupon − 5.00 points = 203.00 to pay.
        assertTrue(app.texts().containsAll(List.of("tv_order_status: 待付款", "tv_user_address: 收货地址：浙江省杭州市西湖区文三路100号",
                "tv_order_price: ¥238.00", "tv_coupon_price: -¥30.00", "tv_score_price: -¥5.00", "tv_pay_price: ¥203.00")));
        app.back();
        app.back();
        app.tap("tv_wait_receive");
        tapOnPage(app, "不粘炒锅32cm");
        // The detail shows only the newest tracking event, and a refund in progress.
        assertTrue(app.texts().contains("tv_logistics_info: 【杭州市】快件已到达西湖区文三路营业点，派送员正在派送"));
        assertTrue(app.texts().contains("tv_refund: 退款中"));
    }

    @Test
    public void groupBuyOrderDetailShowsTheGroup() {
        orders("tv_all_order");
        tapOnPage(app, "每日坚果混合装30袋");
        assertEquals("OrderDetailedGroupBuyActivity", app.current().getClass().getSimpleName());
        // A group order opens the group-buy detail with the people still needed and a cancel-group
        // button.
        assertTrue(app.texts().contains("tv_group_type: 还差1人，剩余时间"));
        assertTrue(app.texts().contains("tv_fun2: 取消拼团"));
    }

    /** A group member's order made before any address was kept (the seed's 808) lists and opens. */
    @Test
    public void anOrderWithoutAnAddressListsAndOpens() {
        // This account's order has no address kept, yet it lists and opens.
        app.launchLoggedIn("13900000000", "123456");
        app.tap("rb_mine");
        app.tap("tv_all_order");
        tapOnPage(app, "温和氨基酸洁面乳");
        assertEquals("OrderDetailedGroupBuyActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void logisticsListsTheShipmentsEvents() {
        orders("tv_wait_receive");
        tapOnPage(app, "查看物流");
        // The logistics screen splits each event's time into a date and a clock time.
        assertTrue(app.texts().containsAll(List.of("tv_logistics_no: 单号:SF1234567890",
                "tv_logistics_info: 【广州市】顺丰速运已收取快件", "tv_logistics_date: 05-21", "tv_logistics_time: 09:00")));
    }

    @Test
    public void commentWithStarsTextAndPictureBecomesAReview() throws Exception {
        orders("tv_wait_comment");
        tapOnPage(app, "去评价");
        // Submitting with no text is refused first.
        app.tap("tv_submit_comment");
        assertEquals("请先输入评论内容！", app.newToast());
        app.type("et_good_comment", "补水效果很好");
        ((ViewGroup) app.find("rb_star")).getChildAt(3).performClick();
        byte[] picture = pickPicture("mask.png");
        app.tap("iv_pic");
        chooseInPicker(app);
        app.tap("tv_submit_comment");
        assertEquals("评价成功", app.newToast());
        GoodsDetailedEntity.MeSpuCommentsBean review = RetrofitApiFactory.createApi(CategoryApi.class).getGoodsDetailed("1004")
                .blockingFirst().getData().getMeSpuComments().get(0);
        assertEquals("补水效果很好", review.getContent());
        // The review's first image URL serves the exact bytes written by `pickPicture`.
        assertArrayEquals(picture, new URL(review.getImg().get(0)).openStream().readAllBytes());
        // The commented order 804 now has status 14.
        assertEquals(14, status("804"));
    }
}
