/*
 * Goods detail as answered by getGoodsDetailed, with prices, stock and counts mostly kept as
 * Strings. Nested beans describe the sellable variants: each SkuBean has its own prices and a list
 * of SizeBean, and a SizeBean is also filled in by the caller as the item of a cart or buy
 * request. getRealStock is the one derived value, parsing two String fields into a count. The only
 * setters on the outer class are setIs_collect and setMeSpuGalleries; the nested beans add checked
 * flags and the request fields of SizeBean.
 */
package com.welvenor.baigelimall.data.entity;

import com.welvenor.baselibrary.utils.Strings;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailedEntity {

    private String spu_id;
    private String title;
    private String price;
    private String vip_price;
    private String original_price;
    private int is_vip;
    private int is_collect;
    private int is_coupon;
    private String article_number;
    private String rate;
    private String score;
    private String stock;
    private String sell_out;
    private String comment_num;
    private String comment_nickname;
    private String comment_image;
    private String collage_num;
    private String spu_detail;
    private int limit_num;
    private String remain_time;
    private String sec_time;
    private String end_sec_time;
    private int second_join;
    private int second_num;
    /**
     * Gallery image URLs; setMeSpuGalleries lets client code replace the list wholesale.
     */
    private List<String> meSpuGalleries;
    private List<TradeBean> trade;
    /**
     * Configuration rows, typed as GoodsConfigEntity, which declares no members.
     */
    private List<GoodsConfigEntity> config;
    private List<SpecsBean> specs;
    private List<MeSpuCommentsBean> meSpuComments;
    private List<SkuBean> sku;

    /**
     * Remaining stock: stock minus sell_out, never below 0.
     */
    public String getRealStock() {
        // Example: stock "10" and sell_out "3" give "7"; stock "5" and sell_out "8" give 5 - 8 =
        // -3, which Math.max lifts to "0"; the result is returned as a String.
        return String.valueOf(Math.max(Strings.toInt(stock) - Strings.toInt(sell_out), 0));
    }

    public String getSpu_id() {
        return spu_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getIs_collect() {
        return is_collect;
    }

    /**
     * Updates the favourite flag on the loaded object without reloading the detail.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public String getArticle_number() {
        return article_number;
    }

    public String getRate() {
        return rate;
    }

    public String getScore() {
        return score;
    }

    public String getStock() {
        return stock;
    }

    public String getSell_out() {
        return sell_out;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getComment_nickname() {
        return comment_nickname;
    }

    public String getComment_image() {
        return comment_image;
    }

    public String getCollage_num() {
        return collage_num;
    }

    public String getSpu_detail() {
        return spu_detail;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public String getSec_time() {
        return sec_time;
    }

    public String getEnd_sec_time() {
        return end_sec_time;
    }

    public int getSecond_join() {
        return second_join;
    }

    public int getSecond_num() {
        return second_num;
    }

    public List<String> getMeSpuGalleries() {
        return meSpuGalleries;
    }

    public void setMeSpuGalleries(List<String> meSpuGalleries) {
        this.meSpuGalleries = meSpuGalleries;
    }

    public List<TradeBean> getTrade() {
        return trade;
    }

    public List<GoodsConfigEntity> getConfig() {
        return config;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public List<MeSpuCommentsBean> getMeSpuComments() {
        return meSpuComments;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    /**
     * One sellable variant with its own price and collage_price and the sizes offered under it;
     * checked is selection state changed through setChecked.
     */
    public static class SkuBean implements Serializable {

        private String id;
        private String spu_id;
        private String value_name;
        private String img_url;
        private String price;
        private String collage_price;
        private List<SizeBean> size;
        /**
         * Defaults to false until setChecked is called.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getSpu_id() {
            return spu_id;
        }

        public String getValue_name() {
            return value_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPrice() {
            return price;
        }

        public String getCollage_price() {
            return collage_price;
        }

        public List<SizeBean> getSize() {
            return size;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * One size of a sku. It is also the cart/buy request item, so its field names are JSON keys.
     */
    public static class SizeBean implements Serializable {

        /**
         * spu_id, sku_id, live_id and buy_count only have setters, since the caller fills them in
         * before the object is sent as a request item.
         */
        private String spu_id;
        private String sku_id;
        private String live_id;
        private int buy_count;
        private int num;
        private String stock;
        private String value_name;

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        /**
         * buy_count is a separate field from num, which has both getter and setter.
         */
        public void setBuy_count(int buy_count) {
            this.buy_count = buy_count;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getStock() {
            return stock;
        }

        public String getValue_name() {
            return value_name;
        }
    }

    /**
     * One spec group: a title and its values, held together as a single String in meSpecsValuess.
     */
    public static class SpecsBean implements Serializable {

        private String title;
        private String meSpecsValuess;

        public String getTitle() {
            return title;
        }

        public String getMeSpecsValuess() {
            return meSpecsValuess;
        }
    }

    /**
     * Row of the trade price list; its row layout reads no member.
     */
    public static class TradeBean implements Serializable {
    }

    /**
     * A review preview on the detail page: text, the sku it was written for and its picture URLs.
     */
    public static class MeSpuCommentsBean implements Serializable {

        private String content;
        private String sku_name;
        private List<String> img;

        public String getContent() {
            return content;
        }

        public String getSku_name() {
            return sku_name;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
