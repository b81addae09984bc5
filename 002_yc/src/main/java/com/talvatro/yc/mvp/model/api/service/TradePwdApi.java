package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.user.ModifyUserInfoResult;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user's account services: verify codes, login password and user information.
 */
public interface TradePwdApi {

    @POST("YC_APKP/user/sendVerifyCode")
    Observable<BaseJson> sendVerifyCode(@Body RequestBody body);

    @POST("YC_APKP/user/modifyUserInfo")
    Observable<BaseJson<ModifyUserInfoResult>> modifyUserInfo(@Body RequestBody body);

    @POST("YC_APKP/user/modifyLoginPwd")
    Observable<BaseJson> modifyLoginPwd(@Body RequestBody body);

    @POST("YC_APKP/user/checkVerifyCode")
    Observable<BaseJson> checkVerifyCode(@Body RequestBody body);

    @POST("YC_APKP/user/authenticate")
    Observable<BaseJson> authenticate(@Body RequestBody body);

    @POST("YC_APKP/user/getChangePhoneCode")
    Observable<BaseJson> getChangePhoneCode(@Body RequestBody body);

    @POST("YC_APKP/user/updatePhoneNumber")
    Observable<BaseJson> updatePhoneNumber(@Body RequestBody body);

    @POST("YC_APKP/user/checkOldPwd")
    Observable<BaseJson> checkOldPwd(@Body RequestBody body);
}
