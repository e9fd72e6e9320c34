/*
 * Walks through refunds on the order detail screens, checks each resulting record through the API
 * by its order-sku id, and finally calls the refund endpoints directly to see which states the
 * server refuses. Each screen test logs in, opens an order from a mine-page tab with orderDetail,
 * and reaches the refund screens through refundButton. choose() picks entries in dialog lists,
 * which tap cannot reach. The order-sku ids 8021, 8022, 8032 and 8033 pick out fixed rows whose
 * state the tests rely on.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After-sale: applying for a refund, changing or cancelling it, return shipping, the refund list and the server's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class RefundJobsTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh driver.
     */
    private final AppDriver app = new AppDriver();

    /** Leaves the app, so that no screen of this test stays subscribed to the app's events. */
    @After
    public void leave() {
        // At most 20 backs, so teardown ends even if a screen will not close.
        for (int i = 0; i < 20 && app.current() != null; i++) {
            app.back();
        }
    }

    private static OrderAboutApi api() {
        return RetrofitApiFactory.createApi(OrderAboutApi.class);
    }

    private static RefundDetailedEntity refund(String orderSkuId) {
        // Refund records are looked up by order-sku id, not by order id.
        return api().getRefundInfo(orderSkuId).blockingFirst().getData();
    }

    /** Opens the detail of the order on the mine page's tab whose row shows the goods. */
    private void orderDetail(String tab, String goods) {
        app.launchLoggedIn();
        app.tap("rb_mine");
        app.tap(tab);
        // The goods title is tapped to open that order's detail.
        app.tap(goods);
    }

    /** Taps the refund button of the detail's goods row with this title. */
    private static void refundButton(AppDriver app, String goods) {
        View row = app.find(goods);
        // Climbs from the title's view to the first ancestor that holds a tv_refund, so the button
        // pressed belongs to the row with this title.
        while (row.findViewById(R.id.tv_refund) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_refund).performClick();
        // settle() lets the screen that the click opens come up before the caller reads it.
        app.settle();
    }

    /** A tap on an entry of a dialog's list (AppDriver.tap reaches only the list itself). */
    private static void choose(AppDriver app, String entry) {
        View item = app.find(entry);
        ListView list = (ListView) item.getParent();
        // The position comes from the list itself, so the item listener gets the tapped entry.
        list.performItemClick(item, list.getPositionForView(item), 0);
        app.settle();
    }

    @Test
    public void applyForARefundOfMoneyWithAReasonAndAPicture() throws Exception {
        orderDetail("tv_wait_send", "纯棉圆领短袖T恤");
        refundButton(app, "纯棉圆领短袖T恤");
        app.tap("rl_refund_money");
        // A money-only refund on this order offers the whole 104.00.
        assertTrue(app.texts().toString(), app.texts().contains("¥104.00"));
        app.tap("tv_confirm");
        // Goods status is checked first, before the reason.
        assertEquals("请选择货物状态", app.newToast());
        app.tap("ll_goods_status");
        choose(app, "未收到货");
        app.tap("ll_reason");
        choose(app, "不想要了");
        app.type("et_note", "买错尺码");
        // The picture is set up before ll_photo opens the picker, which chooseInPicker then
        // completes.
        OrderJobsTest.pickPicture("shirt.png");
        app.tap("ll_photo");
        OrderJobsTest.chooseInPicker(app);
        app.tap("tv_confirm");
        assertTrue(app.texts().contains("tv_tip: 您的退款申请已提交，请等待商家处理"));
        RefundDetailedEntity refund = refund("8021");
        // Status 1 is where a new application starts; the uploaded picture's URL lies under the
        // upload path.
        assertEquals(1, refund.getRefund_status());
        assertEquals("不想要了", refund.getRefund_reason());
        assertEquals("104.00", refund.getRefund_money());
        assertTrue(refund.getImg_url().get(0).contains("/oss/mall/upload/"));
    }

    @Test
    public void refundDetailCancelsTheApplication() {
        orderDetail("tv_wait_send", "阿克苏冰糖心苹果");
        refundButton(app, "阿克苏冰糖心苹果");
        assertTrue(app.texts().contains("tv_order_status: 等待商家处理"));
        app.tap("tv_cancel");
        // The cancel asks for confirmation before it is sent.
        app.tap("确定");
        assertEquals("取消成功", app.newToast());
        assertEquals("OrderDetailActivity", app.current().getClass().getSimpleName());
        // Back on the order detail, the row offers a refund again, and the server no longer has an
        // application.
        assertTrue(app.texts().contains("tv_refund: 退款"));
        assertEquals("该商品没有退款申请", api().getRefundInfo("8022").blockingFirst().getErrmsg());
    }

    @Test
    public void changingAWaitingRefundUpdatesIt() {
        orderDetail("tv_wait_send", "阿克苏冰糖心苹果");
        refundButton(app, "阿克苏冰糖心苹果");
        app.tap("tv_change");
        app.tap("rl_refund_money");
        // The change form opens filled with the existing reason and goods status.
        assertTrue(app.texts().containsAll(List.of("tv_reason: 未按约定时间发货", "tv_goods_status: 未收到货")));
        app.type("et_note", "等太久了");
        app.tap("tv_confirm");
        assertTrue(app.texts().toString(), app.texts().contains("tv_tip: 您的退款申请已提交，请等待商家处理"));
        RefundDetailedEntity refund = refund("8022");
        assertEquals("等太久了", refund.getRefund_remark());
        // The refund number starts with "TK".
        assertEquals("TK", refund.getRefund_code().substring(0, 2));
        // Exactly one refund for 8022 remains in the list, so a change updates the application
        // rather than adding one.
        assertEquals(1, api().listOrderRefund(1, 10).blockingFirst().getData().getList().stream()
                .filter(r -> r.getId().equals("8022")).count());
    }

    @Test
    public void returnShippingIsSentForAnAgreedReturn() throws Exception {
        orderDetail("tv_wait_receive", "休闲直筒牛仔裤");
        refundButton(app, "休闲直筒牛仔裤");
        assertTrue(app.texts().contains("tv_order_status: 等待商家处理"));
        // The form checks the company before the tracking number.
        app.tap("tv_logistics");
        app.tap("tv_confirm");
        assertEquals("请先选择物流公司", app.newToast());
        app.tap("tv_logistics");
        choose(app, "中通快递");
        app.tap("tv_confirm");
        assertEquals("请先填写物流单号", app.newToast());
        app.type("et_number", "ZT100200300");
        OrderJobsTest.pickPicture("parcel.png");
        app.tap("ll_photo");
        OrderJobsTest.chooseInPicker(app);
        app.tap("tv_confirm");
        assertTrue(app.texts().contains("tv_tip: 您的物流信息已提交给商家"));
        // After the shipping details are sent, the refund's status is 5.
        assertEquals(5, refund("8032").getRefund_status());
    }

    @Test
    public void refundListOpensEachRefundsDetail() {
        app.launchLoggedIn();
        app.tap("rb_mine");
        app.tap("tv_wait_refund");
        // Each row gives the status and the amount, joined by two spaces.
        assertTrue(app.texts().containsAll(List.of("tv_spu_name: 丝绒哑光口红", "tv_status: 商家拒绝退款  退款金额：¥99.00",
                "tv_status: 退款成功  退款金额：¥39.00", "tv_status: 商家已同意退货  退款金额：¥89.00")));
        app.tap("丝绒哑光口红");
        assertTrue(app.texts().contains("tv_order_status: 商家拒绝退款"));
    }

    @Test
    public void refundsOnlyInTheStatesThatAllowThem() throws Exception {
        app.launchLoggedIn();
        List<String> none = Collections.emptyList();
        // Each call hits one rule: the order's state, a duplicate application, changing or
        // cancelling in the wrong state, and shipping before a return is agreed.
        assertEquals("该订单当前状态不能申请退款", api().applyRefund("8041", "", "1", "0", "1", none).blockingFirst().getErrmsg());
        assertEquals("该商品已申请退款", api().applyRefund("8022", "", "1", "0", "0", none).blockingFirst().getErrmsg());
        assertEquals("该退款申请当前状态不能修改", api().updateRefund("8032", "", "1", "1", "1", none).blockingFirst().getErrmsg());
        assertEquals("该退款当前状态不能撤销", api().cancelRefundApply("8033").blockingFirst().getErrmsg());
        assertEquals("商家同意退货后才能填写退货物流", api().applyRefundLogistic("8022", "SF", "SF1", none).blockingFirst().getErrmsg());
        // A refused refund may be asked for again.
        assertEquals(0, api().applyRefund("8033", "", "3", "0", "1", none).blockingFirst().getErrcode());
        // At most what was paid: 2 × 52.00 less the 10.00 coupon.
        GoodsDetailedEntity.SizeBean shirt = new GoodsDetailedEntity.SizeBean();
        shirt.setSku_id("100111");
        shirt.setBuy_count(2);
        AddShopCartEntity entity = new AddShopCartEntity();
        entity.setItem_data(Collections.singletonList(shirt));
        FillOrderEntity quote = RetrofitApiFactory.createApi(CategoryApi.class).buyNow(entity).blockingFirst().getData();
        // Adds an address first, so that the first listed address exists for the order.
        RetrofitApiFactory.createApi(MineApi.class).addressAdd("李四", "浙江省", "杭州市", "西湖区", "13900000001", "文一路1号", 1).blockingFirst();
        quote.setAddress_id(RetrofitApiFactory.createApi(MineApi.class).listAddress(1, 10).blockingFirst().getData().getList().get(0).getMaid());
        quote.setCoupon_user_id(1);
        // The total sent must already take off the coupon picked by coupon_user_id 1.
        quote.setTotal_price("94.00");
        String id = RetrofitApiFactory.createApi(CategoryApi.class).createOrder(quote).blockingFirst().getData().getOrder_id();
        // The order is marked paid, since only a paid order has a refund limit to read.
        CheckoutJobsTest.operator("admin/order-paid", "order_id=" + id);
        OrderDetailEntity order = api().getOrderDetail(id).blockingFirst().getData();
        assertEquals(94.0, order.getFull_pay_amount(), 0.001);
        // The limit is read for the order's first sku row.
        assertEquals("94.00", api().getRefundPrice(order.getMeOrderSku().get(0).getId()).blockingFirst().getData().getMax_refund_money());
    }
}
