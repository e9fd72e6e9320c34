/*
 * Walks the goods screens from the app's start: the banner, category and zone lists, search, the
 * detail page, reviews, collecting, the buy dialog and search history. Tests move by tapping view
 * ids or visible text. They check the screen class name, toasts, WebView content read through
 * Robolectric's shadow, and app.texts(). In that list, texts of views with ids appear as "id:
 * text" and other texts appear bare. A recursive walk over shown views finds every view with a
 * given resource entry name, so a test can tap the n-th of several same-id buttons in the buy
 * dialog.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
import com.welvenor.baigelimall.ui.category.GoodsBuyDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The goods jobs (J9, J11–J17) from the app's start, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class GoodsJobsTest {

    /** The goods titles of a list screen: each row shows tv_title then tv_price. */
    private static List<String> goods(AppDriver app) {
        List<String> texts = app.texts();
        List<String> titles = new ArrayList<>();
        // Looks at each pair of neighbouring texts. ["tv_title: A", "tv_price: ¥1"] yields "A",
        // while a header "tv_title: 每日上新" with no price after it is skipped.
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).startsWith("tv_title: ") && texts.get(i + 1).startsWith("tv_price: ")) {
                // 10 is the length of "tv_title: ", so only the title remains.
                titles.add(texts.get(i).substring(10));
            }
        }
        return titles;
    }

    /** The keyword chips under 历史搜索. */
    private static List<String> history(AppDriver app) {
        List<String> texts = app.texts();
        // If 历史搜索 is absent, indexOf gives -1 and the sublist starts at 0, so every text on the
        // screen is returned.
        List<String> chips = new ArrayList<>(texts.subList(texts.indexOf("历史搜索") + 1, texts.size()));
        // Removes only the first delete-icon entry, leaving just the keyword chips.
        chips.remove("[iv_label_delete]");
        return chips;
    }

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    private static AppDriver detail(AppDriver app, String title) {
        app.tap("rb_home").tap(title);
        assertEquals("GoodDetailActivity", screen(app));
        return app;
    }

    private static void views(View view, String id, List<View> into) {
        // A hidden view is skipped along with all its children, so views under a closed dialog or
        // tab never count.
        if (!view.isShown()) {
            return;
        }
        // The top byte 0x7f marks the app's own resource ids. This check skips framework views
        // whose entry names could match, and never asks the app's resources for a framework id.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f
                && id.equals(view.getResources().getResourceEntryName(view.getId()))) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so index n follows the layout order of the shown views.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    /** Taps the n-th (from 0) shown view with the id, times times. */
    private static void tap(AppDriver app, String id, int n, int times) {
        for (int i = 0; i < times; i++) {
            List<View> found = new ArrayList<>();
            // The views are searched again on every press because settling can rebuild them.
            views(app.root(), id, found);
            found.get(n).performClick();
            app.settle();
        }
    }

    private static String loadedHtml(View webView) {
        // Pages loaded with a base URL are read first, otherwise plain loadData is used.
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL() != null
                ? shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data
                : shadowOf((WebView) webView).getLastLoadData().data;
    }

    @Test
    public void j9_bannerOpensItsPage() {
        AppDriver app = new AppDriver().launch();
        app.settle();
        app.tap("iv_banner");
        assertEquals("BaseWebviewActivity", screen(app));
        assertTrue(app.texts().contains("tv_title: 详情"));
        assertTrue(loadedHtml(app.find("web_view")).contains("夏日新品上市"));
    }

    @Test
    public void j11_categoryAndZoneListsSortByPriceAndSales() {
        AppDriver app = new AppDriver().launch();
        app.settle();
        app.tap("rb_category").tap("外套");
        assertEquals(Arrays.asList("轻薄防晒连帽外套"), goods(app));
        app.back().tap("rb_home").tap("tv_new_goods");
        assertTrue(app.texts().contains("tv_title: 每日上新"));
        // The second tap on ll_price flips the order, so the last goods of the first order comes
        // first.
        app.tap("ll_price");
        assertEquals(Arrays.asList("全棉四件套", "轻薄防晒连帽外套", "丝绒哑光口红", "纯棉圆领短袖T恤",
                "温和氨基酸洁面乳", "阿克苏冰糖心苹果"), goods(app));
        app.tap("ll_price");
        assertEquals("阿克苏冰糖心苹果", goods(app).get(0));
        app.tap("ll_sales");
        assertEquals(Arrays.asList("阿克苏冰糖心苹果", "纯棉圆领短袖T恤", "温和氨基酸洁面乳", "全棉四件套",
                "丝绒哑光口红", "轻薄防晒连帽外套"), goods(app));
        app.tap(goods(app).get(0));
        assertEquals("GoodDetailActivity", screen(app));
    }

    @Test
    public void j12_searchFindsTitlesAndOpensDetail() {
        AppDriver app = new AppDriver().launch();
        app.settle();
        app.tap("rb_category").tap("tv_search");
        assertEquals("SearchActivity", screen(app));
        assertTrue(app.texts().contains("面膜"));
        // Once text is typed, tv_cancel runs the search instead of closing the screen.
        app.type("et_search", "牛仔").tap("tv_cancel");
        assertEquals(Arrays.asList("休闲直筒牛仔裤"), goods(app));
        app.tap("休闲直筒牛仔裤");
        assertEquals("GoodDetailActivity", screen(app));
    }

    @Test
    public void j13_detailShowsTheGoods() {
        AppDriver app = detail(new AppDriver().launch(), "纯棉圆领短袖T恤");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("tv_indicator: 1/3", "纯棉圆领短袖T恤", "¥59.00",
                "货号：BG1001", "100%棉", "评价(2)", "好评率50%", "料子很舒服，尺码标准。")));
        assertTrue(loadedHtml(app.find("wv_good")).contains("精梳棉面料"));
    }

    @Test
    public void j14_collectedGoodsShowInMyCollectionUntilUncollected() {
        AppDriver app = detail(new AppDriver().launchLoggedIn(), "纯棉圆领短袖T恤");
        app.tap("cb_collect");
        assertEquals("收藏成功", app.newToast());
        app.back().tap("rb_mine").tap("tv_collection");
        assertEquals("MyCollectionActivity", screen(app));
        assertEquals(Arrays.asList("纯棉圆领短袖T恤"), goods(app));
        app.tap("纯棉圆领短袖T恤");
        assertTrue(((CheckBox) app.find("cb_collect")).isChecked());
        app.tap("cb_collect");
        assertEquals("您已取消收藏", app.newToast());
        app.back();
        assertEquals(Arrays.asList(), goods(app));
    }

    @Test
    public void j15_reviewsInTwoTabs() {
        AppDriver app = detail(new AppDriver().launch(), "纯棉圆领短袖T恤");
        app.tap("ll_comment");
        assertEquals("CommentAllActivity", screen(app));
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部（2）", "有图（1）", "tv_nickname: 木木",
                "洗了一次有点缩水。", "商家回复：亲，建议冷水手洗，平铺晾干哦。", "tv_nickname: 阿青")));
    }

    @Test
    public void j16_addTwoOfASizeToTheCart() {
        AppDriver app = detail(new AppDriver().launchLoggedIn(), "纯棉圆领短袖T恤");
        app.tap("tv_add_shop_cart").tap("黑色");
        // Taps the first size's plus twice under 黑色, which the cart later shows as 黑色 M with 2.
        tap(app, "iv_add", 0, 2);
        app.tap("tv_add_shop_cart");
        assertEquals("添加成功", app.newToast());
        assertTrue(app.dialogs().isEmpty());
        app.back().tap("rb_shop");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("纯棉圆领短袖T恤", "规格：黑色 M", "tv_number: 2")));
    }

    @Test
    public void reopenedBuyDialogKeepsTheLastChosenColour() {
        AppDriver app = detail(new AppDriver().launchLoggedIn(), "纯棉圆领短袖T恤");
        app.tap("tv_add_shop_cart").tap("黑色").back();
        app.tap("tv_add_shop_cart");
        // 黑色 is not tapped again, yet the cart line is black, so the reopened dialog kept the
        // colour.
        tap(app, "iv_add", 0, 1);
        app.tap("tv_add_shop_cart");
        app.back().tap("rb_shop");
        assertTrue(app.texts().contains("规格：黑色 M"));
    }

    @Test
    public void j17_buyNowOpensFillOrder() {
        AppDriver app = detail(new AppDriver().launchLoggedIn(), "纯棉圆领短袖T恤");
        // The first tv_buy opens the dialog and the second confirms one of the default 白色 M.
        app.tap("tv_buy").tap("iv_add").tap("tv_buy");
        assertEquals("FillOrderActivity", screen(app));
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("规格：白色 M", "tv_number: 1", "tv_freight: ¥8.00")));
    }

    @Test
    public void buyDialogKeepsQuantitiesWithinStockAndTheServerCountsTheCart() {
        AppDriver app = detail(new AppDriver().launchLoggedIn(), "纯棉圆领短袖T恤");
        // Confirming with every quantity at 0 is refused.
        app.tap("tv_add_shop_cart").tap("tv_add_shop_cart");
        assertEquals("请至少选购一个规格的数量", app.newToast());
        app.tap("iv_minus");
        assertEquals("选购商品数量不能小于0", app.newToast());
        // The fourth minus button shown gives a different refusal than the first.
        tap(app, "iv_minus", 3, 1);
        assertEquals("购买数量必须大于0", app.newToast());
        app.tap("黑色");
        // Four taps on the second size's plus stop at 3, the stock, with the fourth refused.
        tap(app, "iv_add", 1, 4);
        assertEquals("选购商品数量不能大于库存", app.newToast());
        assertTrue(app.texts().contains("tv_number: 3"));
        app.tap("tv_add_shop_cart");
        assertEquals("添加成功", app.newToast());
        app.tap("tv_add_shop_cart").tap("黑色");
        tap(app, "iv_add", 1, 1);
        app.tap("tv_add_shop_cart");
        // The dialog allows another one because its own count starts again. The server rejects it
        // because 3 are already in the cart, and it names the remaining stock.
        assertEquals("纯棉圆领短袖T恤（黑色 L）库存不足，剩余3件", app.newToast());
    }

    @Test
    public void seckillDialogStopsAtTheLimit() {
        AppDriver app = detail(new AppDriver().launchLoggedIn(), "纯棉圆领短袖T恤");
        // A made-up goods with limit_num 1 and stock 5, shown in the seckill mode of the dialog.
        GoodsDetailedEntity goods = new Gson().fromJson("{spu_id:'1',limit_num:1,sku:[{id:'1',value_name:'A',"
                + "size:[{sku_id:'11',value_name:'M',stock:'5'}]}]}", GoodsDetailedEntity.class);
        new GoodsBuyDialogFragment().setGoodsEntity(goods).setDialogType(GoodsBuyDialogFragment.DIALOG_SPECS_SECOND_KILL)
                .show(((AppCompatActivity) app.current()).getSupportFragmentManager(), "seckill");
        app.settle();
        tap(app, "iv_add", 1, 2);
        tap(app, "iv_add", 0, 1);
        assertEquals("限购1", app.newToast());
        // Three taps in all stay capped at the limit: the count three texts after the size "M" is
        // still 1.
        assertEquals("tv_number: 1", app.texts().get(app.texts().indexOf("M") + 3));
    }

    @Test
    public void searchHistoryIsKeptPerUserAndCleared() {
        AppDriver app = new AppDriver().launch();
        app.settle();
        // This search happens before login, so it must not appear in the logged-in user's history
        // below.
        app.tap("tv_search").type("et_search", "面膜").tap("tv_cancel").back();
        app.tap("rb_shop").type("et_mobile", "13800000000").type("et_password", "123456").tap("tv_login");
        app.tap("rb_home").tap("tv_search");
        assertEquals(Arrays.asList(), history(app));
        app.type("et_search", "牛仔").tap("tv_cancel").back();
        app.tap("tv_search");
        assertEquals(Arrays.asList("牛仔"), history(app));
        // Clearing asks for confirmation, and the list stays empty after the screen is reopened.
        app.tap("iv_label_delete").tap("确定");
        assertEquals(Arrays.asList(), history(app));
        app.back().tap("tv_search");
        assertEquals(Arrays.asList(), history(app));
    }

    @Test
    public void detailNeedsLoginToCollectAndClosesOnUnknownGoods() {
        AppDriver app = detail(new AppDriver().launch(), "纯棉圆领短袖T恤");
        app.tap("cb_collect");
        assertEquals("LoginActivity", screen(app));
        app.back();
        // Going to login did not leave the goods marked as collected.
        assertFalse(((CheckBox) app.find("cb_collect")).isChecked());
        // An unknown item id makes the new detail screen toast and close, leaving the earlier
        // detail screen on top.
        app.current().startActivity(new Intent(app.current(), GoodDetailActivity.class).putExtra("item_id", "9999"));
        app.settle();
        assertEquals("商品不存在", app.newToast());
        assertTrue(app.texts().contains("纯棉圆领短袖T恤"));
    }
}
