/*
 * Declares a Retrofit interface with two form-encoded POST calls, each returning an RxJava
 * Observable of a BaseData wrapper. One call fetches the seckill time data as a SecKillPageEntity.
 * The other fetches one page of SecKillGoodsEntity items, using a start page, a page size and a
 * sec_time string.
 */
package com.welvenor.baigelimall.data.api;

import com.welvenor.baigelimall.data.entity.seckill.SecKillGoodsEntity;
import com.welvenor.baigelimall.data.entity.seckill.SecKillPageEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation; every parameter is sent as a form field under the name in
 * its Field annotation.
 */
public interface SecKillApi {

    /**
     * 秒杀时间列表
     */
    @POST("shop/item-api/second-kill")
    @FormUrlEncoded
    Observable<BaseData<SecKillPageEntity>> listSecKillTime(@Field(value = "param") int param);

    /**
     * 秒杀商品列表
     */
    @POST("shop/item-api/second-kill-list")
    @FormUrlEncoded
    Observable<BaseData<PageEntity<SecKillGoodsEntity>>> listSecKillGoods(@Field(value = "start_page") int start_page,
                                                                          @Field(value = "pages") int load_count,
                                                                          @Field(value = "sec_time") String sec_time);
}
