/*
 * Two Retrofit POSTs under the card path that each create an order and return it as an Order, the
 * same entity AccountApi's order queries return.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cards' recharge orders.
 */
public interface CardApi {

    @POST("YC_APKP/card/createCardOrder")
    Observable<BaseJson<Order>> createCardOrder(@Body RequestBody body);

    @POST("YC_APKP/card/createTopUpOrder")
    Observable<BaseJson<Order>> createTopUpOrder(@Body RequestBody body);
}
