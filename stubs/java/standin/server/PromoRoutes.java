package standin.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stand-in's endpoints for seckill and group-buy, and the rules they add to order creation.
 * Seckill slots lie on days relative to today, so the data file works on any date; a slot is
 * coming before its start, running until its end, then ended. A group is the paid group-buy order
 * that started it (collage_type 1, collage_id = its own id) with the paid orders that joined it
 * (collage_type 2); it is open until it has the goods' collage_num members (full: the orders then
 * wait for shipping) or its collage_hours run out (failed).
 */
final class PromoRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final MallServer server;

    private PromoRoutes(MallServer server) {
        this.server = server;
    }

    static PromoRoutes register(MallServer server) {
        PromoRoutes routes = new PromoRoutes(server);
        server.route("shop/item-api/second-kill", routes::listSlots);
        server.route("shop/item-api/second-kill-list", routes::listSlotGoods);
        server.route("shop/category-api/group", routes::listGroupCategory);
        server.route("shop/item-api/spu-group", routes::listGroups);
        return routes;
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long millis(String time) {
        return millis(LocalDateTime.parse(time, TIME));
    }

    private Store.Goods goods(Store.Order o) {
        return server.store().sku(o.sku.get(0).sku_id).goods();
    }

    /** Checks the seckill and group-buy rules of an order about to be made of the lines refs. */
    void checkOrder(Store.User u, OrderRoutes.OrderBody b, List<Store.SkuRef> refs) throws MallServer.ApiError {
        for (Store.SkuRef ref : refs) {
            Store.Slot s = slot(ref.goods().spu_id);
            if (s == null && b.is_second == 1) {
                throw new MallServer.ApiError(ref.goods().title + "不是秒杀商品");
            }
            if (s == null) {
                continue;
            }
            long now = System.currentTimeMillis();
            if (b.is_second != 1) {
                throw new MallServer.ApiError("秒杀商品请在秒杀专区购买");
            } else if (now < millis(at(s, s.start))) {
                throw new MallServer.ApiError("秒杀尚未开始");
            } else if (now >= millis(at(s, s.end))) {
                throw new MallServer.ApiError("秒杀已结束");
            }
            Store.SlotGoods sg = slotGoods(s, ref.goods().spu_id);
            int count = 0;
            for (int i = 0; i < refs.size(); i++) {
                count += refs.get(i).goods() == ref.goods() ? b.item_data.get(i).buy_count : 0;
            }
            if (sold(s, sg) + count > sg.stock) {
                throw new MallServer.ApiError("秒杀商品已抢光");
            }
            if (ordered(s, sg.spu_id, u.uid) + count > sg.limit_num) {
                throw new MallServer.ApiError("每人限购" + sg.limit_num + "件");
            }
        }
        if (b.is_collage == 1) {
            Store.Goods g = refs.get(0).goods();
            if (g.collage_num == 0 || refs.stream().anyMatch(x -> x.goods() != g)) {
                throw new MallServer.ApiError("该商品不支持拼团");
            }
            Store.Order group = b.collage_type == 2 ? server.store().order(String.valueOf(b.collage_id)) : null;
            if (group != null && (goods(group) != g || !open(group))) {
                throw new MallServer.ApiError("该拼团已结束");
            }
            if (group != null && members(group).stream().anyMatch(m -> m.uid.equals(u.uid))) {
                throw new MallServer.ApiError("您已在该拼团中");
            }
        }
    }

    // ---- seckill

    private static LocalDateTime at(Store.Slot s, String hhmm) {
        String[] parts = hhmm.split(":");
        return LocalDate.now().plusDays(s.day).atStartOfDay()
                .plusHours(Integer.parseInt(parts[0])).plusMinutes(Integer.parseInt(parts[1]));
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

    /** Units of the goods in the seckill orders (of the user, or of everyone for null) made during the slot and not cancelled. */
    private int ordered(Store.Slot s, String spuId, String uid) {
        long start = millis(at(s, s.start));
        long end = millis(at(s, s.end));
        return server.store().data.orders.stream()
                .filter(o -> o.is_second == 1 && o.status != 15 && (uid == null || uid.equals(o.uid))
                        && millis(o.create_time) >= start && millis(o.create_time) < end)
                .flatMap(o -> o.sku.stream()).filter(x -> server.store().sku(x.sku_id).goods().spu_id.equals(spuId))
                .mapToInt(x -> x.buy_count).sum();
    }

    private int sold(Store.Slot s, Store.SlotGoods sg) {
        return sg.sold + ordered(s, sg.spu_id, null);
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
                    "price", g.sku.get(0).price, "original_price", g.original_price, "stock", sg.stock, "sell_out", sold(slot, sg));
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
            detail.put("sell_out", String.valueOf(sold(s, sg)));
            detail.put("second_num", sold(s, sg));
            detail.put("second_join", r.user == null ? 0 : ordered(s, g.spu_id, r.user.uid));
        }
        if (g.collage_num > 0) {
            detail.put("collage_num", String.valueOf(g.collage_num));
            detail.put("remain_time", LocalDate.now().plusDays(g.collage_days).atStartOfDay().format(TIME));
        }
    }

    // ---- group-buy

    /** The paid orders of the group the order belongs to. */
    List<Store.Order> members(Store.Order o) {
        return server.store().data.orders.stream().filter(m -> m.is_collage == 1 && o.collage_id != null
                && o.collage_id.equals(m.collage_id) && m.status != 0 && m.status != 15).collect(Collectors.toList());
    }

    int collageNum(Store.Order o) {
        return goods(o).collage_num;
    }

    /** When the group the order belongs to fails unless full. */
    String endTime(Store.Order o) {
        Store.Order first = server.store().order(o.collage_id);
        Store.Order starter = first != null ? first : o;
        return LocalDateTime.parse(starter.create_time, TIME).plusHours(goods(starter).collage_hours).format(TIME);
    }

    private boolean open(Store.Order group) {
        return group.status == 4 && members(group).size() < collageNum(group) && System.currentTimeMillis() < millis(endTime(group));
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
        List<Store.Order> rows = server.store().data.orders.stream()
                .filter(o -> o.is_collage == 1 && o.id.equals(o.collage_id) && goods(o).spu_id.equals(r.str("spu_id")) && open(o))
                .sorted(Comparator.comparing(this::endTime)).collect(Collectors.toList());
        return MallServer.page(r, rows, o -> MallServer.map("id", o.id, "remain_time", endTime(o)));
    }
}
