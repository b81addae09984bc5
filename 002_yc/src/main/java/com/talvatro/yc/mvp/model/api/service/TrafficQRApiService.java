/*
 * Both methods post to the same path and differ only in their declared result type. The routing
 * type in the body's data must therefore agree with the method chosen, since the path alone does
 * not tell bus and metro apart.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.QRJourneyData;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The rides paid by the traffic QR code, a page at a time (routingType 1 metro, 2 bus).
 */
public interface TrafficQRApiService {

    @POST("YC_APKP/qrCode/getRoutingJourneys")
    Observable<BaseJson<QRJourneyData<QrBusRoutingData>>> getBusRoutingJourneys(@Body RequestBody body);

    @POST("YC_APKP/qrCode/getRoutingJourneys")
    Observable<BaseJson<QRJourneyData<QrMetroRoutingData>>> getMetroRoutingJourneys(@Body RequestBody body);
}
