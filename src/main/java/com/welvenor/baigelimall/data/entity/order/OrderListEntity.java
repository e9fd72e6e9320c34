/*
 * Models one order as parsed from a response and turns its numeric status into the texts the order
 * screens show. statusString gives the state label, and getLeftBtnText and getRightBtnText give
 * the two action labels, each recomputed from status on every call so a setStatus shows at once.
 * Each order carries its sku lines as MeOrderSkuBean, which nests the sku (MeSkuBean) and its
 * product (SpuBean). Those nested types implement Serializable, while OrderListEntity itself does
 * not.
 */
package com.welvenor.baigelimall.data.entity.order;

import com.welvenor.baselibrary.data.Constant;

import java.io.Serializable;
import java.util.List;

/**
 * An order. status: see Constant.ORDER_*; group orders also use 3 (balance due), 4 (grouping)
 * and 5 (group failed). is_collage 1 marks a group-buy order.
 */
public class OrderListEntity {

    private String id;
    private int is_collage;
    /**
     * The switches below mix Constant.ORDER_* labels with the literals 3, 4 and 5, so those
     * constants must be compile-time constants, distinct from 3, 4, 5 and from each other, or the
     * class does not compile.
     */
    private int status;
    private double full_pay_amount;
    private String logistics_no;
    private String logistics_company_code;
    private List<MeOrderSkuBean> meOrderSku;

    public String statusString() {
        // Any status not listed here falls to the closed label, e.g. status 99 gives 交易关闭.
        switch (status) {
            case Constant.ORDER_WAIT_PAY:
                return "待付款";
            case 3:
                return "待付尾款";
            case 4:
                return "拼团中";
            case 5:
                return "拼团失败";
            case Constant.ORDER_WAIT_SEND:
                return "待发货";
            case Constant.ORDER_WAIT_RECEIVE:
                return "待收货";
            case Constant.ORDER_WAIT_COMMENT:
                return "待评价";
            case Constant.ORDER_REFUND:
                return "售后中";
            case Constant.ORDER_REFUND_SUCCESS:
                return "退款成功";
            case Constant.ORDER_SUCCESS:
                return "交易完成";
            default:
                return "交易关闭";
        }
    }

    /**
     * Button labels: the screens dispatch on the text, so each must equal an order_* string
     * resource exactly. An empty label hides the button.
     */
    public String getLeftBtnText() {
        // Group statuses 3, 4 and 5 have no case here, so they all show the details label on the
        // left, as do refund and finished orders.
        switch (status) {
            case Constant.ORDER_WAIT_PAY:
                return "取消订单";
            case Constant.ORDER_WAIT_RECEIVE:
                return "查看物流";
            case Constant.ORDER_WAIT_COMMENT:
                return "删除订单";
            default:
                return "查看详情";
        }
    }

    public String getRightBtnText() {
        // Status 3 shares its label with ORDER_WAIT_PAY, so the text alone cannot tell a first
        // payment from a balance payment; a handler that needs the difference has to read
        // getStatus. The default delete label covers group failure (5), ORDER_REFUND_SUCCESS,
        // ORDER_SUCCESS and every unlisted status.
        switch (status) {
            case Constant.ORDER_WAIT_PAY:
            case 3:
                return "去付款";
            case 4:
                return "取消拼团";
            case Constant.ORDER_WAIT_SEND:
                return "提醒发货";
            case Constant.ORDER_WAIT_RECEIVE:
                return "确认收货";
            case Constant.ORDER_WAIT_COMMENT:
                return "去评价";
            case Constant.ORDER_REFUND:
                return "";
            default:
                return "删除订单";
        }
    }

    public String getId() {
        return id;
    }

    public int getIs_collage() {
        return is_collage;
    }

    public int getStatus() {
        return status;
    }

    /**
     * This is the only setter on the order itself. The three label methods read status on each
     * call, so after a local change the caller only has to redraw.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public double getFull_pay_amount() {
        return full_pay_amount;
    }

    public String getLogistics_no() {
        return logistics_no;
    }

    public String getLogistics_company_code() {
        return logistics_company_code;
    }

    public List<MeOrderSkuBean> getMeOrderSku() {
        return meOrderSku;
    }

    /**
     * One ordered sku. refund_status: 0 none, 2 refused, 3 refunded, else in progress.
     * refundId and refundEntity are set locally when an existing refund is changed.
     */
    public static class MeOrderSkuBean implements Serializable {

        private String id;
        private String order_id;
        private String sku_id;
        private String spu_name;
        private double sku_price;
        private int buy_count;
        private int refund_status;
        private MeSkuBean meSku;
        private String refundId;
        /**
         * Serializing a MeOrderSkuBean succeeds only if this field is null or holds a Serializable
         * object, since Java serialization walks every non-transient field.
         */
        private RefundDetailedEntity refundEntity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSpu_name() {
            return spu_name;
        }

        public void setSpu_name(String spu_name) {
            this.spu_name = spu_name;
        }

        public double getSku_price() {
            return sku_price;
        }

        public void setSku_price(double sku_price) {
            this.sku_price = sku_price;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(int buy_count) {
            this.buy_count = buy_count;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public MeSkuBean getMeSku() {
            return meSku;
        }

        public void setMeSku(MeSkuBean meSku) {
            this.meSku = meSku;
        }

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public RefundDetailedEntity getRefundEntity() {
            return refundEntity;
        }

        public void setRefundEntity(RefundDetailedEntity refundEntity) {
            this.refundEntity = refundEntity;
        }

    /**
     * This class is declared inside MeOrderSkuBean, not beside it, as the closing braces show.
     * Outside code names it OrderListEntity.MeOrderSkuBean.MeSkuBean, with SpuBean one level
     * deeper.
     */
    public static class MeSkuBean implements Serializable {

        private String spu_id;
        private String img_url;
        private String value_names;
        private SpuBean spu;

        public String getSpu_id() {
            return spu_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getValue_names() {
            return value_names;
        }

        public void setValue_names(String value_names) {
            this.value_names = value_names;
        }

        public SpuBean getSpu() {
            return spu;
        }

        public void setSpu(SpuBean spu) {
            this.spu = spu;
        }

        public static class SpuBean implements Serializable {

            private String cover_img_url;
            private String title;

            public String getCover_img_url() {
                return cover_img_url;
            }

            public void setCover_img_url(String cover_img_url) {
                this.cover_img_url = cover_img_url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
    }
}
