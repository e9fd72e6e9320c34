/*
 * Live-room endpoints that work only on the in-memory store. A room moves from waiting to live to
 * replay purely on its owner's start-live and close-live calls, because nothing here receives or
 * checks a video stream. Views, comments and likes grow only by the numbers callers send in.
 */
package standin.server;

import java.net.URI;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import standin.server.MallServer.ApiError;
import standin.server.MallServer.Request;

/**
 * The stand-in's endpoints for live rooms (Store.LiveRoom; status 0 waiting, 1 live, 3 replay).
 * Only a user with is_live 1 creates rooms; only a room's owner edits, starts, presents goods in
 * or closes it.
 */
final class LiveRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final MallServer server;

    private LiveRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        LiveRoutes routes = new LiveRoutes(server);
        server.route("live/live-api/live-index", routes::listRooms);
        server.route("live/live-api/live-detail", routes::detail);
        server.route("live/live-api/set-live", routes::create);
        server.route("live/live-api/update-live", routes::update);
        server.route("live/live-api/start-live", routes::start);
        server.route("live/live-api/set-flag", routes::setFlag);
        server.route("live/live-api/set-live-num", routes::addCounts);
        server.route("live/live-api/close-live", routes::close);
        server.route("live/live-api/play-counts", routes::addPlayback);
    }

    private Store store() {
        return server.store();
    }

    private List<Store.LiveRoom> rooms(Predicate<Store.LiveRoom> test) {
        return store().data.live_rooms.stream().filter(test).collect(Collectors.toList());
    }

    private Store.LiveRoom room(Request r) throws ApiError {
        int id = r.integer("live_id", -1);
        for (Store.LiveRoom l : store().data.live_rooms) {
            if (l.id == id) {
                return l;
            }
        }
        throw new ApiError("直播间不存在");
    }

    private Store.LiveRoom owned(Request r) throws ApiError {
        Store.User u = r.login();
        Store.LiveRoom l = room(r);
        if (!l.uid.equals(u.uid)) {
            throw new ApiError("这不是您的直播间");
        }
        return l;
    }

    /** LiveRoomEntity; with goods, liveSpus carries each goods' type: 2 presented now, 3 presented before. */
    private Map<String, Object> row(Request r, Store.LiveRoom l, boolean goods) {
        Store.User owner = store().data.users.stream().filter(u -> u.uid.equals(l.uid)).findFirst().orElse(null);
        Map<String, Object> m = MallServer.map("id", String.valueOf(l.id), "name", l.name, "img_url", r.url(l.img_url),
                "nickname", owner == null ? null : owner.nickname, "head_url", owner == null ? null : r.url(owner.head_url),
                "status", l.status, "start_time", l.start_time, "end_time", l.end_time,
                "urlst", l.status == 1 ? l.urlst : null, "video_url", r.url(l.video_url),
                "views", String.valueOf(l.views), "upvote", String.valueOf(l.upvote), "commet_num", String.valueOf(l.commet_num));
        if (goods) {
            List<Object> spus = new ArrayList<>();
            for (Store.Goods g : l.spu_ids.stream().map(store()::goods).filter(Objects::nonNull).collect(Collectors.toList())) {
                String price = g.sku.stream().filter(s -> s.price != null).map(s -> new java.math.BigDecimal(s.price))
                        .min(Comparator.naturalOrder()).map(p -> p.setScale(2).toPlainString()).orElse(null);
                int stock = g.sku.stream().flatMap(s -> s.size.stream()).mapToInt(z -> z.stock).sum();
                spus.add(MallServer.map("spu_id", g.spu_id, "title", g.title, "price", price, "cover_img_url", r.url(g.img_url),
                        "stock", String.valueOf(stock + g.sales), "sell_out", String.valueOf(g.sales),
                        "type", g.spu_id.equals(l.flag_spu) ? 2 : l.presented.contains(g.spu_id) ? 3 : 0));
            }
            m.put("liveSpus", spus);
        }
        return m;
    }

    /** status 0: the caller's waiting rooms; 1: the rooms on air, then everyone's waiting rooms by start; 3: replays, latest start first. */
    private Object listRooms(Request r) throws ApiError {
        int status = r.integer("status", 1);
        List<Store.LiveRoom> rows;
        if (status == 0) {
            Store.User u = r.login();
            rows = rooms(l -> l.status == 0 && l.uid.equals(u.uid));
        } else if (status == 1) {
            rows = rooms(l -> l.status == 1);
            List<Store.LiveRoom> waiting = rooms(l -> l.status == 0);
            waiting.sort(Comparator.comparing(l -> l.start_time));
            rows.addAll(waiting);
        } else {
            rows = rooms(l -> l.status == status);
            rows.sort(Comparator.comparing((Store.LiveRoom l) -> l.start_time).reversed());
        }
        return MallServer.page(r, rows, l -> row(r, l, false));
    }

    private Object detail(Request r) throws ApiError {
        return row(r, room(r), true);
    }

    private static LocalDateTime time(String value) throws ApiError {
        try {
            return LocalDateTime.parse(String.valueOf(value), TIME);
        } catch (DateTimeParseException e) {
            throw new ApiError("请先选择直播时间");
        }
    }

    /** Takes name, cover, goods and times from the request; a start that changes must lie ahead. */
    private void fill(Request r, Store.LiveRoom l) throws ApiError {
        String name = r.str("name");
        String img = r.str("img_url");
        List<String> spus = r.list("spuarr").stream().distinct().collect(Collectors.toList());
        if (name == null) {
            throw new ApiError("请先输入直播标题");
        }
        if (img == null) {
            throw new ApiError("请上传直播封面");
        }
        if (spus.isEmpty()) {
            throw new ApiError("请先选择直播商品");
        }
        for (String spu : spus) {
            if (store().goods(spu) == null) {
                throw new ApiError("商品不存在");
            }
        }
        LocalDateTime start = time(r.str("start_time"));
        LocalDateTime end = time(r.str("end_time"));
        if (!start.format(TIME).equals(l.start_time) && start.isBefore(LocalDateTime.now())) {
            throw new ApiError("开始时间必须晚于当前时间");
        }
        if (!end.isAfter(start)) {
            throw new ApiError("结束时间必须晚于开始时间");
        }
        if (end.isAfter(start.plusHours(12))) {
            throw new ApiError("直播时长不能超过12小时");
        }
        l.name = name;
        l.img_url = img;
        l.spu_ids = spus;
        l.start_time = start.format(TIME);
        l.end_time = end.format(TIME);
    }

    private Object create(Request r) throws ApiError {
        Store.User u = r.login();
        if (u.is_live != 1) {
            throw new ApiError("您还没有开通直播");
        }
        Store.LiveRoom l = new Store.LiveRoom();
        fill(r, l);
        l.id = store().data.live_rooms.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        l.uid = u.uid;
        store().data.live_rooms.add(l);
        return null;
    }

    private Object update(Request r) throws ApiError {
        Store.LiveRoom l = owned(r);
        if (l.status != 0) {
            throw new ApiError("直播已开始，不能修改");
        }
        fill(r, l);
        return null;
    }

    /** UrlEntity with the push address; the room goes on air and viewers play urlst. */
    private Object start(Request r) throws ApiError {
        Store.LiveRoom l = owned(r);
        if (l.status == 3) {
            throw new ApiError("直播已结束");
        }
        l.status = 1;
        l.urlst = "rtmp://" + URI.create(r.base).getHost() + "/live/" + l.id;
        return MallServer.map("url", l.urlst + "?push=" + l.uid);
    }

    /** The host presents spu_id: it is flagged, and the goods flagged before counts as presented. */
    private Object setFlag(Request r) throws ApiError {
        Store.LiveRoom l = owned(r);
        String spu = r.str("spu_id");
        if (l.status != 1) {
            throw new ApiError("直播未开始");
        }
        if (!l.spu_ids.contains(spu)) {
            throw new ApiError("该商品不在直播间中");
        }
        if (l.flag_spu != null && !l.flag_spu.equals(spu) && !l.presented.contains(l.flag_spu)) {
            l.presented.add(l.flag_spu);
        }
        l.presented.remove(spu);
        l.flag_spu = spu;
        return null;
    }

    private static int count(Request r, String name) throws ApiError {
        int n = r.integer(name, -1);
        if (n < 0) {
            throw new ApiError("数量不正确");
        }
        return n;
    }

    /** A viewer leaving adds its visit (num), comments and likes to the room's counts. */
    private Object addCounts(Request r) throws ApiError {
        r.login();
        Store.LiveRoom l = room(r);
        if (l.status == 0) {
            throw new ApiError("直播未开始");
        }
        int num = count(r, "num");
        int comments = count(r, "commet_num");
        int likes = count(r, "upvote_num");
        l.views += num;
        l.commet_num += comments;
        l.upvote += likes;
        return null;
    }

    /**
     * Ends the live: the room becomes a replay. The totals the host sends were already added by
     * each viewer's set-live-num, so they are not added again.
     */
    private Object close(Request r) throws ApiError {
        Store.LiveRoom l = owned(r);
        if (l.status != 1) {
            throw new ApiError(l.status == 0 ? "直播未开始" : "直播已结束");
        }
        l.status = 3;
        l.flag_spu = null;
        // The replay path is built from the room id alone and no recording stands behind it, since
        // no pushed video is ever received here.
        l.video_url = "vod/live" + l.id + ".mp4";
        return null;
    }

    /** One more play of a replay. */
    private Object addPlayback(Request r) throws ApiError {
        r.login();
        Store.LiveRoom l = room(r);
        if (l.status != 3) {
            throw new ApiError("该直播没有回放");
        }
        l.views++;
        return null;
    }
}
