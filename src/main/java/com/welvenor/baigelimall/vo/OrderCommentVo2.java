/*
 * Carries one goods comment: the order and goods ids, a float service score, the message text and
 * an images list. All are set once in the constructor and exposed only through getters.
 */
package com.welvenor.baigelimall.vo;

import java.util.List;

/**
 * Single-goods comment request body, fields as in OrderContract.Presenter.orderComment.
 */
public class OrderCommentVo2 {

    private String order_id;
    private String goods_id;
    private float service_score;
    private String msg;
    private List<String> images;

    public OrderCommentVo2(String order_id, String goods_id, float service_score, String msg, List<String> images) {
        this.order_id = order_id;
        this.goods_id = goods_id;
        this.service_score = service_score;
        this.msg = msg;
        // The list is kept as passed, not copied.
        this.images = images;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public float getService_score() {
        return service_score;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getImages() {
        return images;
    }
}
