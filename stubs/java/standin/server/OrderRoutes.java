package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static standin.server.MallServer.decimal;
import static standin.server.MallServer.map;
import static standin.server.MallServer.money;

/**
 * The stand-in's endpoints for checkout, addresses, orders, logistics, comments and after-sale,
 * the object store the app uploads pictures to (PUT/GET /oss/BUCKET/KEY), and two shop-operator
 * calls outside the app's API: admin/order-paid (order_id, pay_channel 1 Alipay, 2 WeChat or 3
 * offline, the default) records a payment the payment service or the shop received and
 * admin/order-ship (order_id, optional company and logistics_no) ships a paid order.
 */
final class OrderRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAY_MINUTES = 30;
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private final MallServer server;
    private final Store store;
    private final Map<String, byte[]> objects = new HashMap<>();

    private OrderRoutes(MallServer server) {
        this.server = server;
        this.store = server.store();
        // Seeded orders without a time were made just now, so they can still be paid or grouped.
        for (Store.Order o : store.data.orders) {
            if (o.create_time == null) {
                o.create_time = now();
            }
        }
    }

    static void register(MallServer server) {
        OrderRoutes routes = new OrderRoutes(server);
        server.route("order/order-api/create", routes::createOrder);
        server.route("pay/pay-api/pay", routes::pay);
        server.route("usermember/user-data-api/address-list", routes::listAddress);
        server.route("usermember/user-data-api/add-address", routes::addAddress);
        server.route("usermember/user-data-api/update-address", routes::updateAddress);
        server.route("usermember/user-data-api/delete-address", routes::deleteAddress);
        server.route("order/me-order-api/index-list", routes::listOrders);
        server.route("order/me-order-api/view", r -> routes.render(r, routes.own(r, r.str("id"))));
        server.route("order/me-order-api/order-count", routes::orderCount);
        // The order messages: every order of the user's, newest first.
        server.route("order/me-order-api/order-list", routes::listOrders);
        server.route("order/me-order-api/cancel", routes::cancel);
        server.route("order/me-order-api/delete", routes::delete);
        server.route("order/me-order-api/sure", routes::confirmReceipt);
        server.route("order/me-order-api/warn", routes::remind);
        server.route("order/me-order-api/comment", routes::comment);
        server.route("shop/item-api/kd-api-search", routes::logistics);
        server.route("pay/refund-api/refund-reason", r -> named(routes.store.data.refund_reasons));
        server.route("order/me-order-api/logistics", r -> named(routes.store.data.logistics_companies));
        server.route("order/me-order-api/refund-price", routes::refundPrice);
        server.route("pay/refund-api/apply", r -> routes.applyRefund(r, false));
        server.route("pay/refund-api/update-apply", r -> routes.applyRefund(r, true));
        server.route("order/me-order-api/cancel-refund", routes::cancelRefund);
        server.route("order/me-order-api/refund-goods", routes::refundLogistics);
        server.route("order/me-order-api/refund-detail", routes::refundDetail);
        server.route("order/me-order-api/refund-list", routes::listRefunds);
        server.route("admin/order-paid", routes::paid);
        server.route("admin/order-ship", routes::ship);
        server.rawRoute("oss", routes::objectStore);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static List<Object> named(List<Store.Named> list) {
        return list.stream().map(n -> map("name", n.name, "code", n.code)).collect(Collectors.toList());
    }

    private Store.Named find(List<Store.Named> list, String code) {
        return list.stream().filter(n -> n.code.equals(code)).findFirst().orElse(null);
    }

    // ---- checkout

    /** The createOrder body: FillOrderEntity as the app sends it back. */
    static class OrderBody {
        List<Line> item_data;
        int score_num;
        int coupon_user_id;
        String address_id;
        int order_type;
        int is_second;
        String collage_id;
        int is_collage;
        int collage_type;
        String total_price;
    }

    /** A quote line; id is its cart row when the order comes from the cart. */
    static class Line {
        String id;
        String sku_id;
        int buy_count;
    }

    /**
     * Prices the lines as buyNow does, checks the address, stock, coupon and points and the total
     * the app shows, then takes the stock, coupon and points, empties the ordered cart rows
     * (order_type 1) and makes the order, waiting for payment.
     */
    private Object createOrder(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        OrderBody b = r.body(OrderBody.class);
        if (b.item_data == null || b.item_data.isEmpty()) {
            throw new MallServer.ApiError("没有订单数据");
        }
        Store.Address address = address(u, b.address_id, "请先选择收货地址");
        boolean collage = b.is_collage == 1;
        Store.Order group = null;
        if (collage && b.collage_type == 2) {
            group = store.order(String.valueOf(b.collage_id));
            if (group == null || group.is_collage != 1 || group.status != 4) {
                throw new MallServer.ApiError("该拼团已结束");
            }
        }
        BigDecimal amount = BigDecimal.ZERO;
        List<Store.SkuRef> refs = new ArrayList<>();
        for (Line line : b.item_data) {
            Store.SkuRef ref = server.sku(line.sku_id);
            MallServer.checkStock(ref, line.buy_count);
            refs.add(ref);
            amount = amount.add(MallServer.unitPrice(u, ref, collage).multiply(BigDecimal.valueOf(line.buy_count)));
        }
        server.promo().checkOrder(u, b, refs);
        Store.Config config = store.data.config;
        BigDecimal freight = amount.compareTo(decimal(config.free_freight)) >= 0 ? BigDecimal.ZERO : decimal(config.freight);
        Store.UserCoupon coupon = null;
        BigDecimal couponPrice = BigDecimal.ZERO;
        if (b.coupon_user_id != 0) {
            coupon = store.data.user_coupons.stream().filter(c -> c.id == b.coupon_user_id && c.uid.equals(u.uid) && c.status == 0)
                    .findFirst().orElseThrow(() -> new MallServer.ApiError("优惠券不可用"));
            Store.Coupon c = store.coupon(coupon.coupon_id);
            if (amount.compareTo(decimal(c.full)) < 0) {
                throw new MallServer.ApiError("未满" + c.full + "元，不能使用该优惠券");
            }
            couponPrice = decimal(c.j);
        }
        int maxScore = amount.multiply(BigDecimal.valueOf(config.score_max_percent * config.score_per_yuan))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).intValue();
        if (b.score_num < 0 || b.score_num > u.score) {
            throw new MallServer.ApiError("积分不足抵扣");
        }
        if (b.score_num > maxScore) {
            throw new MallServer.ApiError("积分最多抵扣商品金额的" + config.score_max_percent + "%");
        }
        BigDecimal scorePrice = BigDecimal.valueOf(b.score_num).divide(BigDecimal.valueOf(config.score_per_yuan), 2, RoundingMode.DOWN);
        BigDecimal pay = amount.add(freight).subtract(scorePrice).subtract(couponPrice);
        pay = pay.compareTo(BigDecimal.ZERO) > 0 ? pay : new BigDecimal("0.01");
        if (b.total_price != null && decimal(b.total_price).subtract(pay).abs().compareTo(new BigDecimal("0.01")) > 0) {
            throw new MallServer.ApiError("订单金额有变化，请重新确认订单");
        }

        Store.Order o = new Store.Order();
        o.id = store.nextId();
        o.uid = u.uid;
        o.create_time = now();
        o.order_no = "BG" + o.create_time.replaceAll("\\D", "") + o.id;
        o.is_collage = collage ? 1 : 0;
        o.collage_id = collage ? (group != null ? group.collage_id : o.id) : null;
        o.is_second = b.is_second;
        o.address = copy(address);
        o.goods_amount = money(amount);
        o.freight = money(freight);
        o.score = b.score_num;
        o.score_price = money(scorePrice);
        o.coupon_user_id = b.coupon_user_id;
        o.coupon_price = money(couponPrice);
        o.pay_amount = money(pay);
        for (int i = 0; i < refs.size(); i++) {
            Store.SkuRef ref = refs.get(i);
            Store.OrderSku row = new Store.OrderSku();
            row.id = store.nextId();
            row.sku_id = ref.size().sku_id;
            row.buy_count = b.item_data.get(i).buy_count;
            row.price = money(MallServer.unitPrice(u, ref, collage));
            o.sku.add(row);
            ref.size().stock -= row.buy_count;
            ref.goods().sales += row.buy_count;
        }
        if (coupon != null) {
            coupon.status = 1;
        }
        if (b.score_num > 0) {
            score(u, -b.score_num, "订单" + o.order_no + "抵扣");
        }
        if (b.order_type == 1) {
            List<String> ids = b.item_data.stream().map(l -> l.id).collect(Collectors.toList());
            store.cart.removeIf(c -> c.uid.equals(u.uid) && ids.contains(c.id));
        }
        store.data.orders.add(o);
        return map("order_id", o.id);
    }

    private void score(Store.User u, int change, String remark) {
        u.score += change;
        Store.ScoreLog log = new Store.ScoreLog();
        log.uid = u.uid;
        log.remark = remark;
        log.create_time = now();
        log.expend = change < 0 ? 1 : 0;
        log.income = Math.abs(change);
        store.data.score_logs.add(log);
    }

    /** Seconds left to pay an order waiting for payment; 0 otherwise. */
    private static long overtime(Store.Order o) {
        if (o.status != 0) {
            return 0;
        }
        LocalDateTime end = LocalDateTime.parse(o.create_time, TIME).plusMinutes(PAY_MINUTES);
        return Math.max(0, Duration.between(LocalDateTime.now(), end).getSeconds());
    }

    /**
     * The payment service's order data: pay_channel 0 a WeChat PayReq, 1 an Alipay order string.
     * Neither service can take a payment here, so the order stays waiting for payment.
     */
    private Object pay(MallServer.Request r) throws MallServer.ApiError {
        Store.Order o = own(r, r.str("order_id"));
        if (o.status != 0) {
            throw new MallServer.ApiError("该订单不是待付款状态");
        }
        if (overtime(o) <= 0) {
            throw new MallServer.ApiError("订单已超时，请重新下单");
        }
        if (r.integer("pay_way", 1) != 1) {
            throw new MallServer.ApiError("该订单不支持定金支付");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (r.integer("pay_channel", 0) == 1) {
            String order = "app_id=standin&biz_content={\"out_trade_no\":\"" + o.order_no + "\",\"total_amount\":\"" + o.pay_amount
                    + "\",\"subject\":\"商城订单\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + timestamp;
            return map("sign", order + "&sign=" + md5(order));
        }
        String prepay = "wx" + o.order_no;
        String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=standin&prepayid="
                + prepay + "&timestamp=" + timestamp).toUpperCase();
        return map("sign", map("appid", WX_APP_ID, "partnerid", "standin", "prepayid", prepay, "noncestr", nonce,
                "timestamp", timestamp, "sign", sign));
    }

    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8)).toLowerCase();
    }

    // ---- shop operator

    /** Records a payment: the order is paid (a group-buy then groups) and earns points. */
    private Object paid(MallServer.Request r) throws MallServer.ApiError {
        Store.Order o = store.order(String.valueOf(r.str("order_id")));
        if (o == null || o.status != 0) {
            throw new MallServer.ApiError("该订单不是待付款状态");
        }
        o.status = o.is_collage == 1 ? 4 : 6;
        o.pay_channel = r.integer("pay_channel", 3);
        o.pay_time = now();
        score(store.user(o.uid), decimal(o.pay_amount).intValue(), "订单" + o.order_no + "获得");
        List<Store.Order> members = members(o);
        if (o.is_collage == 1 && members.size() >= server.promo().collageNum(o)) {
            members.forEach(m -> m.status = 6);
        }
        return null;
    }

    private Object ship(MallServer.Request r) throws MallServer.ApiError {
        Store.Order o = store.order(String.valueOf(r.str("order_id")));
        if (o == null || o.status != 6) {
            throw new MallServer.ApiError("该订单不是待发货状态");
        }
        Store.Named company = find(store.data.logistics_companies, r.str("company") != null ? r.str("company") : "SF");
        if (company == null) {
            throw new MallServer.ApiError("没有该物流公司");
        }
        o.status = 7;
        o.logistics_company_code = company.code;
        o.logistics_no = r.str("logistics_no") != null ? r.str("logistics_no") : company.code + o.order_no.substring(2);
        o.traces.add(0, trace(company.name + "已揽收，正在发往" + o.address.city));
        return null;
    }

    private static Store.Trace trace(String station) {
        Store.Trace t = new Store.Trace();
        t.time = now();
        t.station = station;
        return t;
    }

    // ---- addresses

    private Store.Address address(Store.User u, String maid, String missing) throws MallServer.ApiError {
        return store.data.addresses.stream().filter(a -> a.uid.equals(u.uid) && a.maid.equals(maid)).findFirst()
                .orElseThrow(() -> new MallServer.ApiError(missing));
    }

    private static Store.Address copy(Store.Address a) {
        Store.Address c = new Store.Address();
        c.maid = a.maid;
        c.name = a.name;
        c.tel = a.tel;
        c.province = a.province;
        c.city = a.city;
        c.district = a.district;
        c.address = a.address;
        return c;
    }

    private static String fullName(Store.Address a) {
        return a == null ? null : a.province + a.city + (a.district == null ? "" : a.district) + a.address;
    }

    private static Map<String, Object> render(Store.Address a) {
        return a == null ? null : map("maid", a.maid, "name", a.name, "tel", a.tel, "province", a.province, "city", a.city,
                "district", a.district, "address", a.address, "full_name", fullName(a), "is_top", a.is_top);
    }

    private List<Store.Address> addresses(Store.User u) {
        List<Store.Address> list = store.data.addresses.stream().filter(a -> a.uid.equals(u.uid)).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** The default address first, then the newest. */
    private Object listAddress(MallServer.Request r) throws MallServer.ApiError {
        List<Store.Address> list = addresses(r.login());
        list.sort(Comparator.comparingInt(a -> -a.is_top));
        return MallServer.page(r, list, OrderRoutes::render);
    }

    private void fill(MallServer.Request r, Store.Address a) throws MallServer.ApiError {
        if (r.str("receiver") == null) {
            throw new MallServer.ApiError("请输入收货人");
        }
        if (r.str("telephone") == null || !r.str("telephone").matches("1\\d{10}")) {
            throw new MallServer.ApiError("请输入正确的手机号码");
        }
        if (r.str("province") == null || r.str("city") == null) {
            throw new MallServer.ApiError("请选择所在地区");
        }
        if (r.str("address") == null) {
            throw new MallServer.ApiError("请输入详细地址");
        }
        a.name = r.str("receiver");
        a.tel = r.str("telephone");
        a.province = r.str("province");
        a.city = r.str("city");
        a.district = r.str("district");
        a.address = r.str("address");
    }

    /** Makes the address the user's one default when asked, or when it is the user's only one. */
    private void setDefault(Store.User u, Store.Address a, boolean asked) {
        if (asked || addresses(u).stream().noneMatch(x -> x.is_top == 1)) {
            addresses(u).forEach(x -> x.is_top = x == a ? 1 : 0);
        }
    }

    private Object addAddress(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        Store.Address a = new Store.Address();
        fill(r, a);
        a.maid = store.nextId();
        a.uid = u.uid;
        store.data.addresses.add(a);
        setDefault(u, a, r.integer("is_default", 0) == 1);
        return render(a);
    }

    /** A default address stays the default until another one is made the default. */
    private Object updateAddress(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        Store.Address a = address(u, r.str("id"), "收货地址不存在");
        fill(r, a);
        setDefault(u, a, r.integer("is_default", 0) == 1);
        return null;
    }

    private Object deleteAddress(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        store.data.addresses.remove(address(u, r.str("id"), "收货地址不存在"));
        List<Store.Address> left = addresses(u);
        if (!left.isEmpty()) {
            setDefault(u, left.get(0), false);
        }
        return null;
    }

    // ---- orders

    private Store.Order own(MallServer.Request r, String id) throws MallServer.ApiError {
        Store.User u = r.login();
        Store.Order o = id == null ? null : store.order(id);
        if (o == null || o.deleted || !o.uid.equals(u.uid)) {
            throw new MallServer.ApiError("订单不存在");
        }
        return o;
    }

    /** The paid orders of the order's group. */
    private List<Store.Order> members(Store.Order o) {
        return server.promo().members(o);
    }

    /** OrderDetailEntity (the list rows are the same). */
    private Map<String, Object> render(MallServer.Request r, Store.Order o) {
        List<Object> rows = new ArrayList<>();
        for (Store.OrderSku s : o.sku) {
            Store.SkuRef ref = store.sku(s.sku_id);
            rows.add(map("id", s.id, "order_id", o.id, "sku_id", s.sku_id, "spu_name", ref.goods().title,
                    "sku_price", decimal(s.price), "buy_count", s.buy_count, "refund_status", s.refund == null ? 0 : s.refund.status,
                    "meSku", map("spu_id", ref.goods().spu_id, "img_url", r.url(ref.sku().img_url), "value_names", MallServer.valueNames(ref),
                            "spu", map("cover_img_url", r.url(ref.goods().img_url), "title", ref.goods().title))));
        }
        Map<String, Object> collage = null;
        if (o.is_collage == 1) {
            List<Store.Order> members = members(o);
            collage = map("head_url", members.stream().map(m -> r.url(store.user(m.uid).head_url)).collect(Collectors.toList()),
                    "num", Math.max(0, server.promo().collageNum(o) - members.size()),
                    "end_time", server.promo().endTime(o));
        }
        return map("id", o.id, "is_collage", o.is_collage, "status", o.status, "full_pay_amount", decimal(o.pay_amount),
                "logistics_no", o.logistics_no, "logistics_company_code", o.logistics_company_code, "meOrderSku", rows,
                "order_no", o.order_no, "create_time", o.create_time, "remark", o.remark, "overtime", overtime(o),
                "product_amount", decimal(o.goods_amount), "head_pay_amount", 0, "end_pay_amount", 0,
                "logistics_freight", decimal(o.freight), "pay_score", decimal(o.score_price), "coupon_price", decimal(o.coupon_price),
                "pay_way", 1, "pay_channel", o.pay_channel, "address", render(o.address), "fullname", fullName(o.address),
                "collage", collage);
    }

    /** Newest first; of two made in the same second, the one made later. */
    private List<Store.Order> orders(Store.User u) {
        List<Store.Order> list = store.data.orders.stream().filter(o -> o.uid.equals(u.uid) && !o.deleted).collect(Collectors.toList());
        Collections.reverse(list);
        list.sort(Comparator.comparing((Store.Order o) -> o.create_time).reversed());
        return list;
    }

    /** The user's orders, newest first; state filters by status. */
    private Object listOrders(MallServer.Request r) throws MallServer.ApiError {
        List<Store.Order> list = orders(r.login());
        String state = r.str("state");
        if (state != null) {
            list.removeIf(o -> !String.valueOf(o.status).equals(state));
        }
        return MallServer.page(r, list, o -> render(r, o));
    }

    /** OrderCountEntity: orders to pay, to ship, to receive, to comment, and refunds under way. */
    private Object orderCount(MallServer.Request r) throws MallServer.ApiError {
        List<Store.Order> list = orders(r.login());
        Map<String, Object> counts = new HashMap<>();
        String[] keys = {"obligation_num", "sendgoods_num", "getgoods_num", "assess_num"};
        int[] states = {0, 6, 7, 8};
        for (int i = 0; i < keys.length; i++) {
            int state = states[i];
            counts.put(keys[i], String.valueOf(list.stream().filter(o -> o.status == state).count()));
        }
        counts.put("refund_num", String.valueOf(list.stream().flatMap(o -> o.sku.stream())
                .filter(s -> s.refund != null && (s.refund.status == 1 || s.refund.status >= 4)).count()));
        return counts;
    }

    /** Closes an order waiting for payment or still grouping and gives back its stock, coupon and points. */
    private Object cancel(MallServer.Request r) throws MallServer.ApiError {
        Store.Order o = own(r, r.str("id"));
        if (o.status != 0 && o.status != 4) {
            throw new MallServer.ApiError("该订单当前状态不能取消");
        }
        o.status = 15;
        for (Store.OrderSku s : o.sku) {
            Store.SkuRef ref = store.sku(s.sku_id);
            ref.size().stock += s.buy_count;
            ref.goods().sales -= s.buy_count;
        }
        store.data.user_coupons.stream().filter(c -> c.id == o.coupon_user_id).forEach(c -> c.status = 0);
        if (o.score > 0) {
            score(r.user, o.score, "取消订单" + o.order_no + "退还");
        }
        return null;
    }

    private Object delete(MallServer.Request r) throws MallServer.ApiError {
        Store.Order o = own(r, r.str("id"));
        if (!List.of(5, 8, 12, 14, 15).contains(o.status)) {
            throw new MallServer.ApiError("该订单当前状态不能删除");
        }
        o.deleted = true;
        return null;
    }

    private Object confirmReceipt(MallServer.Request r) throws MallServer.ApiError {
        Store.Order o = own(r, r.str("id"));
        if (o.status != 7) {
            throw new MallServer.ApiError("该订单当前状态不能确认收货");
        }
        o.status = 8;
        o.traces.add(0, trace("已签收，签收人：本人"));
        return null;
    }

    private Object remind(MallServer.Request r) throws MallServer.ApiError {
        Store.Order o = own(r, r.str("id"));
        if (o.status != 6) {
            throw new MallServer.ApiError("该订单当前状态不能提醒发货");
        }
        o.reminded = true;
        return null;
    }

    /** MuchCommentEntity. */
    static class CommentBody {
        String order_id;
        List<CommentSku> sku_arr;
    }

    static class CommentSku {
        String sku_id;
        String star;
        String content;
        List<String> img_url;
    }

    /** Each commented row becomes a review of its goods; once every row is done, the order is done. */
    private Object comment(MallServer.Request r) throws MallServer.ApiError {
        CommentBody b = r.body(CommentBody.class);
        Store.Order o = own(r, b.order_id);
        if (o.status != 8) {
            throw new MallServer.ApiError("该订单当前状态不能评价");
        }
        if (b.sku_arr == null || b.sku_arr.isEmpty()) {
            throw new MallServer.ApiError("没有可评价的商品");
        }
        List<Store.OrderSku> rows = new ArrayList<>();
        for (CommentSku c : b.sku_arr) {
            Store.OrderSku row = o.sku.stream().filter(s -> s.sku_id.equals(c.sku_id) && !s.commented && s.refund == null)
                    .findFirst().orElseThrow(() -> new MallServer.ApiError("该商品不能评价"));
            if (c.content == null || c.content.trim().isEmpty()) {
                throw new MallServer.ApiError("请先输入评论内容！");
            }
            rows.add(row);
        }
        Store.User u = r.user;
        for (int i = 0; i < rows.size(); i++) {
            CommentSku c = b.sku_arr.get(i);
            Store.SkuRef ref = store.sku(c.sku_id);
            Store.Comment review = new Store.Comment();
            review.nickname = u.nickname;
            review.head_url = u.head_url;
            review.content = c.content.trim();
            review.sku_name = MallServer.valueNames(ref);
            review.star = Math.max(1, Math.min(5, (int) decimal(c.star == null ? "5" : c.star).doubleValue()));
            review.img = c.img_url == null ? new ArrayList<>() : c.img_url;
            ref.goods().comments.add(0, review);
            rows.get(i).commented = true;
        }
        if (o.sku.stream().allMatch(s -> s.commented || s.refund != null)) {
            o.status = 14;
        }
        return null;
    }

    /** LogisticEntity of the order's shipment, newest event first. */
    private Object logistics(MallServer.Request r) throws MallServer.ApiError {
        Store.Order o = own(r, r.str("OrderCode"));
        if (o.logistics_no == null) {
            throw new MallServer.ApiError("该订单还没有物流信息");
        }
        return map("LogisticCode", o.logistics_no, "ShipperCode", o.logistics_company_code,
                "Traces", o.traces.stream().map(t -> map("AcceptStation", t.station, "AcceptTime", t.time)).collect(Collectors.toList()));
    }

    // ---- after-sale

    /** An order row of the user's, with its order. */
    private Object[] row(MallServer.Request r, String id) throws MallServer.ApiError {
        Store.User u = r.login();
        for (Store.Order o : orders(u)) {
            for (Store.OrderSku s : o.sku) {
                if (s.id.equals(id)) {
                    return new Object[]{o, s};
                }
            }
        }
        throw new MallServer.ApiError("订单信息不存在");
    }

    /** At most what was paid for the row: its amount less its share of the order's points and coupon. */
    private static BigDecimal maxRefund(Store.Order o, Store.OrderSku s) {
        BigDecimal amount = decimal(s.price).multiply(BigDecimal.valueOf(s.buy_count));
        BigDecimal goods = decimal(o.goods_amount);
        BigDecimal discount = decimal(o.score_price).add(decimal(o.coupon_price));
        BigDecimal share = goods.signum() == 0 ? BigDecimal.ZERO : discount.multiply(amount).divide(goods, 2, RoundingMode.HALF_UP);
        return amount.subtract(share).max(BigDecimal.ZERO);
    }

    private Object refundPrice(MallServer.Request r) throws MallServer.ApiError {
        Object[] found = row(r, r.str("id"));
        String max = money(maxRefund((Store.Order) found[0], (Store.OrderSku) found[1]));
        return map("refund_money", max, "logistics_freight", "0.00", "max_refund_money", max);
    }

    /** A paid order's row may ask for a refund once (again after a refusal); a waiting one may be changed. */
    private Object applyRefund(MallServer.Request r, boolean update) throws MallServer.ApiError {
        Object[] found = row(r, r.str("order_sku_id"));
        Store.Order o = (Store.Order) found[0];
        Store.OrderSku s = (Store.OrderSku) found[1];
        if (update && (s.refund == null || s.refund.status != 1)) {
            throw new MallServer.ApiError("该退款申请当前状态不能修改");
        }
        if (!update && (o.status != 6 && o.status != 7 || s.refund != null && s.refund.status != 2)) {
            throw new MallServer.ApiError(s.refund != null ? "该商品已申请退款" : "该订单当前状态不能申请退款");
        }
        if (find(store.data.refund_reasons, r.str("refund_reason")) == null) {
            throw new MallServer.ApiError("请选择退款原因");
        }
        int way = r.integer("refund_way", -1);
        if (way != 0 && way != 1) {
            throw new MallServer.ApiError("请选择退款类型");
        }
        Store.Refund refund = update ? s.refund : new Store.Refund();
        refund.status = 1;
        refund.way = way;
        refund.state = r.str("refund_state");
        refund.reason = r.str("refund_reason");
        refund.remark = r.str("refund_remark");
        refund.img_url = r.list("img_url");
        refund.money = money(maxRefund(o, s));
        refund.time = now();
        refund.code = "TK" + refund.time.replaceAll("\\D", "") + s.id;
        s.refund = refund;
        return null;
    }

    private Object cancelRefund(MallServer.Request r) throws MallServer.ApiError {
        Store.OrderSku s = (Store.OrderSku) row(r, r.str("id"))[1];
        if (s.refund == null || s.refund.status != 1 && s.refund.status != 4) {
            throw new MallServer.ApiError("该退款当前状态不能撤销");
        }
        s.refund = null;
        return null;
    }

    /** Return shipping for a return the shop agreed to. */
    private Object refundLogistics(MallServer.Request r) throws MallServer.ApiError {
        Store.OrderSku s = (Store.OrderSku) row(r, r.str("id"))[1];
        if (s.refund == null || s.refund.status != 4) {
            throw new MallServer.ApiError("商家同意退货后才能填写退货物流");
        }
        if (find(store.data.logistics_companies, r.str("refund_company")) == null) {
            throw new MallServer.ApiError("请先选择物流公司");
        }
        if (r.str("refund_logistics") == null) {
            throw new MallServer.ApiError("请先填写物流单号");
        }
        s.refund.status = 5;
        s.refund.company = r.str("refund_company");
        s.refund.logistics_no = r.str("refund_logistics");
        s.refund.logistics_img = r.list("img_url");
        return null;
    }

    /** RefundDetailedEntity; id is the order row's. */
    private Object refundDetail(MallServer.Request r) throws MallServer.ApiError {
        Object[] found = row(r, r.str("id"));
        Store.Order o = (Store.Order) found[0];
        Store.OrderSku s = (Store.OrderSku) found[1];
        Store.Refund f = s.refund;
        if (f == null) {
            throw new MallServer.ApiError("该商品没有退款申请");
        }
        Store.SkuRef ref = store.sku(s.sku_id);
        Store.Named reason = find(store.data.refund_reasons, f.reason);
        return map("id", s.id, "order_id", o.id, "sku_id", s.sku_id, "sku_price", s.price, "value_names", MallServer.valueNames(ref),
                "cover_img_url", r.url(ref.goods().img_url), "spu_name", ref.goods().title, "buy_count", String.valueOf(s.buy_count),
                "refund_reason", reason == null ? f.reason : reason.name, "refund_code", f.code, "refund_remark", f.remark,
                "refund_money", f.money, "refund_time", f.time, "refund_way", f.way, "refund_status", f.status,
                "refund_state", f.state, "refund_confuse_reason", f.refuse_reason, "refund_refuse", f.refuse_reason,
                "refund_buytime", o.pay_time, "refund_refusetime", f.refuse_time, "refund_agreetime", f.agree_time,
                "refund_successtime", f.success_time, "img_url", f.img_url);
    }

    /** OrderRefundEntity rows, the latest application first. */
    private Object listRefunds(MallServer.Request r) throws MallServer.ApiError {
        List<Store.OrderSku> rows = orders(r.login()).stream().flatMap(o -> o.sku.stream()).filter(s -> s.refund != null)
                .sorted(Comparator.comparing((Store.OrderSku s) -> s.refund.time).reversed()).collect(Collectors.toList());
        return MallServer.page(r, rows, s -> {
            Store.SkuRef ref = store.sku(s.sku_id);
            return map("id", s.id, "spu_name", ref.goods().title, "cover_img_url", r.url(ref.goods().img_url),
                    "refund_money", s.refund.money, "refund_status", s.refund.status);
        });
    }

    // ---- object store

    /** PUT stores the body under the path, GET serves it back. */
    private void objectStore(HttpExchange ex, String path) throws IOException {
        try {
            // A PUT is stored here without any check of its Authorization header, while Alibaba
            // Cloud OSS answers 403 to an unsigned write unless the bucket allows public writes.
            if ("PUT".equals(ex.getRequestMethod())) {
                byte[] body = ex.getRequestBody().readAllBytes();
                objects.put(path, body);
                System.out.println("PUT /" + path + " -> " + body.length + " bytes");
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                ex.sendResponseHeaders(200, -1);
            } else if (objects.containsKey(path)) {
                // The response type comes only from the key: image/png for a key ending in .png
                // and image/jpeg for any other key, whatever the upload was. OSS returns the
                // Content-Type stored with the object.
                MallServer.send(ex, path.endsWith(".png") ? "image/png" : "image/jpeg", objects.get(path));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
