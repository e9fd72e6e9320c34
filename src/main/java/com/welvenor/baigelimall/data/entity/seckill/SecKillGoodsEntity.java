package com.welvenor.baigelimall.data.entity.seckill;

import com.welvenor.baselibrary.utils.Strings;

import java.util.Locale;

/**
 * stock is the seckill quantity; sell_out how many are sold.
 */
public class SecKillGoodsEntity {

    private String spu_id;
    private String title;
    private String cover_img_url;
    private String price;
    private String original_price;
    private long stock;
    private long sell_out;

    /**
     * Stock left: stock minus sell_out, never below 0.
     */
    public String getRealStock() {
        return String.valueOf(Math.max(stock - sell_out, 0));
    }

    /**
     * Saving against the original price: original_price minus price, two decimals.
     */
    public String getSubtractionPrice() {
        return String.format(Locale.CHINA, "%.2f", Strings.toDouble(original_price) - Strings.toDouble(price));
    }

    public String getSpu_id() {
        return spu_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public long getStock() {
        return stock;
    }

    public long getSell_out() {
        return sell_out;
    }
}
