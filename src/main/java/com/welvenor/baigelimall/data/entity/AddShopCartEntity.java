/*
 * Plain data holder with two lists of GoodsDetailedEntity.SizeBean, a live room id and a collage
 * flag, each with a getter and setter. No defaults are set, so every field stays null until it is
 * assigned.
 */
package com.welvenor.baigelimall.data.entity;

import java.util.List;

public class AddShopCartEntity {
    /**
     * Has the same element type as item_data; which list holds what is left to the code that fills
     * them.
     */
    private List<GoodsDetailedEntity.SizeBean> sku_num;
    private List<GoodsDetailedEntity.SizeBean> item_data;

    public List<GoodsDetailedEntity.SizeBean> getSku_num() {
        return sku_num;
    }

    public void setSku_num(List<GoodsDetailedEntity.SizeBean> sku_num) {
        this.sku_num = sku_num;
    }

    public List<GoodsDetailedEntity.SizeBean> getItem_data() {
        return item_data;
    }

    public void setItem_data(List<GoodsDetailedEntity.SizeBean> item_data) {
        this.item_data = item_data;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * 直播间id
     */
    private String live_id;

    /**
     * The collage flag is kept as a String rather than a boolean, so callers compare text values.
     */
    public String getIs_collage() {
        return is_collage;
    }

    public void setIs_collage(String is_collage) {
        this.is_collage = is_collage;
    }

    /**
     * 是否购买拼团
     */
    private String is_collage;
}
