/*
 * Declares two form-encoded POST calls that Retrofit turns into RxJava Observables of the response
 * envelope. One fetches a page of banners for a position type, the other the app configuration.
 * The relative paths resolve against the Retrofit base URL.
 */
package com.welvenor.baselibrary.data.api;

import com.welvenor.baselibrary.data.entity.AppConfigEntity;
import com.welvenor.baselibrary.data.entity.BannerEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {

    /**
     * type selects the banner position (1 = home page).
     */
    @FormUrlEncoded
    @POST("base/banner-api/index")
    Observable<BaseData<PageEntity<BannerEntity>>> listBanner(@Field("type") int type);

    @FormUrlEncoded
    @POST("base/config-api/app")
    Observable<BaseData<AppConfigEntity>> getAppConfig(@Field("defaultParam") int defaultParam);
}
