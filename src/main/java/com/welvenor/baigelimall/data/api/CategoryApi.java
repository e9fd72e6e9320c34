/*
 * Retrofit declarations for the mall's goods, review, favourite, search, cart, order and payment
 * endpoints; each returns an RxJava Observable of BaseData around the payload type Retrofit
 * decodes the response into. Buying is a chain across these calls: an AddShopCartEntity goes to
 * addShopCart or buyNow, buyNow's FillOrderEntity quote is filled in and posted to createOrder,
 * and the returned order_id feeds one of the two pay calls. Those pay calls share one path and
 * differ only in the declared response type, so the caller must pick the method that matches the
 * pay_channel it sends.
 */
package com.welvenor.baigelimall.data.api;

import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.AliPayData;
import com.welvenor.baigelimall.data.entity.CategoryEntity;
import com.welvenor.baigelimall.data.entity.CommentEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.OrderIdEntity;
import com.welvenor.baigelimall.data.entity.SearchEntity;
import com.welvenor.baigelimall.data.entity.ShopCartEntity;
import com.welvenor.baigelimall.data.entity.WXPayData;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Goods, categories, search, cart and order placement. start_page is the page from 1 and pages
 * the page size; the @Body calls are sent as JSON.
 */
public interface CategoryApi {

    /**
     * Answers a list of CategoryEntity, each of which can carry its ChildBean sub-categories;
     * param is a form field whose meaning is set by the server.
     */
    @FormUrlEncoded
    @POST("shop/category-api/index")
    Observable<BaseData<List<CategoryEntity>>> listCategory(@Field("param") int param);

    /**
     * Same response shape as listCategory, read from the group endpoint.
     */
    @FormUrlEncoded
    @POST("shop/category-api/group")
    Observable<BaseData<List<CategoryEntity>>> listGroupCategory(@Field("param") int param);

    /**
     * type: 1 VIP zone, 2 group-buy, 4 clearance; sort_sales 2 = by sales; sort_price 1 = high to
     * low, 2 = low to high; screen_type: 1 daily new, 2 hot. A null argument is left out.
     */
    @FormUrlEncoded
    @POST("shop/item-api/index")
    Observable<BaseData<PageEntity<GoodsListEntity>>> listGoods(@Field("start_page") int startPage,
                                                                @Field("pages") int pages,
                                                                @Field("type") String type,
                                                                @Field("category_id") String categoryId,
                                                                @Field("sort_sales") String sortSales,
                                                                @Field("sort_price") String sortPrice,
                                                                @Field("screen_type") String screenType);

    /**
     * A keyword-only overload posting to the same path as the filter version above; Retrofit binds
     * each Java overload on its own, so both reach item-api/index with different form fields.
     */
    @FormUrlEncoded
    @POST("shop/item-api/index")
    Observable<BaseData<PageEntity<GoodsListEntity>>> listGoods(@Field("start_page") int startPage,
                                                                @Field("pages") int pages,
                                                                @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("shop/item-api/live-goods")
    Observable<BaseData<PageEntity<GoodsListEntity>>> listLiveGoods(@Field("start_page") int startPage,
                                                                    @Field("pages") int pages,
                                                                    @Field("category_id") String categoryId,
                                                                    @Field("keyword") String keyword);

    /**
     * Answers the full detail of one spu, including its skus, sizes, specs and the review preview.
     */
    @FormUrlEncoded
    @POST("shop/item-api/view")
    Observable<BaseData<GoodsDetailedEntity>> getGoodsDetailed(@Field("spu_id") String spuId);

    /**
     * A goods' reviews; type "0" all, "1" only those with pictures. total_pages carries the count.
     */
    @FormUrlEncoded
    @POST("shop/comment-api/index")
    Observable<BaseData<PageEntity<CommentEntity>>> listComment(@Field("start_page") int startPage,
                                                                @Field("pages") int pages,
                                                                @Field("spu_id") String spuId,
                                                                @Field("type") String type);

    /**
     * The response type is raw BaseData with no payload, so only its status tells whether the
     * goods was added to favourites.
     */
    @FormUrlEncoded
    @POST("shop/collection-api/add")
    Observable<BaseData> goodCollection(@Field("spu_id") String spuId);

    /**
     * Counterpart of goodCollection; also answers only a status.
     */
    @FormUrlEncoded
    @POST("shop/collection-api/delete")
    Observable<BaseData> goodCollectionDel(@Field("spu_id") String spuId);

    /**
     * Answers both the hot keywords and the user's own history in one SearchEntity.
     */
    @FormUrlEncoded
    @POST("shop/search-api/index")
    Observable<BaseData<SearchEntity>> getSearchKeywords(@Field("param") int param);

    /**
     * Clears the history part that getSearchKeywords returns in back.
     */
    @FormUrlEncoded
    @POST("shop/search-api/clear")
    Observable<BaseData> clearSearchKeyword(@Field("param") int param);

    /**
     * The AddShopCartEntity is serialized as the JSON request body, not as form fields.
     */
    @POST("shop/cart-api/add")
    Observable<BaseData> addShopCart(@Body AddShopCartEntity entity);

    /**
     * Pages through the cart rows with the same start_page and pages pair as the goods lists.
     */
    @FormUrlEncoded
    @POST("shop/cart-api/index")
    Observable<BaseData<PageEntity<ShopCartEntity>>> listShopCart(@Field("start_page") int startPage,
                                                                  @Field("pages") int pages);

    /**
     * Sends num for the single cart row named by cart_id.
     */
    @FormUrlEncoded
    @POST("shop/cart-api/update")
    Observable<BaseData> shopCartUpdate(@Field("cart_id") String cartId, @Field("num") int num);

    @FormUrlEncoded
    @POST("shop/cart-api/delete")
    Observable<BaseData> deleteShopCart(@Field("ids[]") List<String> ids);

    /**
     * Quotes the rows of item_data: prices, the user's usable coupons, score and freight.
     */
    @POST("order/order-api/buy-now")
    Observable<BaseData<FillOrderEntity>> buyNow(@Body AddShopCartEntity entity);

    /**
     * The body is the FillOrderEntity from buyNow after the caller has set its choices (address,
     * coupon, score and the order flags); the answer carries only the new order_id.
     */
    @POST("order/order-api/create")
    Observable<BaseData<OrderIdEntity>> createOrder(@Body FillOrderEntity entity);

    /**
     * pay_channel 0 answers a WeChat sign, 1 an Alipay order string.
     */
    @FormUrlEncoded
    @POST("pay/pay-api/pay")
    Observable<BaseData<WXPayData>> payOrderWechat(@Field("pay_way") int payWay,
                                                   @Field("order_id") String orderId,
                                                   @Field("pay_channel") int payChannel);

    /**
     * Same endpoint as payOrderWechat, but the response is decoded as AliPayData; calling it with
     * pay_channel 0 would try to read a WeChat answer into the Alipay shape.
     */
    @FormUrlEncoded
    @POST("pay/pay-api/pay")
    Observable<BaseData<AliPayData>> payOrderAli(@Field("pay_way") int payWay,
                                                 @Field("order_id") String orderId,
                                                 @Field("pay_channel") int payChannel);
}
