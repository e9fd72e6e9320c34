/*
 * Request body for commenting an order. The caller sets the order and token, then adds one
 * SkuArrBean per sku to the list from getSku_arr, filling in star, content and picture URLs. Both
 * lists start empty rather than null.
 */
package com.welvenor.baigelimall.data.entity.order;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the order comment request, one SkuArrBean per commented sku.
 */
public class MuchCommentEntity {

    private String access_token;
    private String order_id;
    /**
     * There is no setter, so getSku_arr always returns this same list; entries must be added to
     * the returned list.
     */
    private List<SkuArrBean> sku_arr = new ArrayList<>();

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<SkuArrBean> getSku_arr() {
        return sku_arr;
    }

    public static class SkuArrBean {

        private String sku_id;
        private String star;
        private String content;
        /**
         * Starts empty, but setImg_url replaces the whole list, null included.
         */
        private List<String> img_url = new ArrayList<>();

        /**
         * sku_id is fixed at construction and has no setter.
         */
        public SkuArrBean(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImg_url() {
            return img_url;
        }

        public void setImg_url(List<String> img_url) {
            this.img_url = img_url;
        }
    }
}
