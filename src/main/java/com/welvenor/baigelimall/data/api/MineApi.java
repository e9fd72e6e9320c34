/*
 * Retrofit calls for the user's own account, coupons, favourites, addresses, points, feedback, VIP
 * purchase and live rooms. Each posts form-encoded fields to a relative path and returns an RxJava
 * Observable that emits once subscribed. Calls whose result matters beyond success get BaseData
 * typed with an entity or PageEntity; the rest return bare BaseData.
 */
package com.welvenor.baigelimall.data.api;

import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baigelimall.data.entity.AliPayData;
import com.welvenor.baigelimall.data.entity.CouponEntity;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.IntegralEntity;
import com.welvenor.baigelimall.data.entity.OpenVipEntity;
import com.welvenor.baigelimall.data.entity.UserVipInfoEntity;
import com.welvenor.baigelimall.data.entity.WXPayData;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baigelimall.data.entity.live.UrlEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineApi {

    @FormUrlEncoded
    @POST("usermember/user-data-api/info")
    Observable<BaseData<UserInfoEntity>> getUserInfo(@Field("defaultParam") int defaultParam);

    @FormUrlEncoded
    @POST("usermember/user-data-api/update-info")
    Observable<BaseData> updateUserInfo(@Field("head_url") String head_url,
                                        @Field("nickname") String nickname,
                                        @Field("sex") String sex,
                                        @Field("birthday") String birthday);

    /**
     * Sends the old and new password as plain form fields; no hashing happens here.
     */
    @FormUrlEncoded
    @POST("usermember/user-api/reset-pass-old")
    Observable<BaseData> changePassword(@Field("old_pass") String old_pass,
                                        @Field("password") String password);

    /**
     * Not paged by the caller: a single position string selects the coupons, yet the reply is
     * still parsed as a PageEntity.
     */
    @FormUrlEncoded
    @POST("coupon/coupon-api/index")
    Observable<BaseData<PageEntity<CouponEntity>>> getMyCoupon(@Field("position") String position);

    /**
     * Paged coupon list owned by the user, filtered by an integer type.
     */
    @FormUrlEncoded
    @POST("coupon/coupon-user-api/index")
    Observable<BaseData<PageEntity<CouponEntity>>> listMyCoupon(@Field("start_page") int start_page,
                                                                @Field("pages") int pages,
                                                                @Field("type") int type);

    /**
     * Paged list of goods the user has collected.
     */
    @FormUrlEncoded
    @POST("shop/collection-api/index")
    Observable<BaseData<PageEntity<GoodsListEntity>>> listMyCollectionGoods(@Field("start_page") int page,
                                                                            @Field("pages") int pages);

    /**
     * Paged list of the user's delivery addresses.
     */
    @FormUrlEncoded
    @POST("usermember/user-data-api/address-list")
    Observable<BaseData<PageEntity<AddressEntity>>> listAddress(@Field("start_page") int start_page,
                                                                @Field("pages") int pages);

    /**
     * Returns the created AddressEntity; is_default is sent as an int rather than a boolean.
     */
    @FormUrlEncoded
    @POST("usermember/user-data-api/add-address")
    Observable<BaseData<AddressEntity>> addressAdd(@Field("receiver") String receiver,
                                                   @Field("province") String province,
                                                   @Field("city") String city,
                                                   @Field("district") String district,
                                                   @Field("telephone") String telephone,
                                                   @Field("address") String address,
                                                   @Field("is_default") int is_default);

    /**
     * Same fields as addressAdd plus the address id, but the reply carries no entity.
     */
    @FormUrlEncoded
    @POST("usermember/user-data-api/update-address")
    Observable<BaseData> addressEdit(@Field("id") String id,
                                     @Field("receiver") String receiver,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("district") String district,
                                     @Field("telephone") String telephone,
                                     @Field("address") String address,
                                     @Field("is_default") int is_default);

    /**
     * Deletes one address by id.
     */
    @FormUrlEncoded
    @POST("usermember/user-data-api/delete-address")
    Observable<BaseData> addressDel(@Field("id") String id);

    /**
     * Paged list of the user's points records.
     */
    @FormUrlEncoded
    @POST("usermember/user-data-api/score-list")
    Observable<BaseData<PageEntity<IntegralEntity>>> listIntegral(@Field("start_page") int start_page,
                                                                  @Field("pages") int pages);

    /**
     * For the imgs[] field Retrofit sends one imgs[] pair per list element, so an empty list sends
     * none.
     */
    @FormUrlEncoded
    @POST("usermember/user-data-api/suggestion")
    Observable<BaseData> feedBack(@Field("remark") String remark,
                                  @Field("tel") String tel,
                                  @Field("imgs[]") List<String> imgs);

    /**
     * Like getUserInfo, needs defaultParam only so the form body has a field.
     */
    @FormUrlEncoded
    @POST("base/config-api/score")
    Observable<BaseData<OpenVipEntity>> getOpenVipPrice(@Field("defaultParam") int defaultParam);

    /**
     * Fetches the user's VIP details; the single param string is all the body carries.
     */
    @FormUrlEncoded
    @POST("usermember/user-vip-api/detail")
    Observable<BaseData<UserVipInfoEntity>> getUserVipInfo(@Field("param") String paramString);

    /**
     * Shares its path with payOrderWechat; the only difference is the payload type parsed from the
     * reply, so pay_channel must match the method called.
     */
    @FormUrlEncoded
    @POST("usermember/user-vip-api/buy-vip")
    Observable<BaseData<AliPayData>> payOrderAli(@Field("pay_channel") int pay_channel);

    /**
     * WeChat counterpart of payOrderAli, parsing WXPayData from the same buy-vip endpoint.
     */
    @FormUrlEncoded
    @POST("usermember/user-vip-api/buy-vip")
    Observable<BaseData<WXPayData>> payOrderWechat(@Field("pay_channel") int pay_channel);

    /**
     * Paged list of live rooms filtered by an integer status.
     */
    @FormUrlEncoded
    @POST("live/live-api/live-index")
    Observable<BaseData<PageEntity<LiveRoomEntity>>> listLiveRoom(@Field("start_page") int start_page,
                                                                  @Field("pages") int pages,
                                                                  @Field("status") int status);

    /**
     * live_id is an int in the live-room calls, unlike the String id used by HomeApi's playback
     * count.
     */
    @FormUrlEncoded
    @POST("live/live-api/live-detail")
    Observable<BaseData<LiveRoomEntity>> getLiveRoomInfo(@Field("live_id") int live_id);

    /**
     * Links one spu to the given live room.
     */
    @FormUrlEncoded
    @POST("live/live-api/set-flag")
    Observable<BaseData> setLiveGoods(@Field("live_id") int live_id,
                                      @Field("spu_id") String spu_id);

    /**
     * Counts are sent as strings; the field name commet_num is used exactly as the server expects.
     */
    @FormUrlEncoded
    @POST("live/live-api/set-live-num")
    Observable<BaseData> setLiveNum(@Field("live_id") int live_id,
                                    @Field("num") String num,
                                    @Field("commet_num") String commet_num,
                                    @Field("upvote_num") String upvote_num);

    /**
     * Creates a room; each spuarr[] element becomes its own form pair.
     */
    @FormUrlEncoded
    @POST("live/live-api/set-live")
    Observable<BaseData> createLiveRoom(@Field("name") String name,
                                        @Field("img_url") String img_url,
                                        @Field("start_time") String start_time,
                                        @Field("end_time") String end_time,
                                        @Field("spuarr[]") List<String> spuarr);

    /**
     * Same fields as createLiveRoom plus live_id to pick the room.
     */
    @FormUrlEncoded
    @POST("live/live-api/update-live")
    Observable<BaseData> updateLiveRoom(@Field("live_id") int live_id,
                                        @Field("name") String name,
                                        @Field("img_url") String img_url,
                                        @Field("start_time") String start_time,
                                        @Field("end_time") String end_time,
                                        @Field("spuarr[]") List<String> spuarr);

    /**
     * Calling start-live returns a UrlEntity, the URL the room streams to.
     */
    @FormUrlEncoded
    @POST("live/live-api/start-live")
    Observable<BaseData<UrlEntity>> getRoomPushUrl(@Field("live_id") int live_id);

    /**
     * Ends the live and reports its final figures, adding play_num to those of setLiveNum.
     */
    @FormUrlEncoded
    @POST("live/live-api/close-live")
    Observable<BaseData> closeLive(@Field("live_id") int live_id,
                                   @Field("num") String num,
                                   @Field("play_num") String play_num,
                                   @Field("commet_num") String commet_num,
                                   @Field("upvote_num") String upvote_num);
}
