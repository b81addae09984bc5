/*
 * Declares Retrofit calls for shared app data: version, news, device upload, service points, type
 * lists, account dealings and phone top-up. All POST a RequestBody and return BaseJson. Each phone
 * top-up call has its own response type: Qcellcore, a list of PhoneRechargeBean,
 * PhoneRechargeOrderResponse and PayPhoneRechargeResponse.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.AccountDealing;
import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.talvatro.yc.mvp.model.entity.News;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.model.entity.PayPhoneRechargeResponse;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeBean;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeOrderResponse;
import com.talvatro.yc.mvp.model.entity.Qcellcore;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's common services: version, news, device information, service points and type lists.
 */
public interface CommonApiService {

    @POST("YC_APKP/appModule/getAppVersionInfo")
    Observable<BaseJson<AppVersionInfo>> getAppVersionInfo(@Body RequestBody body);

    @POST("YC_APKP/appModule/getNews")
    Observable<BaseJson<List<News>>> getNews(@Body RequestBody body);

    @POST("YC_APKP/appModule/uploadDevicesInfo")
    Observable<BaseJson> uploadDevicesInfo(@Body RequestBody body);

    @POST("YC_APKP/netPoint/getNetPoints")
    Observable<BaseJson<List<NetPoint>>> getNetPoints(@Body RequestBody body);

    @POST("YC_APKP/netPoint/getTypes")
    Observable<BaseJson<List<Type>>> getTypes(@Body RequestBody body);

    /**
     * getTypes sits under netPoint and getTypeList under feedBack. Both return Type lists, so only
     * the path decides which list comes back.
     */
    @POST("YC_APKP/feedBack/getTypeList")
    Observable<BaseJson<List<Type>>> getTypeList(@Body RequestBody body);

    /**
     * Same AppVersionInfo result as getAppVersionInfo, posted to a different path.
     */
    @POST("YC_APKP/appModule/getAppVersion")
    Observable<BaseJson<AppVersionInfo>> getAppVersion(@Body RequestBody body);

    /**
     * AccountDealing is a different entity from the Dealing that AccountApi returns.
     */
    @POST("YC_APKP/account/getAccountDealings")
    Observable<BaseJson<List<AccountDealing>>> getAccountDealings(@Body RequestBody body);

    @POST("YC_APKP/phoneRecharge/getQcellcore")
    Observable<BaseJson<Qcellcore>> getQcellcore(@Body RequestBody body);

    @POST("YC_APKP/phoneRecharge/getRechargeAmounts")
    Observable<BaseJson<List<PhoneRechargeBean>>> getPhoneRechargeAmounts(@Body RequestBody body);

    @POST("YC_APKP/phoneRecharge/createOrder")
    Observable<BaseJson<PhoneRechargeOrderResponse>> createPhoneRechargeOrder(@Body RequestBody body);

    @POST("YC_APKP/phoneRecharge/payOrder")
    Observable<BaseJson<PayPhoneRechargeResponse>> payPhoneRecharge(@Body RequestBody body);
}
