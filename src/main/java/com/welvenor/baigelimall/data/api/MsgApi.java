/*
 * Retrofit calls for the user's notices: one fetches a page of messages of a given type, the other
 * marks a single notice read; both post form-encoded fields and return an RxJava Observable of
 * BaseData.
 */
package com.welvenor.baigelimall.data.api;

import com.welvenor.baigelimall.data.entity.MessageEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MsgApi {
    /**
     * Paged notices filtered by an integer type, returned as PageEntity of MessageEntity.
     */
    @FormUrlEncoded
    @POST("notice/notice-api/index")
    Observable<BaseData<PageEntity<MessageEntity>>> listNotice(@Field("start_page") int startPage,
                                                               @Field("pages") int pages,
                                                               @Field("type") int type);

    /**
     * Marks one notice read; the reply carries status only.
     */
    @FormUrlEncoded
    @POST("notice/notice-api/set-read")
    Observable<BaseData> noticeRead(@Field("notice_id") String notice_id);
}
