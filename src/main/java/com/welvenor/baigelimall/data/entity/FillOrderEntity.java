/*
 * The order quote and the order request in one object. buyNow fills the server side (item_data,
 * coupon, score, freight, total_price); the caller then records its choices through the setters
 * (score_num, coupon_user_id, address_id, order_type, is_second and the collage fields) and posts
 * the same object to createOrder. Those choice fields have setters but no getters, as they only
 * travel out in the request body. It is Serializable, and so are its nested beans and
 * ShopCartEntity, so the whole quote can go through Java serialization.
 */
package com.welvenor.baigelimall.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Quote returned by buyNow; sent back as the createOrder body.
 */
public class FillOrderEntity implements Serializable {

    /**
     * The order lines, typed as cart rows so the same class carries buy_count per line.
     */
    private List<ShopCartEntity> item_data;
    private List<CouponBean> coupon;
    private ScoreBean score;
    private String freight;
    private String total_price;
    private int score_num;
    private int coupon_user_id;
    private String address_id;
    private int order_type;
    private int is_second;
    private String collage_id;
    private int is_collage;
    private int collage_type;

    public List<ShopCartEntity> getItem_data() {
        return item_data;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public ScoreBean getScore() {
        return score;
    }

    public String getFreight() {
        return freight;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Lets the caller replace the quoted total, for example after applying a coupon or score.
     */
    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setScore_num(int score_num) {
        this.score_num = score_num;
    }

    public int getCoupon_user_id() {
        return coupon_user_id;
    }

    /**
     * Read back by getCoupon_user_id, so the chosen coupon can be checked before the order is
     * sent.
     */
    public void setCoupon_user_id(int coupon_user_id) {
        this.coupon_user_id = coupon_user_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setIs_second(int is_second) {
        this.is_second = is_second;
    }

    public void setCollage_id(String collage_id) {
        this.collage_id = collage_id;
    }

    public void setIs_collage(int is_collage) {
        this.is_collage = is_collage;
    }

    public void setCollage_type(int collage_type) {
        this.collage_type = collage_type;
    }

    /**
     * j is the discount amount.
     */
    public static class CouponBean implements Serializable {

        private String id;
        private String j;
        /**
         * Selection state for the coupon list, kept by the caller through setChecked.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getJ() {
            return j;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * The score offer of the quote: use_score as an int and score_price as a money String.
     */
    public static class ScoreBean implements Serializable {

        private int use_score;
        private String score_price;

        public int getUse_score() {
            return use_score;
        }

        public String getScore_price() {
            return score_price;
        }
    }
}
