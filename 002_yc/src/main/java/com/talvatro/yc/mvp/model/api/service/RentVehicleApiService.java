/*
 * Declares three Retrofit calls whose result types match RentVehicleContract.RentVehicleModel.
 * Each takes only a RequestBody, so the model's page and count, and the rental's coach id, contact
 * method and user name, must all be packed into the body's data.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 租车: the coaches to rent, the rental request and the user's requests.
 */
public interface RentVehicleApiService {

    @POST("YC_APKP/rentCar/getEnableVehicles")
    Observable<BaseJson<List<RentEnableVehicle>>> getEnableVehicles(@Body RequestBody body);

    @POST("YC_APKP/rentCar/bindVehicle")
    Observable<BaseJson> bindVehicle(@Body RequestBody body);

    @POST("YC_APKP/rentCar/getRentVehicleOrders")
    Observable<BaseJson<List<RentVehicleOrder>>> getRentVehicleOrders(@Body RequestBody body);
}
