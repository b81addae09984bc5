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
}
