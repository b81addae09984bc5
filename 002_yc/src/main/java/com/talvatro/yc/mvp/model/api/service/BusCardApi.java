/*
 * Declares Retrofit calls for bound bus cards. Reads return wrapper entities (BondBusCards,
 * BusCardTransRecords) rather than bare lists. Binding returns status only, and a recharge returns
 * a RequestRechargeResult, the same type QRCApiService's recharge returns.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.buscard.BondBusCards;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecords;
import com.talvatro.yc.mvp.model.entity.buscard.RequestRechargeResult;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user's bus cards: bound cards, binding and unbinding, transaction records, recharge.
 */
public interface BusCardApi {

    @POST("YC_APKP/busCard/getBondBusCards")
    Observable<BaseJson<BondBusCards>> getBondBusCards(@Body RequestBody body);

    @POST("YC_APKP/busCard/getBusCardTransRecords")
    Observable<BaseJson<BusCardTransRecords>> getBusCardTransRecords(@Body RequestBody body);

    @POST("YC_APKP/busCard/bindBusCard")
    Observable<BaseJson> bindBusCard(@Body RequestBody body);

    @POST("YC_APKP/busCard/rechargeBusCard")
    Observable<BaseJson<RequestRechargeResult>> rechargeBusCard(@Body RequestBody body);
}
