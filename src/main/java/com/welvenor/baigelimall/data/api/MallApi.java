/*
 * Retrofit interface for mall requests, posting form-encoded fields and returning an RxJava
 * Observable of the BaseData wrapper.
 */
package com.welvenor.baigelimall.data.api;

import com.welvenor.baigelimall.data.entity.group.GroupBuyMemberEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MallApi {

    /**
     * Pages through group-buy members of one spu_id; start_page and pages go out unchanged, and
     * rows arrive as a PageEntity inside BaseData.
     */
    @FormUrlEncoded
    @POST("shop/item-api/spu-group")
    Observable<BaseData<PageEntity<GroupBuyMemberEntity>>> listGroupMember(@Field("start_page") int startPage,
                                                                           @Field("pages") int pages,
                                                                           @Field("spu_id") String spuId);
}
