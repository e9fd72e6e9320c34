/*
 * Checks the shopping flows end to end: the cart, filling and submitting an order, addresses,
 * paying and the payment result. Each test logs in through its own AppDriver and drives screens by
 * view id or visible text. It then checks both what the screen shows and what the server holds,
 * read back through Retrofit APIs with blockingFirst. Helpers seed the cart and addresses straight
 * through the API, and operator posts a form to a path outside that API. The @After step presses
 * back until no screen is left, so no screen stays subscribed to events when the next test starts.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.entity.ShopCartEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.data.event.WXPayResultEvent;
import com.welvenor.baigelimall.databinding.ItemPayResultTopBinding;
import com.welvenor.baigelimall.ui.home.groupbuy.order.PayGroupBuyActivity;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.utils.JumpUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cart, filling and submitting an order, addresses, paying (which cannot succeed here) and its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CheckoutJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test has its own driver, which
     * launches only when the test calls launchLoggedIn.
     */
    private final AppDriver app = new AppDriver();

    /** Leaves the app, so that no screen of this test stays subscribed to the app's events. */
    @After
    public void leave() {
        // Capped at 20 presses, so a screen that does not close on back cannot loop forever. The
        // loop stops as soon as current() is null.
        for (int i = 0; i < 20 && app.current() != null; i++) {
            app.back();
        }
    }

    private static <T> T api(Class<T> type) {
        return RetrofitApiFactory.createApi(type);
    }

    /** Puts sizes into the cart the way the goods page does, then pulls the cart list to refresh it. */
    private static void cart(AppDriver app, String... skuAndCount) {
        // The arguments are read in pairs of sku id and count: ("100111", "1", "101011", "2")
        // makes two adds. An odd count makes skuAndCount[i + 1] throw.
        for (int i = 0; i < skuAndCount.length; i += 2) {
            GoodsDetailedEntity.SizeBean size = new GoodsDetailedEntity.SizeBean();
            size.setSku_id(skuAndCount[i]);
            size.setBuy_count(Integer.parseInt(skuAndCount[i + 1]));
            AddShopCartEntity entity = new AddShopCartEntity();
            entity.setSku_num(Collections.singletonList(size));
            // Each add goes to the server, not through the screen, so the cart list only shows it
            // after the refresh below.
            assertEquals(0, api(CategoryApi.class).addShopCart(entity).blockingFirst().getErrcode());
        }
        ((XRecyclerView) app.find("xrv_data")).refresh();
        app.settle();
    }

    private static List<ShopCartEntity> serverCart() {
        // Reads only the first page of ten, which is enough for the small carts these tests build.
        return api(CategoryApi.class).listShopCart(1, 10).blockingFirst().getData().getList();
    }

    private static OrderDetailEntity order(String id) {
        return api(OrderAboutApi.class).getOrderDetail(id).blockingFirst().getData();
    }

    private static String newestUnpaid() {
        // Filters the order list with status 0 and takes the first row of the first page. This
        // relies on the server listing the newest order first.
        return api(OrderAboutApi.class).getOrderList(1, 10, 0).blockingFirst().getData().getList().get(0).getId();
    }

    /**
     * sku and size are list positions, not ids. The stock arrives as a string and is parsed, so a
     * non-numeric value throws NumberFormatException.
     */
    private static int stock(String spuId, int sku, int size) {
        return Integer.parseInt(api(CategoryApi.class).getGoodsDetailed(spuId).blockingFirst().getData()
                .getSku().get(sku).getSize().get(size).getStock());
    }

    /** The shop operator's call outside the app's API. */
    static void operator(String path, String form) throws Exception {
        // The port comes from the running server in AppDriver, so the call reaches the same
        // backend the app uses.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.server().port() + "/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // Closing the stream finishes the request body before getInputStream sends the request and
        // reads the reply.
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Matches the raw JSON text instead of parsing it. An error HTTP status makes
        // getInputStream throw, which also fails the test.
        assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"errcode\":0"));
    }

    /** Fills the address form: the first province, city and district of the area picker. */
    private static void fillAddress(AppDriver app, String name, String detail, boolean isDefault) {
        app.type("et_name", name);
        app.type("et_tel", "13900000001");
        // The area picker needs one 确定 per level, so three taps accept province, city and district
        // in that order.
        app.tap("tv_belong_area");
        app.tap("确定");
        app.tap("确定");
        app.tap("确定");
        app.type("et_detail_address", detail);
        if (isDefault) {
            // The default switch starts off, so a single tap makes the new address the default.
            app.tap("sw_default");
        }
        app.tap("bt_confirm");
    }

    private static void addAddress(String name) {
        // Adds the address straight through the API so the test can skip the form, and requires
        // errcode 0.
        assertEquals(0, api(MineApi.class).addressAdd(name, "浙江省", "杭州市", "西湖区", "13900000001", "文一路1号", 0)
                .blockingFirst().getErrcode());
    }

    @Test
    public void cartChangesCountDeletesAndChecksOut() {
        app.launchLoggedIn();
        // The tv_number text of 2 must belong to the 101011 row, since that is the only line added
        // with a count of 2.
        cart(app, "100111", "1", "101011", "2");
        assertTrue(app.texts().contains("tv_number: 2"));
        app.tap("iv_add");
        // The first iv_add shown belongs to the line that held 2, so the server's first cart line
        // goes from 2 to 3.
        assertEquals(3, serverCart().get(0).getNum());
        // A second tap while the first change is still on its way is sent after it.
        app.find("iv_add").performClick();
        app.tap("iv_add");
        assertEquals(5, serverCart().get(0).getNum());
        assertTrue(app.texts().contains("tv_number: 5"));
        app.tap("iv_edit");
        app.tap("cb_check");
        // Edit mode lets cb_check pick the first row and delete it. The server then keeps only
        // 100111, so the deleted row was 101011.
        app.tap("tv_delete");
        assertEquals("删除成功", app.newToast());
        assertEquals("100111", serverCart().get(0).getSku_id());
        assertEquals(1, serverCart().size());
        app.tap("iv_edit");
        app.tap("cb_all");
        app.tap("tv_buy");
        assertEquals("FillOrderActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().contains("纯棉圆领短袖T恤"));
    }

    @Test
    public void cartCountStaysBetweenOneAndStock() {
        app.launchLoggedIn();
        // With 3 of this size in the cart, one more gives the stock toast, so its stock is 3.
        cart(app, "100122", "3");
        app.tap("iv_add");
        assertEquals("选购商品数量不能大于库存", app.newToast());
        app.tap("iv_minus");
        app.tap("iv_minus");
        app.tap("iv_minus");
        // The minus taps go 3 → 2 → 1, and the third is refused with a toast, so the count never
        // drops below 1.
        assertEquals("选购商品数量不能小于0", app.newToast());
        assertEquals(1, serverCart().get(0).getNum());
    }

    @Test
    public void orderNeedsAnAddressAndIsMadeFromTheCart() {
        app.launchLoggedIn();
        cart(app, "100111", "2");
        app.tap("cb_all");
        app.tap("tv_buy");
        app.tap("tv_pay");
        assertEquals("请先选择收货地址", app.newToast());
        app.tap("tv_address");
        fillAddress(app, "张三", "科技路1号", false);
        assertTrue(app.texts().contains("tv_name: 张三"));
        app.tap("tv_pay");
        assertEquals("PayOnlineActivity", app.current().getClass().getSimpleName());
        // The total on the payment screen must equal the full_pay_amount the server stored for the
        // order it made.
        assertTrue(app.texts().contains("tv_pay: 确认支付 ¥104.00"));
        OrderDetailEntity made = order(newestUnpaid());
        assertEquals(104.0, made.getFull_pay_amount(), 0.001);
        assertEquals("张三", made.getAddress().getName());
        // The cart is empty once the order is made from it. The stock read below shows the order
        // also took from stock.
        assertTrue(serverCart().isEmpty());
        assertEquals(28, stock("1001", 0, 0));
    }

    @Test
    public void totalTakesFreightPointsAndCouponAndTheOrderUsesThem() {
        app.launchLoggedIn();
        addAddress("李四");
        cart(app, "100111", "1");
        app.tap("cb_all");
        app.tap("tv_buy");
        assertTrue(app.texts().contains("tv_pay_price: ¥60.00"));
        app.tap("sw_integral");
        app.tap("ll_coupon");
        app.tap("cb_check");
        app.tap("iv_close");
        // The points switch and the coupon together bring the total down from 60.00 to 49.80. The
        // same amount then appears on the payment button.
        assertTrue(app.texts().contains("tv_pay_price: ¥49.80"));
        app.tap("tv_pay");
        assertTrue(app.texts().contains("tv_pay: 确认支付 ¥49.80"));
        // A new quote for dearer goods offers all the points left and no longer the used coupon.
        GoodsDetailedEntity.SizeBean tea = new GoodsDetailedEntity.SizeBean();
        tea.setSku_id("100911");
        tea.setBuy_count(5);
        AddShopCartEntity entity = new AddShopCartEntity();
        // buyNow takes the goods through item_data, unlike the cart add, which uses sku_num.
        entity.setItem_data(Collections.singletonList(tea));
        FillOrderEntity quote = api(CategoryApi.class).buyNow(entity).blockingFirst().getData();
        assertEquals(980, quote.getScore().getUse_score());
        assertEquals("1", quote.getCoupon().get(0).getId());
        // Only the coupon with id "1" is offered, checked by both its id and the list size of one.
        assertEquals(1, quote.getCoupon().size());
    }

    @Test
    public void aCouponTakenOffStaysOffWhenTheCountChanges() {
        app.launchLoggedIn();
        cart(app, "100111", "1");
        app.tap("cb_all");
        app.tap("tv_buy");
        app.tap("ll_coupon");
        app.tap("cb_check");
        // The second tap clears the coupon chosen by the first.
        app.tap("cb_check");
        app.tap("iv_close");
        app.tap("iv_add");
        // After the count goes up, the total matches two items without a coupon (104.00 in the
        // order test). A coupon that came back would lower it.
        assertTrue(app.texts().contains("tv_pay_price: ¥104.00"));
    }

    @Test
    public void addressesKeepOneDefault() {
        app.launchLoggedIn();
        app.tap("rb_mine");
        app.tap("ll_info");
        app.tap("rl_address");
        app.tap("tv_add_address");
        fillAddress(app, "王五", "滨江路2号", false);
        app.tap("tv_add_address");
        // The second address is saved as the default.
        fillAddress(app, "赵六", "滨江路3号", true);
        List<AddressEntity> list = api(MineApi.class).listAddress(1, 10).blockingFirst().getData().getList();
        // The server lists the default address first, with is_top 1, and the other address keeps
        // 0.
        assertEquals("赵六", list.get(0).getName());
        assertEquals(1, list.get(0).getIs_top());
        assertEquals(0, list.get(1).getIs_top());
        // The first delete button shown is on the default address. After it is removed, the
        // remaining address becomes the default, as checked below.
        app.tap("tv_delete");
        app.tap("确定");
        assertEquals("删除成功", app.newToast());
        list = api(MineApi.class).listAddress(1, 10).blockingFirst().getData().getList();
        assertEquals("王五", list.get(0).getName());
        assertEquals(1, list.get(0).getIs_top());
    }

    @Test
    public void chosenAddressGoesBackToTheOrder() {
        app.launchLoggedIn();
        addAddress("李四");
        addAddress("周七");
        cart(app, "100111", "1");
        app.tap("cb_all");
        app.tap("tv_buy");
        // The order form starts with the first address added.
        assertTrue(app.texts().contains("tv_name: 李四"));
        app.tap("ll_address");
        app.tap("周七");
        assertTrue(app.texts().contains("tv_name: 周七"));
        app.tap("tv_pay");
        assertEquals("周七", order(newestUnpaid()).getAddress().getName());
    }

    @Test
    public void payingByWechatOrAlipayFailsAndTheOrderStaysUnpaid() {
        app.launchLoggedIn();
        app.tap("rb_mine");
        app.tap("tv_wait_pay");
        app.tap("去付款");
        // Order 801 already waits unpaid on the server at 203.00 and is reached from the unpaid
        // tab.
        assertTrue(app.texts().contains("tv_pay: 确认支付 ¥203.00"));
        app.tap("tv_pay");
        assertEquals("支付失败", app.newToast());
        app.tap("ll_pay_ali");
        app.tap("tv_pay");
        assertEquals("支付失败", app.newToast());
        // Status 0 means the order is still unpaid after both failed attempts.
        assertEquals(0, order("801").getStatus());
    }

    @Test
    public void paymentResultShowsThePaidOrder() throws Exception {
        app.launchLoggedIn();
        app.tap("rb_mine");
        app.tap("tv_wait_pay");
        app.tap("去付款");
        // Marks order 801 paid on the server first, so the result screen reads a paid order when
        // the event below arrives.
        operator("admin/order-paid", "order_id=801&pay_channel=2");
        // What WeChat's answer brings through WXPayEntryActivity.
        EventBus.getDefault().post(new WXPayResultEvent(0));
        app.settle();
        assertEquals("PayResultActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().containsAll(List.of("支付成功", "¥203.0")));
        app.tap("tv_read_order");
        assertEquals("MyOrderActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void depositPaymentResultNamesThePartPaid() {
        // The backend here only makes full-pay orders, so a deposit order's detail is bound directly.
        OrderDetailEntity deposit = new Gson().fromJson("{pay_way:2,pay_channel:0,status:1}", OrderDetailEntity.class);
        ItemPayResultTopBinding top = ItemPayResultTopBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        top.setItem(deposit);
        top.executePendingBindings();
        // The first child of the binding's root holds the title text for this payment.
        assertEquals("定金支付成功", ((TextView) ((ViewGroup) top.getRoot()).getChildAt(0)).getText().toString());
    }

    @Test
    public void groupBuyPaymentFailsWithoutWechatOrAlipay() {
        app.launchLoggedIn();
        addAddress("李四");
        GoodsDetailedEntity.SizeBean nuts = new GoodsDetailedEntity.SizeBean();
        nuts.setSku_id("100711");
        nuts.setBuy_count(1);
        AddShopCartEntity entity = new AddShopCartEntity();
        entity.setItem_data(Collections.singletonList(nuts));
        entity.setIs_collage("1");
        FillOrderEntity quote = api(CategoryApi.class).buyNow(entity).blockingFirst().getData();
        // The order needs an address id, taken from the first address on the server.
        quote.setAddress_id(api(MineApi.class).listAddress(1, 10).blockingFirst().getData().getList().get(0).getMaid());
        quote.setIs_collage(1);
        quote.setCollage_type(1);
        String id = api(CategoryApi.class).createOrder(quote).blockingFirst().getData().getOrder_id();
        // As the group-buy order screen does after making the order.
        JumpUtil.overlay(app.current(), PayGroupBuyActivity.class, "orderId", id);
        app.settle();
        // The failure message includes every text on the screen, so a wrong price shows what was
        // there.
        assertTrue(app.texts().toString(), app.texts().contains("tv_price: ¥87.0"));
        app.tap("tv_pay");
        assertEquals("支付失败", app.newToast());
        app.tap("ll_pay_ali");
        app.tap("tv_pay");
        assertEquals("支付失败", app.newToast());
        // The group-buy order stays at status 0 after both failed attempts.
        assertEquals(0, order(id).getStatus());
    }
}
