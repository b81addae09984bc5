/*
 * Declares Retrofit calls for bus inquiries. Searches return lists of BusInquiry or BusStop, and
 * both detail calls return a single BusLineDetail. Keywords, positions and line ids all travel in
 * the RequestBody's data.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.businquiries.BusInquiry;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineDetail;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Bus inquiries: lines and stops by keyword, stops near a position, a line's detail and its buses.
 */
public interface BusApi {

    @POST("YC_APKP/busInquiry/searchBusLines")
    Observable<BaseJson<List<BusInquiry>>> searchBusLines(@Body RequestBody body);

    @POST("YC_APKP/busInquiry/getNearbyStops")
    Observable<BaseJson<List<BusStop>>> getNearbyStops(@Body RequestBody body);

    @POST("YC_APKP/busInquiry/getBusLineDetail")
    Observable<BaseJson<BusLineDetail>> getBusLineDetail(@Body RequestBody body);

    /**
     * Returns the same BusLineDetail type as getBusLineDetail from its own path; the requested
     * direction has to be carried in the body's data, like every other parameter here.
     */
    @POST("YC_APKP/busInquiry/getBusLineDetailByDirection")
    Observable<BaseJson<BusLineDetail>> getBusLineDetailByDirection(@Body RequestBody body);
}
