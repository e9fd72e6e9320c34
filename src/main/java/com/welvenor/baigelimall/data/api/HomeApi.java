/*
 * Home-screen Retrofit calls: each posts a form-encoded body to a relative path and returns an
 * RxJava Observable of BaseData. Only the live-data call types a payload; the coupon and playback
 * calls yield the bare wrapper, carrying status alone.
 */
package com.welvenor.baigelimall.data.api;

import com.welvenor.baigelimall.data.entity.live.HomeLiveEntity;
import com.welvenor.baselibrary.data.entity.BaseData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {

    /**
     * 获取首页直播数据
     */
    @FormUrlEncoded
    @POST("usermember/user-data-api/page")
    Observable<BaseData<HomeLiveEntity>> getHomeLiveInfo(@Field("param")int position);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("coupon/coupon-api/get")
    Observable<BaseData> getCoupon(@Field("coupon_id") String id);

    /**
     * 增加用户的回放次数
     */
    @FormUrlEncoded
    @POST("live/live-api/play-counts")
    Observable<BaseData> addPlaybackCount(@Field("live_id") String id);
}
