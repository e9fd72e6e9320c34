/*
 * Holds one refund record for an order line: the product, the amounts, the reason texts,
 * timestamps and image URLs, with plain getters and setters. getStatusStr is the one accessor that
 * computes its value, turning the numeric refund_status into a display sentence. Prices, counts
 * and times stay as strings, and nothing here parses or checks them. Because the class is
 * Serializable, every field takes part in serialization.
 */
package com.welvenor.baigelimall.data.entity.order;

import java.io.Serializable;
import java.util.List;

/**
 * The img_url list is serialized along with the rest, so the List instance put in by setImg_url
 * must itself be serializable for that to work.
 */
public class RefundDetailedEntity implements Serializable {

    private String id;
    private String order_id;
    private String sku_id;
    private String sku_price;
    private String value_names;
    private String cover_img_url;
    private String refund_reason;
    /**
     * A separate field from refund_reason, with its own accessor pair. Neither field's setter
     * touches the other.
     */
    private String refundreason;
    private String refund_code;
    private String refund_remark;
    private String refund_money;
    private String refund_time;
    private String buy_count;
    /**
     * Kept as a raw int. No method here reads it or maps it to anything.
     */
    private int refund_way;
    /**
     * The only input to getStatusStr. Values 2 and 3 get their own text, and every other int
     * shares the waiting text.
     */
    private int refund_status;
    private String refund_confuse_reason;
    private String refund_buytime;
    private String refund_refusetime;
    private String refund_agreetime;
    private String refund_successtime;
    private String refund_state;
    private String refund_refuse;
    private String spu_name;

    /**
     * Works as a cache that getStatusStr overwrites on every call. A value stored through
     * setStatusStr is replaced the next time getStatusStr runs.
     */
    private String statusStr;
    private List<String> img_url;

    /**
     * Picks the text from refund_status, stores it in statusStr and returns it. For example, 3
     * gives the success text, while 0, 1, 7 or -1 all land on default and give the waiting text.
     * The result never depends on an earlier setStatusStr call.
     */
    public String getStatusStr() {
        switch (refund_status) {
            case 2: // 商家拒绝
                statusStr = "商家拒绝退款";
                break;
            case 3: // 退款成功
                statusStr = "退款成功";
                break;
            case 0: // 待处理
            case 1:
            default:
                statusStr = "等待商家处理";
                break;

        }
        return statusStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefund_refuse() {
        return refund_refuse;
    }

    public void setRefund_refuse(String refund_refuse) {
        this.refund_refuse = refund_refuse;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefund_code() {
        return refund_code;
    }

    public void setRefund_code(String refund_code) {
        this.refund_code = refund_code;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSpu_name() {
        return spu_name;
    }

    public void setSpu_name(String spu_name) {
        this.spu_name = spu_name;
    }

    public String getValue_names() {
        return value_names;
    }

    public void setValue_names(String value_names) {
        this.value_names = value_names;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public int getRefund_way() {
        return refund_way;
    }

    public void setRefund_way(int refund_way) {
        this.refund_way = refund_way;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_confuse_reason() {
        return refund_confuse_reason;
    }

    public void setRefund_confuse_reason(String refund_confuse_reason) {
        this.refund_confuse_reason = refund_confuse_reason;
    }

    public String getRefund_buytime() {
        return refund_buytime;
    }

    public void setRefund_buytime(String refund_buytime) {
        this.refund_buytime = refund_buytime;
    }

    public String getRefund_refusetime() {
        return refund_refusetime;
    }

    public void setRefund_refusetime(String refund_refusetime) {
        this.refund_refusetime = refund_refusetime;
    }

    public String getRefund_agreetime() {
        return refund_agreetime;
    }

    public void setRefund_agreetime(String refund_agreetime) {
        this.refund_agreetime = refund_agreetime;
    }

    public String getRefund_successtime() {
        return refund_successtime;
    }

    public void setRefund_successtime(String refund_successtime) {
        this.refund_successtime = refund_successtime;
    }

    public String getRefundreason() {
        return refundreason;
    }

    public void setRefundreason(String refundreason) {
        this.refundreason = refundreason;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public String getRefund_remark() {
        return refund_remark;
    }

    public void setRefund_remark(String refund_remark) {
        this.refund_remark = refund_remark;
    }

    public List<String> getImg_url() {
        return img_url;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show through getImg_url.
     */
    public void setImg_url(List<String> img_url) {
        this.img_url = img_url;
    }
}
