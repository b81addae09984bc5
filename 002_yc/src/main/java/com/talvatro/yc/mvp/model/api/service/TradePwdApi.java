/*
 * Declares Retrofit calls for login, registration and passwords. The two login calls are the only
 * ones that return a User. All others return a status-only BaseJson except modifyUserInfo, whose
 * ModifyUserInfoResult differs from AccountApi's call of the same name.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.entity.user.ModifyUserInfoResult;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user's account services: verify codes, registration, login, login and pay passwords,
 * user information and the change of the phone number.
 */
public interface TradePwdApi {

    @POST("YC_APKP/user/sendVerifyCode")
    Observable<BaseJson> sendVerifyCode(@Body RequestBody body);

    @POST("YC_APKP/user/modifyUserInfo")
    Observable<BaseJson<ModifyUserInfoResult>> modifyUserInfo(@Body RequestBody body);

    @POST("YC_APKP/user/modifyLoginPwd")
    Observable<BaseJson> modifyLoginPwd(@Body RequestBody body);

    @POST("YC_APKP/user/sendModifyPwdVerifyCode")
    Observable<BaseJson> sendModifyPwdVerifyCode(@Body RequestBody body);

    /**
     * Checking a code is its own request, separate from the several send calls: sendVerifyCode,
     * sendModifyPwdVerifyCode, getChangePhoneCode and getTpVerifyCode.
     */
    @POST("YC_APKP/user/checkVerifyCode")
    Observable<BaseJson> checkVerifyCode(@Body RequestBody body);

    @POST("YC_APKP/user/registerUser")
    Observable<BaseJson> registerUser(@Body RequestBody body);

    /**
     * Before login no user is stored, so RequestBodyBuilder leaves msisdn unset and the caller has
     * to set the phone number on the body itself.
     */
    @POST("YC_APKP/user/login")
    Observable<BaseJson<User>> login(@Body RequestBody body);

    @POST("YC_APKP/user/loginByVerifyCode")
    Observable<BaseJson<User>> loginByVerifyCode(@Body RequestBody body);

    @POST("YC_APKP/user/modifyTradePwd")
    Observable<BaseJson> modifyTradePwd(@Body RequestBody body);

    @POST("YC_APKP/user/setLoginPwd")
    Observable<BaseJson> setLoginPwd(@Body RequestBody body);

    @POST("YC_APKP/user/authenticate")
    Observable<BaseJson> authenticate(@Body RequestBody body);

    @POST("YC_APKP/user/getChangePhoneCode")
    Observable<BaseJson> getChangePhoneCode(@Body RequestBody body);

    @POST("YC_APKP/user/updatePhoneNumber")
    Observable<BaseJson> updatePhoneNumber(@Body RequestBody body);

    /**
     * Return type matches SetTpGetCodeContract's getTpVerifyCode; that call's phone number and
     * business type have to go in the body's data.
     */
    @POST("YC_APKP/user/getTpVerifyCode")
    Observable<BaseJson> getTpVerifyCode(@Body RequestBody body);

    @POST("YC_APKP/user/checkOldPwd")
    Observable<BaseJson> checkOldPwd(@Body RequestBody body);
}
