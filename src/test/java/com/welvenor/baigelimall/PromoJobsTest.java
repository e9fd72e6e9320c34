package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seckill and group-buy jobs (J34–J38) from the app's start, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PromoJobsTest {

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    private static AppDriver seckillArea() {
        AppDriver app = new AppDriver().launchLoggedIn();
        app.tap("rb_home").tap("tv_second_kill");
        assertEquals("SecKillAreaActivity", screen(app));
        return app;
    }

    private static AppDriver groupDetail(String title) {
        AppDriver app = new AppDriver().launchLoggedIn();
        app.tap("rb_home").tap("tv_group").tap(title);
        assertEquals("GroupBuyGoodsDetailedActivity", screen(app));
        return app;
    }

    /** How many open groups the detail lists (each with its 去参团 button). */
    private static long openGroups(AppDriver app) {
        return app.texts().stream().filter("tv_join: 去参团"::equals).count();
    }

    @Test
    public void j34_seckillAreaShowsSlotsWithTheirStatesAndGoods() {
        AppDriver app = seckillArea();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("昨天20:00\n已结束", "00:00\n抢购中", "明天10:00\n即将开始",
                "珊瑚绒毛毯", "¥69.00", "剩余14件", "马上抢", "不锈钢保温杯500ml", "陶瓷餐具套装", "限量10件")));
        app.tap("珊瑚绒毛毯");
        assertEquals("SecKillGoodsDetailedActivity", screen(app));
    }

    @Test
    public void j35_seckillDetailCountsDownAndBuysWithinTheLimit() {
        AppDriver app = seckillArea().tap("珊瑚绒毛毯");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("tv_state_tip: 距结束：", "限购2件，库存20件", "已抢0件，共6件")));
        app.tap("tv_buy").tap("iv_add").tap("iv_add").tap("iv_add");
        assertEquals("限购2", app.newToast());
        assertTrue(app.texts().toString(), app.texts().contains("tv_number: 2"));
    }

    @Test
    public void j36_groupBuyListHasCategoryTabsOfGroupGoods() {
        AppDriver app = new AppDriver().launchLoggedIn();
        app.tap("rb_home").tap("tv_group");
        assertEquals("GroupBuyGoodsListActivity", screen(app));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("全部", "美妆", "食品", "家居", "温和氨基酸洁面乳", "每日坚果混合装30袋", "全棉四件套")));
        assertFalse(app.texts().contains("纯棉圆领短袖T恤"));
        app.tap("食品").tap("每日坚果混合装30袋");
        assertEquals("GroupBuyGoodsDetailedActivity", screen(app));
    }

    @Test
    public void j37_groupBuyDetailListsTheOpenGroupsToJoinOrStartOne() {
        AppDriver app = groupDetail("每日坚果混合装30袋");
        assertTrue(app.texts().toString(), app.texts().contains("3人团"));
        // of its two seeded groups one has run out of time
        assertEquals(1, openGroups(app));
        app.tap("ll_all_group");
        assertTrue(app.texts().toString(), app.texts().contains("tv_join: 去参团"));
        app.tap("tv_join");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("tv_price: ¥79.00", "tv_group_buy: 参与拼团")));
        app.back().back().tap("ll_group_buy");
        assertTrue(app.texts().toString(), app.texts().contains("tv_group_buy: 发起拼团"));
    }

    @Test
    public void seckillOutsideItsSlotCannotBeBought() {
        AppDriver app = seckillArea().tap("不锈钢保温杯500ml");
        assertTrue(app.texts().toString(), app.texts().contains("tv_buy: 已结束"));
        assertFalse(app.find("tv_buy").isEnabled());
        app.back().tap("陶瓷餐具套装");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("tv_buy: 即将开始", "tv_state_tip: 距开始：", "tv_limit_tip: 每人限购1件")));
        assertFalse(app.find("tv_buy").isEnabled());
    }

    @Test
    public void guestsAreAskedToLogInAndEmptyGroupListsSaySo() {
        AppDriver app = new AppDriver().launch();
        app.settle();
        app.tap("tv_second_kill");
        assertTrue(app.texts().toString(), app.texts().contains("tv_dialog_content: 登录后才能参与秒杀活动"));
        app.back().tap("tv_group");
        assertTrue(app.texts().toString(), app.texts().contains("tv_dialog_content: 登录后才能参与拼团"));
        app = groupDetail("全棉四件套");
        assertEquals(0, openGroups(app));
        app.tap("ll_all_group");
        assertEquals("还没有其他小伙伴发起的拼团，赶紧发一个吧！", app.newToast());
    }
}
