package com.welvenor.baigelimall.data.api;

import com.welvenor.baigelimall.data.entity.OrderCountEntity;
import com.welvenor.baigelimall.data.entity.order.LogisticEntity;
import com.welvenor.baigelimall.data.entity.order.MuchCommentEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.data.entity.order.OrderRefundEntity;
import com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity;
import com.welvenor.baigelimall.data.entity.order.RefundPriceEntity;
import com.welvenor.baigelimall.data.entity.order.RefundReasonEntity;
import com.welvenor.baigelimall.vo.OrderCommentVo2;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @describe 订单模块相关api
 */
public interface OrderAboutApi {


    /**
     * 获取各种状态订单列表
     */
    @POST("order/me-order-api/index-list")
    @FormUrlEncoded
    Observable<BaseData<PageEntity<OrderListEntity>>> getOrderList(@Field(value = "start_page") int start_page,
                                                                   @Field(value = "pages") int load_count,
                                                                   @Field(value = "state") Integer state);

    /**
     * 各状态订单数量
     */
    @POST("order/me-order-api/order-count")
    @FormUrlEncoded
    Observable<BaseData<OrderCountEntity>> getOrderCount(@Field("param") int param);

    /**
     * 获取订单详情
     */
    @POST("order/me-order-api/view")
    @FormUrlEncoded
    Observable<BaseData<OrderDetailEntity>> getOrderDetail(@Field("id") String id);

    /**
     * 用户取消订单,待付款的订单
     */
    @POST("order/me-order-api/cancel")
    @FormUrlEncoded
    Observable<BaseData> cancelOrder(@Field(value = "id") String order_id);

    /**
     * 用户删除订单,取消的订单,已送达的订单
     */
    @POST("order/me-order-api/delete")
    @FormUrlEncoded
    Observable<BaseData> delOrder(@Field(value = "id") String order_id);

    /**
     * 用户确认收货，配送中的订单
     */
    @POST("order/me-order-api/sure")
    @FormUrlEncoded
    Observable<BaseData> confirmReceipt(@Field(value = "id") String order_id);

    /**
     * 订单评价
     */
    @POST("order/me-order-api/comment")
    Observable<BaseData> orderComment(@Body OrderCommentVo2 commentVo);

    /**
     * 用户提醒发货，待发货的订单
     */
    @POST("order/me-order-api/warn")
    @FormUrlEncoded
    Observable<BaseData> remindOrder(@Field(value = "id") String order_id);


    /**
     * 用户退款
     */
    @POST("pay/refund-api/apply")
    @FormUrlEncoded
    Observable<BaseData> applyRefund(@Field(value = "order_sku_id") String order_sku_id,
                                     @Field(value = "refund_remark") String refund_remark,
                                     @Field(value = "refund_reason") String refund_reason,
                                     @Field(value = "refund_way") String refund_way,
                                     @Field(value = "refund_state") String refund_state,
                                     @Field(value = "img_url[]") List<String> urls);

    /**
     * 用户修改退款
     */
    @POST("pay/refund-api/update-apply")
    @FormUrlEncoded
    Observable<BaseData> updateRefund(@Field(value = "order_sku_id") String order_sku_id,
                                      @Field(value = "refund_remark") String refund_remark,
                                      @Field(value = "refund_reason") String refund_reason,
                                      @Field(value = "refund_way") String refund_way,
                                      @Field(value = "refund_state") String refund_state,
                                      @Field(value = "img_url[]") List<String> urls);

    /**
     * 获取退款原因
     */
    @POST("pay/refund-api/refund-reason")
    @FormUrlEncoded
    Observable<BaseData<List<RefundReasonEntity>>> listOrderRefundReason(@Field(value = "param") int param);

    /**
     * 提交退货物流信息
     */
    @POST("order/me-order-api/refund-goods")
    @FormUrlEncoded
    Observable<BaseData> applyRefundLogistic(@Field(value = "id") String id,
                                             @Field(value = "refund_company") String refund_company,
                                             @Field(value = "refund_logistics") String refund_logistics,
                                             @Field(value = "img_url[]") List<String> urls);

    /**
     * 获取退款详情信息
     */
    @POST("order/me-order-api/refund-detail")
    @FormUrlEncoded
    Observable<BaseData<RefundDetailedEntity>> getRefundInfo(@Field("id") String id);

    /**
     * 获取退款金额信息
     */
    @POST("order/me-order-api/refund-price")
    @FormUrlEncoded
    Observable<BaseData<RefundPriceEntity>> getRefundPrice(@Field("id") String refundNo);

    /**
     * 获取物流公司
     */
    @POST("order/me-order-api/logistics")
    @FormUrlEncoded
    Observable<BaseData<List<RefundReasonEntity>>> listLogisticCompany(@Field(value = "param") int param);

    /**
     * 提交评价
     */
    @POST("order/me-order-api/comment")
    Observable<BaseData> orderComment(@Body MuchCommentEntity comment);

    /**
     * 获取退款订单列表
     */
    @POST("order/me-order-api/refund-list")
    @FormUrlEncoded
    Observable<BaseData<PageEntity<OrderRefundEntity>>> listOrderRefund(@Field(value = "start_page") int start_page,
                                                                        @Field(value = "pages") int load_count);

    /**
     * 查看物流
     */
    @POST("shop/item-api/kd-api-search")
    @FormUrlEncoded
    Observable<BaseData<LogisticEntity>> doGetLogistic(@Field(value = "OrderCode") String orderCode,
                                                       @Field(value = "ShipperCode") String shipperCode,
                                                       @Field(value = "LogisticCode") String logisticCode);

    /**
     * 获取消息列表
     */
    @POST("order/me-order-api/order-list")
    @FormUrlEncoded
    Observable<BaseData<PageEntity<OrderListEntity>>> getOrderMessageList(@Field(value = "start_page") int start_page,
                                                                          @Field(value = "pages") int load_count);

    /**
     * 撤销申请
     */
    @POST("order/me-order-api/cancel-refund")
    @FormUrlEncoded
    Observable<BaseData> cancelRefundApply(@Field(value = "id") String order_sku_id);



}
