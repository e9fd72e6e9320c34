// Stands in for the mall's backend API (Constant.BASE_API): a small in-memory HTTP server that answers the app's Retrofit calls with the {errcode, errmsg, data} envelope.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Every path answers HTTP 200 with the envelope; errcode 0 is success, 10000 a missing or unknown
 * access_token on a call that needs a login, 404 an unserved path, 1 any other refusal (errmsg
 * says why). Paging: start_page counts from 1, pages is the page size, and total_pages carries the
 * total row count. GET /img/*.png answers a generated one-colour PNG.
 */
public class MallServer {
    static final int FAIL = 1;
    static final int TOKEN_FAIL = 10000;
    static final int OPENID_UNBOUND = 20001;

    private static final Gson GSON = new Gson();
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A refused call: code and message go into the envelope. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        ApiError(String message) {
            this(FAIL, message);
        }
    }

    /** Answers a request outside the envelope, e.g. the object store's PUT and GET. */
    interface RawHandler {
        void handle(HttpExchange ex, String path) throws IOException;
    }

    /** Returns the envelope's data (null for none) or throws ApiError. */
    interface Handler {
        Object handle(Request r) throws ApiError;
    }

    /** One call: query and form fields (a list as repeated x[]), the JSON body, and the caller when the token is valid. */
    static class Request {
        final String base;
        final Map<String, List<String>> fields;
        final JsonObject json;
        final String token;
        final Store.User user;

        Request(String base, Map<String, List<String>> fields, JsonObject json, Store store) {
            this.base = base;
            this.fields = fields;
            this.json = json;
            this.token = str("access_token");
            this.user = store.userByToken(token);
        }

        /** The field's value, or null when it is absent or blank. */
        String str(String name) {
            String value = null;
            if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) {
                value = json.get(name).getAsString();
            } else if (fields.containsKey(name)) {
                value = fields.get(name).get(0);
            }
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        int integer(String name, int otherwise) {
            try {
                String value = str(name);
                return value == null ? otherwise : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        List<String> list(String name) {
            List<String> values = new ArrayList<>(fields.getOrDefault(name + "[]", Collections.emptyList()));
            values.addAll(fields.getOrDefault(name, Collections.emptyList()));
            return values;
        }

        Store.User login() throws ApiError {
            if (user == null) {
                throw new ApiError(TOKEN_FAIL, "登录失效");
            }
            return user;
        }

        <T> T body(Class<T> type) {
            return GSON.fromJson(json == null ? new JsonObject() : json, type);
        }

        /** Image paths in the data file are relative to the server. */
        String url(String path) {
            return path == null || path.startsWith("http") ? path : base + path;
        }
    }

    /** The JSON body of addShopCart and buyNow (AddShopCartEntity). */
    static class CartBody {
        List<CartItem> sku_num;
        List<CartItem> item_data;
        String live_id;
        String is_collage;
    }

    static class CartItem {
        String spu_id;
        String sku_id;
        String live_id;
        int buy_count;
        int num;

        int count() {
            return buy_count > 0 ? buy_count : num;
        }
    }

    private final HttpServer http;
    private Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, RawHandler> rawRoutes = new HashMap<>();
    private PromoRoutes promo;

    private MallServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        registerRoutes();
    }

    private void registerRoutes() {
        routes.clear();
        // LoginApi and ModLoginApi
        routes.put("usermember/user-api/login", this::login);
        routes.put("usermember/user-api/register", this::register);
        routes.put("usermember/user-api/reset-password", this::resetPassword);
        routes.put("usermember/user-api/bind", this::bindPhone);
        routes.put("usermember/user-api/bind-wechat", this::bindWechat);
        routes.put("sms/index/sms-code", this::smsCode);
        routes.put("content/content-api/view", this::agreement);
        // CommonApi, HomeApi, MineApi
        routes.put("base/banner-api/index", this::listBanner);
        routes.put("usermember/user-data-api/page", this::homeLiveInfo);
        routes.put("usermember/user-data-api/info", this::userInfo);
        routes.put("shop/collection-api/index", this::listCollection);
        // CategoryApi
        routes.put("shop/category-api/index", this::listCategory);
        routes.put("shop/item-api/index", this::listGoods);
        routes.put("shop/item-api/live-goods", this::listLiveGoods);
        routes.put("shop/item-api/view", this::goodsDetail);
        routes.put("shop/comment-api/index", this::listComment);
        routes.put("shop/collection-api/add", this::addCollection);
        routes.put("shop/collection-api/delete", this::deleteCollection);
        routes.put("shop/search-api/index", this::searchKeywords);
        routes.put("shop/search-api/clear", this::clearSearch);
        routes.put("shop/cart-api/add", this::addCart);
        routes.put("shop/cart-api/index", this::listCart);
        routes.put("shop/cart-api/update", this::updateCart);
        routes.put("shop/cart-api/delete", this::deleteCart);
        routes.put("order/order-api/buy-now", this::buyNow);
        // the other areas, each keeping its own state in its routes object
        OrderRoutes.register(this);
        promo = PromoRoutes.register(this);
        LiveRoutes.register(this);
        MineRoutes.register(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Paths under the first segment go to the raw handler. */
    void rawRoute(String firstSegment, RawHandler handler) {
        rawRoutes.put(firstSegment, handler);
    }

    Store store() {
        return store;
    }

    PromoRoutes promo() {
        return promo;
    }

    /** Back to the data file's state: a fresh store and fresh area routes. */
    public synchronized void reset() throws IOException {
        // Reset replaces the store with a fresh load of the data file and builds new area route
        // objects, so any state those objects held in memory also starts over.
        store = Store.load(System.getProperty("standin.data", "stubs/server/data.json"));
        registerRoutes();
    }

    /** Loads the data file (system property standin.data, else stubs/server/data.json) and listens on 127.0.0.1:port; 0 picks a free port. */
    public static MallServer start(int port) throws IOException {
        Store store = Store.load(System.getProperty("standin.data", "stubs/server/data.json"));
        // The server binds to the loopback address only, so it cannot be reached from another
        // machine on the network. An Android emulator reaches the host's loopback through
        // 10.0.2.2.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        MallServer server = new MallServer(http, store);
        http.createContext("/", server::serve);
        http.start();
        System.out.println("stand-in server: http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("img/")) {
                send(ex, "image/png", image(path));
                return;
            }
            RawHandler raw = rawRoutes.get(path.split("/")[0]);
            if (raw != null) {
                raw.handle(ex, path);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> fields = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            JsonObject json = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                JsonElement parsed = GSON.fromJson(body, JsonElement.class);
                json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } else {
                parseForm(body, fields);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Request r = new Request("http://" + (host != null ? host : "127.0.0.1:" + port()) + "/", fields, json, store);

            int code = 0;
            String message = "ok";
            Object data = null;
            Handler handler = routes.get(path);
            try {
                if (handler == null) {
                    throw new ApiError(404, "接口不存在：" + path);
                }
                data = handler.handle(r);
            } catch (ApiError e) {
                code = e.code;
                message = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                message = "服务器错误：" + e;
            }
            System.out.println(ex.getRequestMethod() + " /" + path + " -> " + code + (code == 0 ? "" : " " + message));
            JsonObject envelope = new JsonObject();
            envelope.addProperty("errcode", code);
            envelope.addProperty("errmsg", message);
            envelope.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            send(ex, "application/json; charset=utf-8", ENVELOPE.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 64×64 PNG whose colour follows the path, so different pictures look different. */
    private byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.95f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(path, png);
        }
        return png;
    }

    // ---- helpers

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** PageEntity: rows start_page (from 1) of pages rows each, and total_pages = the total row count. */
    static <T> Map<String, Object> page(Request r, List<T> rows, Function<T, Object> render) {
        int size = r.integer("pages", 10);
        size = size > 0 ? size : 10;
        int from = (Math.max(r.integer("start_page", 1), 1) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            list.add(render.apply(rows.get(i)));
        }
        return map("list", list, "total_pages", rows.size());
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal decimal(String value) {
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** The lowest of the goods' SKU prices picked by price, or null when no SKU has one. */
    private static String minPrice(Store.Goods g, Function<Store.Sku, String> price) {
        return g.sku.stream().map(price).filter(p -> p != null).map(BigDecimal::new)
                .min(Comparator.naturalOrder()).map(MallServer::money).orElse(null);
    }

    private static int available(Store.Goods g) {
        return g.sku.stream().flatMap(s -> s.size.stream()).mapToInt(z -> z.stock).sum();
    }

    private Store.Goods goods(String spuId) throws ApiError {
        Store.Goods g = spuId == null ? null : store.goods(spuId);
        if (g == null) {
            throw new ApiError("商品不存在");
        }
        return g;
    }

    Store.SkuRef sku(String skuId) throws ApiError {
        Store.SkuRef ref = skuId == null ? null : store.sku(skuId);
        if (ref == null) {
            throw new ApiError("商品规格不存在");
        }
        return ref;
    }

    static void checkStock(Store.SkuRef ref, int count) throws ApiError {
        if (count < 1) {
            throw new ApiError("购买数量必须大于0");
        }
        if (count > ref.size().stock) {
            throw new ApiError(ref.goods().title + "（" + valueNames(ref) + "）库存不足，剩余" + ref.size().stock + "件");
        }
    }

    static String valueNames(Store.SkuRef ref) {
        return ref.sku().value_name + " " + ref.size().value_name;
    }

    private static boolean vip(Store.User u) {
        return u != null && u.level == 1;
    }

    /** A code is good once, for the phone and purpose (sms-code type) it was sent for. */
    private void checkCode(String phone, String type, String code) throws ApiError {
        if (phone == null || code == null || !code.equals(store.smsCodes.get(phone + "/" + type))) {
            throw new ApiError("验证码错误");
        }
        store.smsCodes.remove(phone + "/" + type);
    }

    private static String phone(Request r) throws ApiError {
        String phone = r.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号码");
        }
        return phone;
    }

    // ---- account

    /** UserInfoEntity, with the session token the caller now holds. */
    private Map<String, Object> userInfo(Request r, Store.User u, String token) {
        return map("nickname", u.nickname, "head_url", r.url(u.head_url), "sex", u.sex, "birthday", u.birthday,
                "phone", u.phone, "is_live", u.is_live, "level", u.level, "is_wechat", u.openid != null ? 1 : 0,
                "token", map("token", token, "uid", u.uid),
                "identifier", "user" + u.uid, "qcloudToken", "standin-sig-" + u.uid, "score", String.valueOf(u.score));
    }

    /** scenario login_phone: phone + MD5 password; login_code: phone + SMS code; login_wechat (or any openid): the bound openid. */
    private Object login(Request r) throws ApiError {
        String openid = r.str("openid");
        Store.User u;
        if (openid != null || "login_wechat".equals(r.str("scenario"))) {
            u = store.userByOpenid(openid);
            if (u == null) {
                throw new ApiError(OPENID_UNBOUND, "该微信尚未绑定手机号");
            }
        } else if ("login_code".equals(r.str("scenario"))) {
            u = store.userByPhone(phone(r));
            if (u == null) {
                throw new ApiError("该手机号未注册");
            }
            checkCode(u.phone, "login", r.str("code"));
        } else {
            u = store.userByPhone(r.str("phone"));
            if (u == null || u.password == null || !u.password.equalsIgnoreCase(String.valueOf(r.str("password")))) {
                throw new ApiError("手机号或密码错误");
            }
        }
        return userInfo(r, u, store.newToken(u));
    }

    /** Stores a 6-digit code for the phone and prints it, since no SMS is sent. */
    private Object smsCode(Request r) throws ApiError {
        String phone = phone(r);
        String type = r.str("type");
        boolean known = store.userByPhone(phone) != null;
        if ("register".equals(type) && known) {
            throw new ApiError("该手机号已注册");
        }
        if (("login".equals(type) || "forget".equals(type)) && !known) {
            throw new ApiError("该手机号未注册");
        }
        String code = store.newCode();
        store.smsCodes.put(phone + "/" + type, code);
        System.out.println("[短信] " + phone + " (" + type + ") 验证码：" + code);
        return null;
    }

    private Object register(Request r) throws ApiError {
        String phone = phone(r);
        if (store.userByPhone(phone) != null) {
            throw new ApiError("该手机号已注册");
        }
        String password = r.str("password");
        if (password == null) {
            throw new ApiError("请输入密码");
        }
        String openid = r.str("openid");
        if (store.userByOpenid(openid) != null) {
            throw new ApiError("该微信已绑定其他账号");
        }
        checkCode(phone, "register", r.str("code"));
        Store.User u = store.addUser(phone, password);
        if (r.str("nickname") != null) {
            u.nickname = r.str("nickname");
        }
        u.openid = openid;
        return userInfo(r, u, store.newToken(u));
    }

    private Object resetPassword(Request r) throws ApiError {
        Store.User u = store.userByPhone(phone(r));
        if (u == null) {
            throw new ApiError("该手机号未注册");
        }
        if (r.str("password") == null) {
            throw new ApiError("请输入密码");
        }
        checkCode(u.phone, "forget", r.str("code"));
        u.password = r.str("password");
        return null;
    }

    /** Binds a WeChat openid to the phone's account, creating the account (without password) if there is none. */
    private Object bindPhone(Request r) throws ApiError {
        String phone = phone(r);
        String openid = r.str("openid");
        if (openid == null) {
            throw new ApiError("缺少微信参数");
        }
        Store.User owner = store.userByOpenid(openid);
        if (owner != null && !phone.equals(owner.phone)) {
            throw new ApiError("该微信已绑定其他账号");
        }
        checkCode(phone, "setphone", r.str("code"));
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            u = store.addUser(phone, null);
        }
        u.openid = openid;
        return null;
    }

    private Object bindWechat(Request r) throws ApiError {
        Store.User u = r.login();
        String openid = r.str("openid");
        if (openid == null) {
            throw new ApiError("缺少微信参数");
        }
        Store.User owner = store.userByOpenid(openid);
        if (owner != null && owner != u) {
            throw new ApiError("该微信已绑定其他账号");
        }
        u.openid = openid;
        return null;
    }

    /** AgreementEntity as rich text (link_type 3). */
    private Object agreement(Request r) throws ApiError {
        String content = store.data.agreements.get(String.valueOf(r.integer("type", 0)));
        if (content == null) {
            throw new ApiError("协议不存在");
        }
        return map("link_type", "3", "content", content);
    }

    private Object userInfo(Request r) throws ApiError {
        return userInfo(r, r.login(), r.token);
    }

    // ---- home

    private Object listBanner(Request r) {
        int type = r.integer("type", 1);
        List<Store.Banner> rows = store.data.banners.stream().filter(b -> b.type == type).collect(Collectors.toList());
        return map("list", rows.stream().map(b -> map("img_url", r.url(b.img_url), "show_type", b.show_type,
                "param", b.param, "content", b.content)).collect(Collectors.toList()), "total_pages", rows.size());
    }

    /** HomeLiveEntity: how many rooms are live now, and the picture of the first of them. */
    private Object homeLiveInfo(Request r) {
        List<Store.LiveRoom> live = store.data.live_rooms.stream().filter(l -> l.status == 1).collect(Collectors.toList());
        List<Store.LiveRoom> shown = live.isEmpty() ? store.data.live_rooms : live;
        return map("num", String.valueOf(live.size()), "img_url", shown.isEmpty() ? null : r.url(shown.get(0).img_url));
    }

    private Object listCategory(Request r) {
        List<Object> list = new ArrayList<>();
        for (Store.Category c : store.data.categories) {
            List<Object> child = new ArrayList<>();
            for (Store.Category sub : c.child) {
                child.add(map("id", String.valueOf(sub.id), "title", sub.title, "img_url", r.url(sub.img_url)));
            }
            list.add(map("id", c.id, "title", c.title, "img_url", r.url(c.img_url), "child", child));
        }
        return list;
    }

    // ---- goods

    /** GoodsListEntity; stock is the original stock, so stock minus sell_out is what is left. */
    private Object goodsRow(Request r, Store.Goods g) {
        return map("spu_id", g.spu_id, "title", g.title, "price", minPrice(g, s -> s.price),
                "cover_img_url", r.url(g.img_url), "stock", String.valueOf(available(g) + g.sales),
                "sell_out", String.valueOf(g.sales));
    }

    /** Goods of the category (0 or none = all; a top category includes its children) whose title holds the keyword. */
    private List<Store.Goods> filter(String categoryId, String keyword) {
        int category;
        try {
            category = categoryId == null ? 0 : Integer.parseInt(categoryId);
        } catch (NumberFormatException e) {
            category = -1;
        }
        Set<Integer> ids = store.categoryIds(category);
        int all = category;
        return store.data.goods.stream()
                .filter(g -> all == 0 || ids.contains(g.category_id))
                .filter(g -> keyword == null || g.title.toLowerCase().contains(keyword.toLowerCase()))
                .collect(Collectors.toList());
    }

    /** Both listGoods forms: type / category_id / screen_type filters and sales or price sort, or a keyword search. */
    private Object listGoods(Request r) {
        String type = r.str("type");
        String screen = r.str("screen_type");
        String keyword = r.str("keyword");
        List<Store.Goods> rows = filter(r.str("category_id"), keyword);
        if (type != null) {
            rows.removeIf(g -> !String.valueOf(g.goods_type).equals(type));
        }
        if ("1".equals(screen)) {
            rows.removeIf(g -> !g.is_new);
        } else if ("2".equals(screen)) {
            rows.removeIf(g -> !g.is_hot);
        }
        Comparator<Store.Goods> byPrice = Comparator.comparing(g -> decimal(minPrice(g, s -> s.price)));
        if (r.str("sort_sales") != null) {
            rows.sort(Comparator.comparingInt((Store.Goods g) -> g.sales).reversed());
        } else if ("1".equals(r.str("sort_price"))) {
            rows.sort(byPrice.reversed());
        } else if ("2".equals(r.str("sort_price"))) {
            rows.sort(byPrice);
        }
        if (keyword != null && r.integer("start_page", 1) <= 1) {
            store.keywordCounts.merge(keyword, 1, Integer::sum);
            if (r.user != null) {
                List<String> history = store.list(store.searchHistory, r.user);
                history.remove(keyword);
                history.add(0, keyword);
                while (history.size() > 10) {
                    history.remove(10);
                }
            }
        }
        return page(r, rows, g -> goodsRow(r, g));
    }

    /** Goods an anchor can put in a live room: any goods of the category whose title holds the keyword. */
    private Object listLiveGoods(Request r) {
        return page(r, filter(r.str("category_id"), r.str("keyword")), g -> goodsRow(r, g));
    }

    private Object goodsDetail(Request r) throws ApiError {
        Store.Goods g = goods(r.str("spu_id"));
        Store.User u = r.user;
        String vipPrice = minPrice(g, s -> s.vip_price);
        long good = g.comments.stream().filter(c -> c.star >= 4).count();
        Store.Comment first = g.comments.isEmpty() ? null : g.comments.get(0);
        List<Object> specs = g.specs.stream().map(s -> map("title", s.title, "meSpecsValuess", s.value)).collect(Collectors.toList());
        List<Object> comments = g.comments.stream().map(c -> map("content", c.content, "sku_name", c.sku_name,
                "img", c.img.stream().map(r::url).collect(Collectors.toList()))).collect(Collectors.toList());
        List<Object> skus = new ArrayList<>();
        for (Store.Sku s : g.sku) {
            List<Object> sizes = s.size.stream().map(z -> map("sku_id", z.sku_id, "spu_id", g.spu_id,
                    "value_name", z.value_name, "stock", String.valueOf(z.stock))).collect(Collectors.toList());
            skus.add(map("id", s.id, "spu_id", g.spu_id, "value_name", s.value_name, "img_url", r.url(s.img_url),
                    "price", s.price, "collage_price", s.collage_price, "size", sizes));
        }
        boolean collected = u != null && store.list(store.collections, u).contains(g.spu_id);
        boolean couponLeft = store.data.coupons.stream().anyMatch(c -> u == null || store.data.user_coupons.stream()
                .noneMatch(uc -> uc.uid.equals(u.uid) && uc.coupon_id.equals(c.id)));
        Map<String, Object> detail = map("spu_id", g.spu_id, "title", g.title, "price", minPrice(g, s -> s.price), "vip_price", vipPrice,
                "original_price", g.original_price, "is_vip", vip(u) && vipPrice != null ? 1 : 0,
                "is_collect", collected ? 1 : 0, "is_coupon", couponLeft ? 1 : 0,
                "article_number", g.article_number,
                "rate", g.comments.isEmpty() ? "暂无评价" : "好评率" + good * 100 / g.comments.size() + "%",
                "score", String.valueOf(decimal(minPrice(g, s -> s.price)).intValue()),
                "stock", String.valueOf(available(g) + g.sales), "sell_out", String.valueOf(g.sales),
                "comment_num", String.valueOf(g.comments.size()),
                "comment_nickname", first == null ? null : first.nickname,
                "comment_image", first == null ? null : r.url(first.head_url),
                "spu_detail", g.detail, "limit_num", 0,
                "meSpuGalleries", g.gallery.stream().map(r::url).collect(Collectors.toList()),
                "trade", new ArrayList<>(), "config", new ArrayList<>(),
                "specs", specs, "meSpuComments", comments, "sku", skus);
        promo.describe(r, g, detail);
        return detail;
    }

    /** CommentEntity rows of the goods, newest first; type 1 keeps those with pictures. */
    private Object listComment(Request r) throws ApiError {
        List<Store.Comment> rows = new ArrayList<>(goods(r.str("spu_id")).comments);
        rows.sort(Comparator.comparing((Store.Comment c) -> String.valueOf(c.create_time)).reversed());
        if ("1".equals(r.str("type"))) {
            rows.removeIf(c -> c.img.isEmpty());
        }
        return page(r, rows, c -> map("content", c.content, "create_time", c.create_time,
                "img", c.img.stream().map(r::url).collect(Collectors.toList()),
                "u", map("head_url", r.url(c.head_url), "nickname", c.nickname),
                "to_commet", c.reply == null ? null : map("content", c.reply)));
    }

    private Object addCollection(Request r) throws ApiError {
        List<String> list = store.list(store.collections, r.login());
        Store.Goods g = goods(r.str("spu_id"));
        if (!list.contains(g.spu_id)) {
            list.add(0, g.spu_id);
        }
        return null;
    }

    private Object deleteCollection(Request r) throws ApiError {
        store.list(store.collections, r.login()).remove(r.str("spu_id"));
        return null;
    }

    private Object listCollection(Request r) throws ApiError {
        List<Store.Goods> rows = store.list(store.collections, r.login()).stream().map(store::goods).collect(Collectors.toList());
        return page(r, rows, g -> goodsRow(r, g));
    }

    /** SearchEntity: hot = the most searched keywords, back = this user's latest searches. */
    private Object searchKeywords(Request r) {
        List<Object> hot = store.keywordCounts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                .map(e -> map("keyword", e.getKey())).collect(Collectors.toList());
        List<Object> back = r.user == null ? new ArrayList<>()
                : store.list(store.searchHistory, r.user).stream().map(k -> map("keyword", k)).collect(Collectors.toList());
        return map("hot", hot, "back", back);
    }

    private Object clearSearch(Request r) throws ApiError {
        store.list(store.searchHistory, r.login()).clear();
        return null;
    }

    // ---- cart and quote

    private Store.CartRow cartRow(Store.User u, String skuId, String liveId) {
        for (Store.CartRow row : store.cart) {
            if (row.uid.equals(u.uid) && row.sku_id.equals(skuId) && Objects.equals(row.live_id, liveId)) {
                return row;
            }
        }
        return null;
    }

    /** What one unit costs this user: the group price for a group-buy, else the VIP price for a VIP, else the price. */
    static BigDecimal unitPrice(Store.User u, Store.SkuRef ref, boolean collage) {
        if (collage && ref.sku().collage_price != null) {
            return decimal(ref.sku().collage_price);
        }
        return decimal(vip(u) && ref.sku().vip_price != null ? ref.sku().vip_price : ref.sku().price);
    }

    /** ShopCartEntity: a cart row, or a line of a quote. */
    private Map<String, Object> line(Request r, Store.User u, Store.SkuRef ref, int num, String cartId, String liveId, boolean collage) {
        boolean isVip = !collage && vip(u) && ref.sku().vip_price != null;
        return map("id", cartId, "spu_id", ref.goods().spu_id, "sku_id", ref.size().sku_id, "live_id", liveId,
                "title", ref.goods().title, "img_url", r.url(ref.sku().img_url != null ? ref.sku().img_url : ref.goods().img_url),
                "value_names", valueNames(ref), "stock", String.valueOf(ref.size().stock),
                "price", collage ? money(unitPrice(u, ref, true)) : ref.sku().price, "vip_price", ref.sku().vip_price,
                "is_vip", isVip ? 1 : 0, "num", num, "buy_count", num);
    }

    /** Adds sku_num to the cart, merging with a row of the same size and live room, never above stock. */
    private Object addCart(Request r) throws ApiError {
        Store.User u = r.login();
        CartBody body = r.body(CartBody.class);
        if (body.sku_num == null || body.sku_num.isEmpty()) {
            throw new ApiError("请至少选购一个规格的数量");
        }
        for (CartItem item : body.sku_num) {
            Store.CartRow row = cartRow(u, item.sku_id, item.live_id != null ? item.live_id : body.live_id);
            checkStock(sku(item.sku_id), item.count() + (row == null ? 0 : row.num));
        }
        for (CartItem item : body.sku_num) {
            String liveId = item.live_id != null ? item.live_id : body.live_id;
            Store.CartRow row = cartRow(u, item.sku_id, liveId);
            if (row == null) {
                row = new Store.CartRow();
                row.id = store.nextId();
                row.uid = u.uid;
                row.spu_id = store.sku(item.sku_id).goods().spu_id;
                row.sku_id = item.sku_id;
                row.live_id = liveId;
                store.cart.add(row);
            }
            row.num += item.count();
        }
        return null;
    }

    /** The user's cart, newest first. */
    private Object listCart(Request r) throws ApiError {
        Store.User u = r.login();
        List<Store.CartRow> rows = store.cart.stream().filter(c -> c.uid.equals(u.uid)).collect(Collectors.toList());
        Collections.reverse(rows);
        return page(r, rows, c -> line(r, u, store.sku(c.sku_id), c.num, c.id, c.live_id, false));
    }

    private Object updateCart(Request r) throws ApiError {
        Store.User u = r.login();
        String id = r.str("cart_id");
        Store.CartRow row = store.cart.stream().filter(c -> c.uid.equals(u.uid) && c.id.equals(id)).findFirst().orElse(null);
        if (row == null) {
            throw new ApiError("购物车中没有该商品");
        }
        int num = r.integer("num", 0);
        checkStock(sku(row.sku_id), num);
        row.num = num;
        return null;
    }

    private Object deleteCart(Request r) throws ApiError {
        Store.User u = r.login();
        List<String> ids = r.list("ids");
        if (ids.isEmpty()) {
            throw new ApiError("请选择要删除的商品");
        }
        store.cart.removeIf(c -> c.uid.equals(u.uid) && ids.contains(c.id));
        return null;
    }

    /**
     * FillOrderEntity for the rows of item_data: each line with its cart row id (if in the cart),
     * the user's unused coupons the goods amount reaches, the points the user may spend, the
     * freight, and total_price = goods amount + freight.
     */
    private Object buyNow(Request r) throws ApiError {
        Store.User u = r.login();
        CartBody body = r.body(CartBody.class);
        if (body.item_data == null || body.item_data.isEmpty()) {
            throw new ApiError("请至少选购一个规格的数量");
        }
        boolean collage = "1".equals(body.is_collage);
        List<Object> lines = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        for (CartItem item : body.item_data) {
            Store.SkuRef ref = sku(item.sku_id);
            checkStock(ref, item.count());
            String liveId = item.live_id != null ? item.live_id : body.live_id;
            Store.CartRow row = cartRow(u, item.sku_id, liveId);
            lines.add(line(r, u, ref, item.count(), row == null ? null : row.id, liveId, collage));
            amount = amount.add(unitPrice(u, ref, collage).multiply(BigDecimal.valueOf(item.count())));
        }
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Store.UserCoupon uc : store.data.user_coupons) {
            Store.Coupon c = store.coupon(uc.coupon_id);
            if (uc.uid.equals(u.uid) && uc.status == 0 && c != null && amount.compareTo(decimal(c.full)) >= 0) {
                coupons.add(map("id", String.valueOf(uc.id), "j", c.j));
            }
        }
        coupons.sort(Comparator.comparing((Map<String, Object> c) -> decimal((String) c.get("j"))).reversed());
        Store.Config config = store.data.config;
        int maxScore = amount.multiply(BigDecimal.valueOf(config.score_max_percent * config.score_per_yuan))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).intValue();
        int useScore = Math.min(u.score, maxScore);
        BigDecimal freight = amount.compareTo(decimal(config.free_freight)) >= 0 ? BigDecimal.ZERO : decimal(config.freight);
        Map<String, Object> quote = map("item_data", lines, "coupon", coupons,
                "score", map("use_score", useScore,
                        "score_price", money(BigDecimal.valueOf(useScore).divide(BigDecimal.valueOf(config.score_per_yuan), 2, RoundingMode.DOWN))),
                "freight", money(freight), "total_price", money(amount.add(freight)));
        if (collage) {
            quote.put("is_collage", 1);
        }
        return quote;
    }
}
