/*
 * Drives the live-streaming screens through `AppDriver` the way a user would, then checks the
 * server's state through `MineApi` and `HomeApi`. Helpers build the common paths: the viewer's
 * live list (logging in when asked), the owner's "my live" screen, and the create-room form up to
 * its cover. Each job test taps through the UI and then reads the room back with `room(id)`. The
 * rule tests call the API directly and compare the refusal text from `refusal()`. Times are built
 * relative to now with `upcoming`, so the time rules hold whenever the test runs.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.HomeApi;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.ShopCartEntity;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baigelimall.util.FloatVideoUtil;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.entity.BaseData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Live jobs J39–J44 from the app's start, then the rules of the live rooms they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class LiveJobsTest {
    /**
     * The phone number used for the viewer account. The rule test logs in with it to show that
     * owner-only calls are refused.
     */
    private static final String VIEWER = "13566660000";
    // a 1×1 PNG
    private static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    /**
     * A new API proxy is built for each call; calls made after a login go out under that session.
     */
    private static MineApi mine() {
        return RetrofitApiFactory.createApi(MineApi.class);
    }

    private static LiveRoomEntity room(int id) {
        // Blocks for the first emission, so assertions run only after the server has answered.
        return mine().getLiveRoomInfo(id).blockingFirst().getData();
    }

    private static String refusal(BaseData<?> data) {
        // Returns null for an accepted call (errcode 0), so `assertEquals(message, refusal(...))`
        // checks both that the call was refused and the exact text.
        return data.getErrcode() == 0 ? null : data.getErrmsg();
    }

    private static AppDriver myLive() {
        // Logged in with the driver's default account, then through the mine tab to the live
        // entry.
        AppDriver app = new AppDriver().launchLoggedIn();
        app.tap("rb_mine").tap("tv_live");
        return app;
    }

    /** The live list, logging in where the home page asks for it. */
    private static AppDriver liveList(String phone) {
        // Launches without a login, so the first tap on the live list raises the login dialog
        // checked next.
        AppDriver app = new AppDriver().launch();
        app.settle();
        app.tap("rl_live_list");
        assertTrue(app.texts().contains("tv_dialog_content: 登录后才能观看直播"));
        app.tap("tv_dialog_confirm").type("et_mobile", phone).type("et_password", "123456");
        // After logging in, the live list must be tapped again to reach it.
        return app.tap("tv_login").tap("rl_live_list");
    }

    private static String upcoming(int minutes, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        // Negative minutes give a past time, as the start-time rule needs; for example, -5 is five
        // minutes ago, formatted in the given pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** Sets the wheels of the newest picker dialog to values (in their order), then taps button. */
    private static void pick(AppDriver app, String button, int... values) {
        // Wheels are found depth-first from the root, and values go to the first `values.length`
        // of them in that order.
        List<NumberPicker> wheels = new ArrayList<>();
        collect(app.root(), NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        app.tap(button);
    }

    /**
     * Pre-order walk: a parent is added before its children, which fixes the order `pick` relies
     * on.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /** Puts a picture in the gallery and picks it as the cover. */
    private static void pickCover(AppDriver app) throws IOException {
        // The file goes to the app's external pictures directory, where the picker reads.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cover.png"))) {
            out.write(PNG);
        }
        app.tap("ll_photo");
        List<RecyclerView> grids = new ArrayList<>();
        collect(app.root(), RecyclerView.class, grids);
        // Clicks the first cell of the first grid found, which is the picture just written.
        grids.get(0).getChildAt(0).performClick();
        app.settle();
    }

    /** Create-room form up to the cover: one goods chosen and the default times taken. */
    private static AppDriver roomForm() {
        AppDriver app = myLive().tap("iv_publisher");
        // Opens the goods picker, checks one goods and confirms, then completes the goods step.
        app.tap("tv_goods").tap("tv_confirm").tap("cb_check").tap("tv_confirm").tap("tv_complete");
        // Accepts the start and end pickers with their default values.
        app.tap("tv_time").tap("下一步").tap("确定");
        return app;
    }

    // ---- the jobs

    @Test
    public void j39WatchLiveRoomAndReplay() {
        AppDriver app = liveList(VIEWER);
        assertEquals("LivePlayActivity", app.current().getClass().getSimpleName());
        // A room that has not started answers with a toast and opens nothing.
        app.tap("零食好物分享");
        assertEquals("主播还未开启直播，请等待", app.newToast());
        app.tap("夏日穿搭直播间");
        assertTrue(app.texts().contains("tv_room_name: 夏日穿搭直播间"));
        // Leaves a praise before closing; the like count checked below comes from the server, not
        // the screen.
        app.tap("tv_praise").tap("iv_close");
        app.tap("春季护肤回顾");
        // A finished room opens the replay player instead of the live player.
        assertEquals("TCVodPlayerActivity", app.current().getClass().getSimpleName());
        app.tap("iv_close");
        assertEquals("1281", room(1).getViews());
        assertEquals("357", room(1).getUpvote());
        assertEquals("861", room(3).getViews());
    }

    @Test
    public void j40BuyInLiveRoomCarriesItsLiveId() {
        AppDriver app = liveList(VIEWER).tap("夏日穿搭直播间").tap("tv_goods");
        app.tap("tv_buy").tap("iv_add").tap("tv_add_shop_cart");
        assertEquals("添加成功", app.newToast());
        // The newest cart row carries live id 1, the room the goods were added from.
        ShopCartEntity row = RetrofitApiFactory.createApi(CategoryApi.class).listShopCart(1, 10)
                .blockingFirst().getData().getList().get(0);
        assertEquals("1", row.getLive_id());
        app.tap("tv_buy").tap("iv_add").tap("tv_buy");
        assertEquals("FillOrderActivity", app.current().getClass().getSimpleName());
        // The room's video keeps playing in a floating window over the order form; it is detached
        // here so it does not stay on the window.
        assertTrue(FloatVideoUtil.getInstance(app.current()).isAttachedToWindow());
        FloatVideoUtil.getInstance(app.current()).removeFromWindow();
    }

    @Test
    public void j41MyLiveRoomsWaitingAndHistory() {
        AppDriver app = myLive();
        // The waiting tab is shown first and offers to start the room.
        assertTrue(app.texts().contains("tv_start: 开始直播"));
        app.find("零食好物分享");
        app.tap("tv_history_live");
        app.find("春季护肤回顾");
        app.tap("tv_wait_live").tap("iv_publisher");
        assertEquals("LiveRomeActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void j42CreateRoomWithCoverGoodsAndTimes() throws IOException {
        // Title and cover are the only fields left after `roomForm`; the toast then returns to the
        // list.
        AppDriver app = roomForm();
        app.type("et_title", "新品首发");
        pickCover(app);
        app.tap("tv_confirm");
        assertEquals("直播间创建成功", app.newToast());
        assertEquals("MyLiveActivity", app.current().getClass().getSimpleName());
        app.find("新品首发");
        // The new room is read back as id 4 and carries the goods chosen in the form.
        LiveRoomEntity created = room(4);
        assertEquals("新品首发", created.getName());
        assertEquals("1001", created.getLiveSpus().get(0).getSpu_id());
    }

    @Test
    public void j43EditRoomTitle() {
        AppDriver app = myLive().tap("零食好物分享");
        // Opening an existing room fills the form with its three goods, so only the title changes
        // below.
        assertTrue(app.texts().contains("tv_goods: 共3件直播商品"));
        app.type("et_title", "零食节特卖");
        app.tap("tv_confirm");
        assertEquals("直播间修改成功", app.newToast());
        app.find("零食节特卖");
        assertEquals("零食节特卖", room(2).getName());
        // Editing the title keeps the room's three goods.
        assertEquals(3, room(2).getLiveSpus().size());
    }

    @Test
    public void j44BroadcastPresentGoodsAndClose() {
        AppDriver app = myLive().tap("tv_start");
        assertEquals("TCLivePublisherActivity", app.current().getClass().getSimpleName());
        // Opens the goods pager and presents the first goods, moves to the second page and
        // presents that one.
        app.tap("tv_goods").tap("tv_start");
        ((ViewPager) app.find("vp_goods")).setCurrentItem(1);
        app.tap("tv_start");
        List<GoodsListEntity> spus = room(2).getLiveSpus();
        // Expected types: 3 for the goods presented earlier, 2 for the goods presented now, 0 for
        // the never-presented one.
        assertEquals(Arrays.asList(3, 2, 0), Arrays.asList(spus.get(0).getType(), spus.get(1).getType(), spus.get(2).getType()));
        app.tap("iv_close");
        assertEquals("MyLiveActivity", app.current().getClass().getSimpleName());
        // Closing sets status 3, and the room moves to the history tab.
        assertEquals(3, room(2).getStatus());
        app.tap("tv_history_live").find("零食好物分享");
    }

    // ---- the rules

    @Test
    public void onlyTheOwnerEditsStartsPresentsAndClosesARoom() {
        // Logged in as the viewer, every owner action on a room below is refused.
        new AppDriver().launchLoggedIn(VIEWER, "123456");
        List<String> spus = Collections.singletonList("1001");
        // The times are an hour and an hour and a half ahead, inside the time rules, so the
        // refusal comes from the account.
        assertEquals("您还没有开通直播", refusal(mine().createLiveRoom("x", "http://img/x.png",
                upcoming(60, "yyyy-MM-dd HH:mm:ss"), upcoming(90, "yyyy-MM-dd HH:mm:ss"), spus).blockingFirst()));
        assertEquals("这不是您的直播间", refusal(mine().updateLiveRoom(2, "x", "http://img/x.png",
                "2025-06-02 20:00:00", "2025-06-02 22:00:00", spus).blockingFirst()));
        assertEquals("这不是您的直播间", refusal(mine().getRoomPushUrl(2).blockingFirst()));
        assertEquals("这不是您的直播间", refusal(mine().setLiveGoods(1, "1001").blockingFirst()));
        assertEquals("这不是您的直播间", refusal(mine().closeLive(1, "1", "1", "0", "0").blockingFirst()));
        // Room 1 keeps status 1 and room 2 keeps its name, so the refused calls changed nothing.
        assertEquals(1, room(1).getStatus());
        assertEquals("零食好物分享", room(2).getName());
    }

    @Test
    public void presentingFlagsOnlyTheRoomsGoodsOnAir() {
        new AppDriver().launchLoggedIn();
        // Room 2 has not started, so nothing in it can be presented.
        assertEquals("直播未开始", refusal(mine().setLiveGoods(2, "1007").blockingFirst()));
        // Room 1 is on air, but 1007 is not one of its goods.
        assertEquals("该商品不在直播间中", refusal(mine().setLiveGoods(1, "1007").blockingFirst()));
        // Trace: 1001 is presented, then 1002, then 1001 again. The last one presented gets type
        // 2, 1002 keeps 3 as formerly presented, and the third goods stays 0.
        mine().setLiveGoods(1, "1001").blockingFirst();
        mine().setLiveGoods(1, "1002").blockingFirst();
        mine().setLiveGoods(1, "1001").blockingFirst();
        List<GoodsListEntity> spus = room(1).getLiveSpus();
        assertEquals(Arrays.asList(2, 3, 0), Arrays.asList(spus.get(0).getType(), spus.get(1).getType(), spus.get(2).getType()));
    }

    @Test
    public void closingMakesAReplayAndCountsAddUpOnce() {
        new AppDriver().launchLoggedIn();
        HomeApi home = RetrofitApiFactory.createApi(HomeApi.class);
        // Counts can only be sent for a room on air.
        assertEquals("直播未开始", refusal(mine().setLiveNum(2, "1", "0", "0").blockingFirst()));
        // A replay count is refused while the room has no replay.
        assertEquals("该直播没有回放", refusal(home.addPlaybackCount("1").blockingFirst()));
        mine().setLiveNum(1, "1", "2", "5").blockingFirst();
        // A room that has started can no longer be edited.
        assertEquals("直播已开始，不能修改", refusal(mine().updateLiveRoom(1, "x", "http://img/x.png",
                "2025-06-01 19:00:00", "2025-06-01 21:00:00", Collections.singletonList("1001")).blockingFirst()));
        // The same figures go to `setLiveNum` and `closeLive`; the comment count below is 2, not
        // 4, so they are counted once.
        mine().closeLive(1, "1", "1", "2", "5").blockingFirst();
        // After closing, neither a second close nor a push address is allowed.
        assertEquals("直播已结束", refusal(mine().closeLive(1, "1", "1", "2", "5").blockingFirst()));
        assertEquals("直播已结束", refusal(mine().getRoomPushUrl(1).blockingFirst()));
        // Now that the room has a replay, the playback count is accepted.
        home.addPlaybackCount("1").blockingFirst();
        LiveRoomEntity replay = room(1);
        assertEquals(3, replay.getStatus());
        assertEquals("1282", replay.getViews());
        assertEquals("361", replay.getUpvote());
        assertEquals("2", replay.getCommet_num());
        // The closed room has status 3 and points at a video file for its replay.
        assertTrue(replay.getVideo_url().endsWith(".mp4"));
    }

    @Test
    public void roomEditorChecksEachFieldAndTheTimes() throws IOException {
        // The form checks its fields in this order: title, goods, time, cover. Each empty field
        // gives its own toast.
        AppDriver app = myLive().tap("iv_publisher");
        app.tap("tv_confirm");
        assertEquals("请先输入直播标题", app.newToast());
        app.type("et_title", "周末直播");
        app.tap("tv_confirm");
        assertEquals("请先选择直播商品", app.newToast());
        app.tap("tv_goods").tap("tv_confirm").tap("cb_check").tap("tv_confirm").tap("tv_complete");
        app.tap("tv_confirm");
        assertEquals("请先选择直播时间", app.newToast());
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 5);
        app.tap("tv_time");
        // Five wheels: year, month (Calendar months start at 0, hence +1), day, hour, minute. Five
        // minutes ahead is below the ten-minute rule.
        pick(app, "下一步", soon.get(Calendar.YEAR), soon.get(Calendar.MONTH) + 1, soon.get(Calendar.DAY_OF_MONTH),
                soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        assertEquals("开始时间必须大于当前时间10分钟", app.newToast());
        // Takes the default start, then sets the end picker's three wheels (day, hour, minute) to
        // 29 minutes from now.
        app.tap("tv_time").tap("下一步");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 30);
        start.add(Calendar.MINUTE, -1);
        pick(app, "确定", start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        assertEquals("结束时间不能大于开始时间", app.newToast());
        // A refused time is not kept, so the field shows its prompt again.
        assertTrue(app.texts().contains("tv_time: 选择直播时间"));
        app.tap("tv_time").tap("下一步").tap("确定");
        app.tap("tv_confirm");
        assertEquals("请上传直播封面", app.newToast());
        String from = upcoming(60, "yyyy-MM-dd HH:mm:ss");
        List<String> spus = Collections.singletonList("1001");
        // The server checks times too: an end equal to the start is refused.
        assertEquals("结束时间必须晚于开始时间", refusal(mine().createLiveRoom("x", "http://img/x.png", from, from, spus).blockingFirst()));
        // 60 + 12 × 60 + 1 minutes gives an end 12 hours and 1 minute after a start one hour
        // ahead, one minute over the limit.
        assertEquals("直播时长不能超过12小时", refusal(mine().createLiveRoom("x", "http://img/x.png", from,
                upcoming(60 + 12 * 60 + 1, "yyyy-MM-dd HH:mm:ss"), spus).blockingFirst()));
        // A start five minutes in the past is refused.
        assertEquals("开始时间必须晚于当前时间", refusal(mine().createLiveRoom("x", "http://img/x.png",
                upcoming(-5, "yyyy-MM-dd HH:mm:ss"), from, spus).blockingFirst()));
    }
}
