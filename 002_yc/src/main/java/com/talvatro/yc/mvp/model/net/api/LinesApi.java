/*
 * Retrofit declarations: both calls POST the app's RequestBody as the JSON body and emit the reply
 * wrapped in BaseJson, so callers check isSuccess before reading data.
 */
package com.talvatro.yc.mvp.model.net.api;

import com.talvatro.yc.mvp.model.entity.OpenLines;
import com.talvatro.yc.mvp.model.entity.QRData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The lines where the QR code rides, and the ride code.
 */
public interface LinesApi {

    @POST("YC_APKP/qrCode/getOpenLines")
    Observable<BaseJson<List<OpenLines>>> getOpenLines(@Body RequestBody body);

    @POST("YC_APKP/qrCode/getTrafficQr")
    Observable<BaseJson<QRData>> getTrafficQr(@Body RequestBody body);
}
