/*
 * A cart row, also used as an order line, with a copy constructor and a derived price. Server
 * fields are read through getters; num, buy_count and checked are the mutable ones. It is
 * Serializable, so it can travel inside a FillOrderEntity through Java serialization.
 */
package com.welvenor.baigelimall.data.entity;

import com.welvenor.baselibrary.utils.Strings;

import java.io.Serializable;

/**
 * A cart row (num is the cart quantity) and an order line of FillOrderEntity (buy_count).
 */
public class ShopCartEntity implements Serializable {

    private String id;
    private String spu_id;
    private String sku_id;
    private String live_id;
    private String title;
    private String img_url;
    private String value_names;
    private String stock;
    private String price;
    private String vip_price;
    private int is_vip;
    private int num;
    private int buy_count;
    private boolean checked;

    public ShopCartEntity() {
    }

    /**
     * Copies every field one by one. The fields are Strings, ints and a boolean, so changing num,
     * buy_count or checked on the copy leaves other unaffected.
     */
    public ShopCartEntity(ShopCartEntity other) {
        id = other.id;
        spu_id = other.spu_id;
        sku_id = other.sku_id;
        live_id = other.live_id;
        title = other.title;
        img_url = other.img_url;
        value_names = other.value_names;
        stock = other.stock;
        price = other.price;
        vip_price = other.vip_price;
        is_vip = other.is_vip;
        num = other.num;
        buy_count = other.buy_count;
        checked = other.checked;
    }

    /**
     * The unit price the user pays: vip_price for a VIP (is_vip 1) when given, else price.
     */
    public String getRealPrice() {
        // Example: is_vip 1 with vip_price "9.9" and price "12" gives "9.9"; is_vip 1 with an
        // empty vip_price gives "12"; is_vip 0 gives "12" whatever vip_price holds.
        return is_vip == 1 && !Strings.isEmpty(vip_price) ? vip_price : price;
    }

    public String getId() {
        return id;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getValue_names() {
        return value_names;
    }

    public String getStock() {
        return stock;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
