package com.welvenor.baigelimall.data.entity.order;

/**
 * A refund list row. id is the order-sku id the refund detail is asked by; refund_status as in
 * RefundDetailedEntity, with 4 for a return the merchant agreed to.
 */
public class OrderRefundEntity {

    private String id;
    private String spu_name;
    private String cover_img_url;
    private String refund_money;
    private int refund_status;

    public String getStatusStr() {
        switch (refund_status) {
            case 2:
                return "商家拒绝退款";
            case 3:
                return "退款成功";
            case 4:
                return "商家已同意退货";
            default:
                return "等待商家处理";
        }
    }

    public String getId() {
        return id;
    }

    public String getSpu_name() {
        return spu_name;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public int getRefund_status() {
        return refund_status;
    }
}
