/*
 * Declares the Retrofit endpoints for login, registration, password reset, account binding and
 * setting the asset password. Each method sends a form-url-encoded POST in which each annotated
 * parameter becomes one form field. Each returns an RxJava Observable of BaseData that the caller
 * schedules and subscribes to; RegisterActivity, for example, hashes the password before calling
 * doRegister.
 */
package com.welvenor.modlogin.data.api;

import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ModLoginApi {

    /**登录
     * @param openid :微信openid
     */
    @FormUrlEncoded
    @POST("usermember/user-api/login")
    Observable<BaseData<UserInfoEntity>> doLogin(@Field("phone") String phone,
                                                 @Field("password") String password,
                                                 @Field("code") String code,
                                                 @Field("username") String username,
                                                 @Field("openid")String openid,
                                                 @Field("scenario")String scenario);

    /**注册
     * @param phone：手机号
     * @param password ：密码的md5
     * @param code：验证码
     * @param openid:微信openid
     * @param scenario:register_phone 注册
     * @param invite_code：邀请码
     */
    @FormUrlEncoded
    @POST("usermember/user-api/register")
    Observable<BaseData<UserInfoEntity>> doRegister(@Field("phone") String phone,
                                                    @Field("password") String password,
                                                    @Field("code") String code,
                                                    @Field("nickname") String nickname,
                                                    @Field("openid")String openid,
                                                    @Field("scenario")String scenario,
                                                    @Field("invite_code")String invite_code);

    /**忘记密码
     */
    @FormUrlEncoded
    @POST("usermember/user-api/reset-password")
    Observable<BaseData> doForget(@Field("phone") String phone,
                                  @Field("password") String password,
                                  @Field("code") String code);


    /**
     * Sends only the openid and the scenario; unlike the overload below, it carries no phone or
     * code.
     */
    @FormUrlEncoded
    @POST("usermember/user-api/bind-wechat")
    Observable<BaseData> bindPhone(@Field("openid") String openid,
                                   @Field("scenario") String scenario);

    /**
     * Shares its Java name with the method above but has a different path and four parameters, so
     * Java selects this one when a phone and code come with the openid.
     */
    @FormUrlEncoded
    @POST("usermember/user-api/bind")
    Observable<BaseData> bindPhone(@Field("phone") String phone,
                                   @Field("code") String code,
                                   @Field("openid") String openid,
                                   @Field("scenario") String scenario);

    /**设置资产密码
     */
    @FormUrlEncoded
    @POST("wallet/wallet-api/set-pas")
    Observable<BaseData> setAssetsPassword(@Field("token")String token,
                                           @Field("password")String password);
}
