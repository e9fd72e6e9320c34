package standin.server;

import static standin.server.MallServer.map;
import static standin.server.MallServer.page;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The stand-in's endpoints for the user's own pages (coupons, points, VIP, messages, settings).
 */
final class MineRoutes {
    private final MallServer server;
    /** Feedback as sent: uid, remark, tel, imgs. */
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Per user, the ids of the notices read. */
    private final Map<String, Set<String>> noticesRead = new HashMap<>();

    private MineRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        MineRoutes routes = new MineRoutes(server);
        server.route("usermember/user-data-api/update-info", routes::updateInfo);
        server.route("usermember/user-api/reset-pass-old", routes::changePassword);
        server.route("usermember/user-data-api/suggestion", routes::feedback);
        server.route("coupon/coupon-user-api/index", routes::myCoupons);
        server.route("coupon/coupon-api/index", routes::coupons);
        server.route("coupon/coupon-api/get", routes::getCoupon);
        server.route("usermember/user-data-api/score-list", routes::scoreList);
        server.route("base/config-api/score", routes::vipPrice);
        server.route("usermember/user-vip-api/detail", routes::vipInfo);
        server.route("usermember/user-vip-api/buy-vip", routes::buyVip);
        server.route("notice/notice-api/index", routes::notices);
        server.route("notice/notice-api/set-read", routes::noticeRead);
        server.route("base/config-api/app", routes::appConfig);
    }

    private Store store() {
        return server.store();
    }

    private static LocalDate date(String value) {
        try {
            return value == null ? null : LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean expired(Store.Coupon c) {
        LocalDate end = date(c.end_time);
        return end != null && end.isBefore(LocalDate.now());
    }

    // ---- my information, password, feedback

    /** Changes the fields sent (one at a time from the app). */
    private Object updateInfo(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        String head = r.str("head_url");
        String nickname = r.str("nickname");
        String sex = r.str("sex");
        String birthday = r.str("birthday");
        if (head == null && nickname == null && sex == null && birthday == null) {
            throw new MallServer.ApiError("没有要修改的内容");
        }
        if (nickname != null && nickname.length() > 10) {
            throw new MallServer.ApiError("昵称不能超过10个字");
        }
        if (sex != null && !sex.equals("1") && !sex.equals("2")) {
            throw new MallServer.ApiError("性别错误");
        }
        if (birthday != null && (date(birthday) == null || date(birthday).isAfter(LocalDate.now()))) {
            throw new MallServer.ApiError("生日错误");
        }
        u.head_url = head != null ? head : u.head_url;
        u.nickname = nickname != null ? nickname : u.nickname;
        u.sex = sex != null ? sex : u.sex;
        u.birthday = birthday != null ? birthday : u.birthday;
        return null;
    }

    /** old_pass and password are MD5 hex, as stored. */
    private Object changePassword(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        String password = r.str("password");
        if (u.password == null || !u.password.equalsIgnoreCase(String.valueOf(r.str("old_pass")))) {
            throw new MallServer.ApiError("原密码错误");
        }
        if (password == null) {
            throw new MallServer.ApiError("请输入新密码");
        }
        u.password = password;
        return null;
    }

    private Object feedback(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        String remark = r.str("remark");
        if (remark == null) {
            throw new MallServer.ApiError("请先输入意见反馈");
        }
        feedback.add(map("uid", u.uid, "remark", remark, "tel", r.str("tel"), "imgs", r.list("imgs")));
        return null;
    }

    // ---- coupons

    private static Map<String, Object> coupon(String id, Store.Coupon c, int isGet) {
        return map("id", id, "is_get", isGet, "title", c.title, "j", c.j, "full", c.full, "end_time", c.end_time);
    }

    /** type 1 unused, 2 used, 3 expired (unused past end_time). */
    private Object myCoupons(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        int type = r.integer("type", 1);
        List<Object> rows = new ArrayList<>();
        for (Store.UserCoupon uc : store().data.user_coupons) {
            Store.Coupon c = store().coupon(uc.coupon_id);
            if (c == null || !uc.uid.equals(u.uid)) {
                continue;
            }
            int state = uc.status == 1 ? 2 : expired(c) ? 3 : 1;
            if (state == type) {
                rows.add(coupon(String.valueOf(uc.id), c, 1));
            }
        }
        return page(r, rows, x -> x);
    }

    /** The coupons still valid, those the caller may claim first; is_get 1 for those the caller holds. */
    private Object coupons(MallServer.Request r) {
        List<Object> rows = store().data.coupons.stream().filter(c -> !expired(c))
                .sorted(Comparator.comparing((Store.Coupon c) -> held(r.user, c.id)))
                .map(c -> coupon(c.id, c, held(r.user, c.id) ? 1 : 0)).collect(Collectors.toList());
        return page(r, rows, x -> x);
    }

    private boolean held(Store.User u, String couponId) {
        return u != null && store().data.user_coupons.stream().anyMatch(uc -> uc.uid.equals(u.uid) && uc.coupon_id.equals(couponId));
    }

    /** Once per user and coupon. */
    private Object getCoupon(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        Store.Coupon c = r.str("coupon_id") == null ? null : store().coupon(r.str("coupon_id"));
        if (c == null || expired(c)) {
            throw new MallServer.ApiError("优惠券不存在或已过期");
        }
        if (held(u, c.id)) {
            throw new MallServer.ApiError("您已领取了该优惠券");
        }
        Store.UserCoupon uc = new Store.UserCoupon();
        uc.id = store().data.user_coupons.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        uc.uid = u.uid;
        uc.coupon_id = c.id;
        store().data.user_coupons.add(uc);
        return null;
    }

    // ---- points

    /** The caller's point changes, newest first. */
    private Object scoreList(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        List<Object> rows = new ArrayList<>();
        for (Store.ScoreLog log : store().data.score_logs) {
            if (log.uid.equals(u.uid)) {
                rows.add(0, map("remark", log.remark, "create_time", log.create_time, "expend", log.expend,
                        "income", String.valueOf(log.income)));
            }
        }
        return page(r, rows, x -> x);
    }

    // ---- VIP

    private Object vipPrice(MallServer.Request r) {
        return map("price", store().data.config.vip_price, "content", store().data.config.vip_content);
    }

    /** Days used since vip_start and days left to vip_end. */
    private Object vipInfo(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        LocalDate start = date(u.vip_start);
        LocalDate end = date(u.vip_end);
        if (u.level != 1 || start == null || end == null) {
            throw new MallServer.ApiError("您还不是VIP会员");
        }
        LocalDate today = LocalDate.now();
        return map("used_time", Math.max(0, ChronoUnit.DAYS.between(start, today)),
                "expire", Math.max(0, ChronoUnit.DAYS.between(today, end)));
    }

    /**
     * Answers what the payment app needs for a VIP order: pay_channel 1 an Alipay order string, 0
     * a WeChat pay request. The user becomes VIP only on a payment notice, which no payment app
     * sends here, so the order stays unpaid.
     */
    private Object buyVip(MallServer.Request r) throws MallServer.ApiError {
        r.login();
        int channel = r.integer("pay_channel", -1);
        if (channel != 0 && channel != 1) {
            throw new MallServer.ApiError("请选择支付方式");
        }
        String no = "VIP" + store().nextId();
        if (channel == 1) {
            return map("sign", "out_trade_no=" + no + "&total_amount=" + store().data.config.vip_price + "&subject=VIP");
        }
        return map("sign", map("appid", "wx-standin", "partnerid", "standin", "prepayid", no,
                "noncestr", store().newCode(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
    }

    // ---- messages

    /** Notices of the type, newest first, is_read for the caller. */
    private Object notices(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        Set<String> read = noticesRead.getOrDefault(u.uid, new HashSet<>());
        List<Object> rows = new ArrayList<>();
        for (Store.Notice n : store().data.notices) {
            if (n.type == r.integer("type", 1)) {
                rows.add(0, map("id", n.id, "title", n.title, "content", n.content, "create_time", n.create_time,
                        "is_read", read.contains(n.id) ? 1 : 0));
            }
        }
        return page(r, rows, x -> x);
    }

    private Object noticeRead(MallServer.Request r) throws MallServer.ApiError {
        Store.User u = r.login();
        String id = r.str("notice_id");
        if (store().data.notices.stream().noneMatch(n -> n.id.equals(id))) {
            throw new MallServer.ApiError("通知不存在");
        }
        noticesRead.computeIfAbsent(u.uid, k -> new HashSet<>()).add(id);
        return null;
    }

    // ---- app

    private Object appConfig(MallServer.Request r) {
        return map("customer_service_phone", store().data.config.customer_service_phone);
    }
}
