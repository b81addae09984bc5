/*
 * Declares Retrofit calls for the ride QR account. Info, balance and apply all return
 * QRAccountInfo, so callers read the same entity from all three. QR data, journey records and
 * refund info use their own qrcode entities. Entities are written with full package names instead
 * of imports.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.buscard.RequestRechargeResult;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ride QR code's account.
 */
public interface QRCApiService {

    @POST("YC_APKP/qrCode/recharge")
    Observable<BaseJson<RequestRechargeResult>> recharge(@Body RequestBody body);

    @POST("YC_APKP/qrCode/getQRAccountInfo")
    Observable<BaseJson<com.talvatro.yc.mvp.model.entity.QRAccountInfo>> getQRAccountInfo(@Body RequestBody body);

    @POST("YC_APKP/qrCode/getQRAccountBalance")
    Observable<BaseJson<com.talvatro.yc.mvp.model.entity.QRAccountInfo>> getQRAccountBalance(@Body RequestBody body);

    @POST("YC_APKP/qrCode/applyQRAccount")
    Observable<BaseJson<com.talvatro.yc.mvp.model.entity.QRAccountInfo>> applyQRAccount(@Body RequestBody body);

    @POST("YC_APKP/qrCode/getQRCData")
    Observable<BaseJson<com.talvatro.yc.mvp.model.entity.qrcode.QRCData>> getQRCData(@Body RequestBody body);

    /**
     * Returns a plain list, unlike TrafficQRApiService's routing journeys, which come wrapped in
     * QRJourneyData.
     */
    @POST("YC_APKP/qrCode/getQRJourneyRecords")
    Observable<BaseJson<java.util.List<com.talvatro.yc.mvp.model.entity.qrcode.QRCJourneyRecord>>> getQRJourneyRecords(@Body RequestBody body);

    @POST("YC_APKP/qrCode/getQRCRefundInfo")
    Observable<BaseJson<com.talvatro.yc.mvp.model.entity.qrcode.QRCAccountRefundInfo>> getQRCRefundInfo(@Body RequestBody body);
}
