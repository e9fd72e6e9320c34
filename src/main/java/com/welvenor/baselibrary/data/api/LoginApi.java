/*
 * Retrofit description of login-related endpoints, each sent as a form-encoded POST to a path
 * relative to the client's base address. doLogin returns a Call that the caller runs itself, while
 * the agreement and SMS-code requests return RxJava Observables. Every response is wrapped in
 * BaseData.
 */
package com.welvenor.baselibrary.data.api;

import com.welvenor.baselibrary.data.entity.AgreementEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    @FormUrlEncoded
    @POST("usermember/user-api/login")
    Call<BaseData<UserInfoEntity>> doLogin(@Field("phone") String phone, @Field("password") String password,
                                         @Field("openid") String openid, @Field("scenario") String scenario);


    @FormUrlEncoded
    @POST("content/content-api/view")
    Observable<BaseData<AgreementEntity>> getAgreement(@Field("type") int type);


    @FormUrlEncoded
    @POST("sms/index/sms-code")
    Observable<BaseData> getSmsCode(@Field("phone") String phone, @Field("type") String type);


}
