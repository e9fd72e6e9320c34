package standin.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stand-in's endpoints for seckill and group-buy. Seckill slots lie on days relative to today,
 * so the data file works on any date; a slot is coming before its start, running until its end,
 * then ended. A group is open until it has collage_num members (full) or its time runs out (failed).
 */
final class PromoRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A group of a group-buy goods: its members' uids and its end in epoch milliseconds. */
    static final class Group {
        final String id;
        final String spu_id;
        final List<String> uids = new ArrayList<>();
        final long end;

        Group(String id, String spuId, long end) {
            this.id = id;
            this.spu_id = spuId;
            this.end = end;
        }
    }

    private final MallServer server;
    private final List<Group> groups = new ArrayList<>();
    /** Seckill units bought, by slot id / spu_id / uid. */
    private final Map<String, Integer> bought = new HashMap<>();

    private PromoRoutes(MallServer server) {
        this.server = server;
        for (Store.GroupSeed seed : server.store().data.groups) {
            Group group = new Group(server.store().nextId(), seed.spu_id, System.currentTimeMillis() + seed.hours_left * 3600_000L);
            group.uids.addAll(seed.uids);
            groups.add(group);
        }
    }

    static PromoRoutes register(MallServer server) {
        PromoRoutes routes = new PromoRoutes(server);
        server.route("shop/item-api/second-kill", routes::listSlots);
        server.route("shop/item-api/second-kill-list", routes::listSlotGoods);
        server.route("shop/category-api/group", routes::listGroupCategory);
        server.route("shop/item-api/spu-group", routes::listGroups);
        return routes;
    }

    // ---- seckill

    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDateTime at(Store.Slot s, String hhmm) {
        String[] parts = hhmm.split(":");
        return LocalDate.now().plusDays(s.day).atStartOfDay()
                .plusHours(Integer.parseInt(parts[0])).plusMinutes(Integer.parseInt(parts[1]));
    }

    static boolean running(Store.Slot s) {
        long now = System.currentTimeMillis();
        return millis(at(s, s.start)) <= now && now < millis(at(s, s.end));
    }

    private Store.Slot slot(String spuId) {
        for (Store.Slot s : server.store().data.seckill.slots) {
            if (s.goods.stream().anyMatch(g -> g.spu_id.equals(spuId))) {
                return s;
            }
        }
        return null;
    }

    private static Store.SlotGoods slotGoods(Store.Slot s, String spuId) {
        return s.goods.stream().filter(g -> g.spu_id.equals(spuId)).findFirst().orElse(null);
    }

    private Object listSlots(MallServer.Request r) {
        Store.Seckill seckill = server.store().data.seckill;
        List<Object> list = new ArrayList<>();
        for (Store.Slot s : seckill.slots) {
            list.add(MallServer.map("id", s.id, "sec_time", at(s, s.start).format(TIME), "end_sec_time", at(s, s.end).format(TIME),
                    "show_time", (s.day < 0 ? "昨天" : s.day > 0 ? "明天" : "") + s.start));
        }
        return MallServer.map("list", list, "text", seckill.text, "img_url", r.url(seckill.img_url));
    }

    /** SecKillGoodsEntity rows of the slot that starts at sec_time. */
    private Object listSlotGoods(MallServer.Request r) throws MallServer.ApiError {
        Store.Slot slot = server.store().data.seckill.slots.stream()
                .filter(s -> at(s, s.start).format(TIME).equals(r.str("sec_time"))).findFirst()
                .orElseThrow(() -> new MallServer.ApiError("秒杀场次不存在"));
        return MallServer.page(r, slot.goods, sg -> {
            Store.Goods g = server.store().goods(sg.spu_id);
            return MallServer.map("spu_id", g.spu_id, "title", g.title, "cover_img_url", r.url(g.img_url),
                    "price", g.sku.get(0).price, "original_price", g.original_price, "stock", sg.stock, "sell_out", sg.sold);
        });
    }

    /** The seckill and group-buy fields of a goods' detail. */
    void describe(MallServer.Request r, Store.Goods g, Map<String, Object> detail) {
        Store.Slot s = slot(g.spu_id);
        if (s != null) {
            Store.SlotGoods sg = slotGoods(s, g.spu_id);
            detail.put("sec_time", at(s, s.start).format(TIME));
            detail.put("end_sec_time", at(s, s.end).format(TIME));
            detail.put("limit_num", sg.limit_num);
            detail.put("stock", String.valueOf(sg.stock));
            detail.put("sell_out", String.valueOf(sg.sold));
            detail.put("second_num", sg.sold);
            detail.put("second_join", r.user == null ? 0 : bought.getOrDefault(s.id + "/" + g.spu_id + "/" + r.user.uid, 0));
        }
        if (g.collage_num > 0) {
            detail.put("collage_num", String.valueOf(g.collage_num));
            detail.put("remain_time", LocalDate.now().plusDays(g.collage_days).atStartOfDay().format(TIME));
        }
    }

    // ---- group-buy

    private static boolean full(Store.Goods g, Group group) {
        return group.uids.size() >= g.collage_num;
    }

    private boolean open(Group group) {
        return !full(server.store().goods(group.spu_id), group) && System.currentTimeMillis() < group.end;
    }

    /** The top categories that hold group-buy goods. */
    private Object listGroupCategory(MallServer.Request r) {
        Store store = server.store();
        return store.data.categories.stream()
                .filter(c -> store.data.goods.stream().anyMatch(g -> g.goods_type == 2 && store.categoryIds(c.id).contains(g.category_id)))
                .map(c -> MallServer.map("id", c.id, "title", c.title, "img_url", r.url(c.img_url)))
                .collect(Collectors.toList());
    }

    /** GroupBuyMemberEntity rows: the goods' open groups, the soonest to end first. */
    private Object listGroups(MallServer.Request r) {
        List<Group> rows = groups.stream().filter(g -> g.spu_id.equals(r.str("spu_id")) && open(g))
                .sorted(Comparator.comparingLong(g -> g.end)).collect(Collectors.toList());
        return MallServer.page(r, rows, g -> MallServer.map("id", g.id,
                "remain_time", LocalDateTime.ofInstant(Instant.ofEpochMilli(g.end), ZoneId.systemDefault()).format(TIME)));
    }
}
