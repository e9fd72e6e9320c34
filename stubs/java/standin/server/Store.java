// Stands in for the mall backend's database: the shop's data seeded from stubs/server/data.json plus the users, tokens, codes, carts, collections and searches made while the server runs.
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** Not thread-safe: MallServer handles one request at a time. */
class Store {

    static class Data {
        List<Category> categories;
        List<Goods> goods;
        List<Banner> banners;
        List<Coupon> coupons;
        List<UserCoupon> user_coupons;
        List<LiveRoom> live_rooms;
        List<User> users;
        Map<String, Integer> hot_keywords;
        Map<String, String> agreements;
        Config config;
        List<Notice> notices;
        List<ScoreLog> score_logs;
        List<Address> addresses;
        List<Order> orders;
        List<Named> refund_reasons;
        List<Named> logistics_companies;
        Seckill seckill;
    }

    static class Category {
        int id;
        String title;
        String img_url;
        List<Category> child = new ArrayList<>();
    }

    /**
     * goods_type: 0 normal, 1 VIP zone, 2 group-buy, 3 seckill, 4 clearance. A group-buy's groups
     * take collage_num members within collage_hours; its activity ends collage_days after today.
     */
    static class Goods {
        String spu_id;
        String title;
        int category_id;
        int goods_type;
        boolean is_new;
        boolean is_hot;
        String original_price;
        int sales;
        String article_number;
        String img_url;
        List<String> gallery = new ArrayList<>();
        String detail;
        List<Spec> specs = new ArrayList<>();
        List<Sku> sku = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        int collage_num;
        int collage_hours;
        int collage_days;
    }

    static class Spec {
        String title;
        String value;
    }

    /** A colour or style with its price; the sizes under it are what is bought and stocked. */
    static class Sku {
        String id;
        String value_name;
        String img_url;
        String price;
        String vip_price;
        String collage_price;
        List<Size> size = new ArrayList<>();
    }

    static class Size {
        String sku_id;
        String value_name;
        int stock;
    }

    /** reply: the shop's answer, or null. */
    static class Comment {
        String nickname;
        String head_url;
        String content;
        String sku_name;
        int star;
        String create_time;
        String reply;
        List<String> img = new ArrayList<>();
    }

    static class Banner {
        int type;
        String img_url;
        int show_type;
        String param;
        String content;
    }

    /** full: the order amount the coupon needs; j: the amount it takes off; valid through end_time. */
    static class Coupon {
        String id;
        String title;
        String full;
        String j;
        String end_time;
    }

    /** A coupon a user holds; status 0 unused, 1 used. */
    static class UserCoupon {
        int id;
        String uid;
        String coupon_id;
        int status;
    }

    /** status: 0 waiting, 1 live, 3 replay. */
    static class LiveRoom {
        int id;
        String uid;
        String name;
        String img_url;
        int status;
        String start_time;
        String end_time;
        String urlst;
        String video_url;
        int views;
        int upvote;
        int commet_num;
        List<String> spu_ids = new ArrayList<>();
        /** The goods the host presents now, and those presented before it. */
        String flag_spu;
        List<String> presented = new ArrayList<>();
    }

    /** password: MD5 hex of the plain password, as the app sends it; level 1 = VIP. */
    static class User {
        String uid;
        String phone;
        String password;
        String nickname;
        String head_url;
        String sex;
        String birthday;
        String openid;
        int level;
        int is_live;
        int score;
        String vip_start;
        String vip_end;
    }

    /** score_per_yuan points make one yuan; at most score_max_percent of the goods amount is paid in points. */
    static class Config {
        String freight;
        String free_freight;
        int score_per_yuan;
        int score_max_percent;
        String vip_price;
        String vip_content;
        String customer_service_phone;
    }

    /** A delivery address; is_top 1 marks the user's one default. */
    static class Address {
        String maid;
        String uid;
        String name;
        String tel;
        String province;
        String city;
        String district;
        String address;
        int is_top;
    }

    /**
     * status: 0 waiting for payment, 4 paid group-buy still grouping, 6 paid and waiting to be
     * shipped, 7 shipped, 8 received and waiting for a comment, 14 done, 15 closed. Amounts are
     * yuan: goods_amount + freight - score_price - coupon_price = pay_amount (at least 0.01);
     * score is the points spent and coupon_user_id the UserCoupon used (0 none). The address is
     * a copy taken when the order was made. pay_channel: 1 Alipay, 2 WeChat, 3 offline.
     */
    static class Order {
        String id;
        String order_no;
        String uid;
        int status;
        int is_collage;
        String collage_id;
        int is_second;
        String create_time;
        String pay_time;
        int pay_channel;
        String goods_amount;
        String freight;
        int score;
        String score_price;
        int coupon_user_id;
        String coupon_price;
        String pay_amount;
        String remark;
        Address address;
        String logistics_company_code;
        String logistics_no;
        List<Trace> traces = new ArrayList<>();
        boolean deleted;
        boolean reminded;
        List<OrderSku> sku = new ArrayList<>();
    }

    /** One ordered size (sku_id) at the unit price paid; refund is null when none was asked. */
    static class OrderSku {
        String id;
        String sku_id;
        int buy_count;
        String price;
        boolean commented;
        Refund refund;
    }

    /**
     * status: 1 waiting for the shop, 2 refused, 3 refunded, 4 return agreed (the goods are to be
     * sent back), 5 goods sent back. way 0 money only, 1 goods and money; state is the goods
     * status: 0 not received, 1 received; reason a refund_reasons code.
     */
    static class Refund {
        int status;
        int way;
        String state;
        String reason;
        String remark;
        String money;
        String code;
        String time;
        String agree_time;
        String refuse_time;
        String refuse_reason;
        String success_time;
        String company;
        String logistics_no;
        List<String> img_url = new ArrayList<>();
        List<String> logistics_img = new ArrayList<>();
    }

    /** A tracking event, newest first in Order.traces; time is "yyyy-MM-dd HH:mm:ss". */
    static class Trace {
        String time;
        String station;
    }

    /** A refund reason or a logistics company. */
    static class Named {
        String name;
        String code;
    }

    /** type 1: a system notice. */
    static class Notice {
        String id;
        int type;
        String title;
        String content;
        String create_time;
    }

    /** A change of a user's points: income points, earned (expend 0) or spent (expend 1). */
    static class ScoreLog {
        String uid;
        String remark;
        int income;
        int expend;
        String create_time;
    }

    /** The seckill area: its tip, banner and time slots. */
    static class Seckill {
        String text;
        String img_url;
        List<Slot> slots = new ArrayList<>();
    }

    /** A slot from start to end ("HH:mm", end may be "24:00") on the day that is day days from today. */
    static class Slot {
        String id;
        int day;
        String start;
        String end;
        List<SlotGoods> goods = new ArrayList<>();
    }

    /** stock: the slot's quantity of the goods; sold: how many of them are sold; limit_num: per user. */
    static class SlotGoods {
        String spu_id;
        int stock;
        int sold;
        int limit_num;
    }

    static class CartRow {
        String id;
        String uid;
        String spu_id;
        String sku_id;
        String live_id;
        int num;
    }

    record SkuRef(Goods goods, Sku sku, Size size) {
    }

    final Data data;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<CartRow> cart = new ArrayList<>();
    final Map<String, LinkedList<String>> collections = new HashMap<>();
    final Map<String, LinkedList<String>> searchHistory = new HashMap<>();
    final Map<String, Integer> keywordCounts;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store(Data data) {
        this.data = data;
        keywordCounts = new LinkedHashMap<>(data.hot_keywords);
    }

    static Store load(String path) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(in, Data.class));
        }
    }

    String nextId() {
        return String.valueOf(++nextId);
    }

    String newToken(User user) {
        String token = String.format("%032x", new BigInteger(128, random));
        tokens.put(token, user.uid);
        return token;
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    User userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : user(u -> u.uid.equals(uid));
    }

    User userByPhone(String phone) {
        return phone == null ? null : user(u -> phone.equals(u.phone));
    }

    User userByOpenid(String openid) {
        return openid == null || openid.isEmpty() ? null : user(u -> openid.equals(u.openid));
    }

    User user(String uid) {
        return user(u -> u.uid.equals(uid));
    }

    private User user(Predicate<User> test) {
        for (User u : data.users) {
            if (test.test(u)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String phone, String password) {
        User u = new User();
        u.uid = nextId();
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        data.users.add(u);
        return u;
    }

    Goods goods(String spuId) {
        for (Goods g : data.goods) {
            if (g.spu_id.equals(spuId)) {
                return g;
            }
        }
        return null;
    }

    SkuRef sku(String skuId) {
        for (Goods g : data.goods) {
            for (Sku s : g.sku) {
                for (Size z : s.size) {
                    if (z.sku_id.equals(skuId)) {
                        return new SkuRef(g, s, z);
                    }
                }
            }
        }
        return null;
    }

    /** The ids a category filter matches: the category itself and, for a top category, its children. */
    Set<Integer> categoryIds(int id) {
        Set<Integer> ids = new HashSet<>();
        ids.add(id);
        for (Category c : data.categories) {
            if (c.id == id) {
                for (Category child : c.child) {
                    ids.add(child.id);
                }
            }
        }
        return ids;
    }

    Coupon coupon(String id) {
        for (Coupon c : data.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Order order(String id) {
        for (Order o : data.orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    LinkedList<String> list(Map<String, LinkedList<String>> perUser, User user) {
        return perUser.computeIfAbsent(user.uid, k -> new LinkedList<>());
    }
}
