/*
 * One Retrofit POST that asks for an order's PaymentStatus; the order is named in the body's data.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.payment.PaymentStatus;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The payment state of an order.
 */
public interface PaymentApi {

    @POST("YC_APKP/payment/queryPaymentStatus")
    Observable<BaseJson<PaymentStatus>> queryPaymentStatus(@Body RequestBody body);
}
