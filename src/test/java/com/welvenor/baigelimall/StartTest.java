/*
 * Launches the app without logging in and checks the first texts on the main screen, then walks
 * the bottom tabs. The cart tab sends a guest to the login screen, and logging in returns to the
 * main screen showing the cart.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts to its main screen with the stand-in's data, and each tab shows its content. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsToTheHomeTabWithGoods() {
        AppDriver app = new AppDriver().launch();
        // settle() lets loading finish before the texts are read.
        app.settle();
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("tv_title: 纯棉圆领短袖T恤"));
        // The category name has no id prefix, so it matches the bare text.
        assertTrue(texts.toString(), texts.contains("服饰"));
    }

    @Test
    public void tabsShowTheirContent() {
        AppDriver app = new AppDriver().launch();
        app.settle();
        app.tap("rb_category");
        assertTrue(app.texts().toString(), app.texts().contains("tv_cate: T恤"));
        app.tap("rb_mine");
        assertTrue(app.texts().toString(), app.texts().contains("tv_all_order: 全部订单"));
        app.tap("rb_shop");
        // The message explains the expected redirect if this check fails.
        assertEquals("the cart needs a login", "LoginActivity", app.current().getClass().getSimpleName());
        app.type("et_mobile", "13800000000");
        app.type("et_password", "123456");
        app.tap("tv_login");
        // A good login returns to the main screen, now on the cart with its select-all box.
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().toString(), app.texts().contains("cb_all: 全选"));
    }
}
