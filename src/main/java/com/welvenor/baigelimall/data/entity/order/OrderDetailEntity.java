/*
 * Order detail, extending OrderListEntity with the order number, times, amounts, payment fields,
 * address and group data. Amounts are doubles here, not Strings as in the quote, and
 * getPayChannelText turns pay_channel into a label. setProduct_amount is the only setter, and the
 * nested Collage makes sure its avatar list is never null.
 */
package com.welvenor.baigelimall.data.entity.order;

import com.welvenor.baigelimall.data.entity.AddressEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * overtime: seconds left to pay. pay_way 2: deposit plus balance. fullname: full address text.
 */
public class OrderDetailEntity extends OrderListEntity {

    private String order_no;
    private String create_time;
    private String remark;
    /**
     * Seconds left to pay, as a long.
     */
    private long overtime;
    private double product_amount;
    private double head_pay_amount;
    private double end_pay_amount;
    private double logistics_freight;
    private double pay_score;
    private double coupon_price;
    private int pay_way;
    /**
     * Numbered 1, 2 and 3 as read by getPayChannelText, which is not the 0 and 1 pay_channel sent
     * to the pay calls.
     */
    private int pay_channel;
    private AddressEntity address;
    private String fullname;
    private Collage collage;

    /**
     * pay_channel as text: 1 Alipay, 2 WeChat, 3 offline.
     */
    public String getPayChannelText() {
        // Example: pay_channel 2 gives 微信支付, while 0 or any value outside 1 to 3 gives an empty
        // String.
        switch (pay_channel) {
            case 1:
                return "支付宝";
            case 2:
                return "微信支付";
            case 3:
                return "线下支付";
            default:
                return "";
        }
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }

    public long getOvertime() {
        return overtime;
    }

    public double getProduct_amount() {
        return product_amount;
    }

    /**
     * The only setter of the class, so product_amount can be replaced after loading.
     */
    public void setProduct_amount(double product_amount) {
        this.product_amount = product_amount;
    }

    public double getHead_pay_amount() {
        return head_pay_amount;
    }

    public double getEnd_pay_amount() {
        return end_pay_amount;
    }

    public double getLogistics_freight() {
        return logistics_freight;
    }

    public double getPay_score() {
        return pay_score;
    }

    public double getCoupon_price() {
        return coupon_price;
    }

    public int getPay_way() {
        return pay_way;
    }

    public int getPay_channel() {
        return pay_channel;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public String getFullname() {
        return fullname;
    }

    public Collage getCollage() {
        return collage;
    }

    /**
     * The order's group: member avatars, members still missing, end time.
     */
    public static class Collage {

        private List<String> head_url;
        /**
         * An int count of the members still missing from the group.
         */
        private int num;
        private String end_time;

        /**
         * Never null: the screens append placeholder avatars to this list.
         */
        public List<String> getHead_url() {
            // The first call stores a new empty list in the field, so later calls return that same
            // list and items appended to it persist.
            if (head_url == null) {
                head_url = new ArrayList<>();
            }
            return head_url;
        }

        public int getNum() {
            return num;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
