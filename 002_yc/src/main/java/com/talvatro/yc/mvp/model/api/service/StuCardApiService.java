/*
 * Declares three Retrofit calls whose result types match StuCardContract.StuCardModel. Each takes
 * only a RequestBody, so the page and count, and the application's Base64 pictures and text
 * fields, must all go into the body's data.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.stucard.ApplyEnableStuCardsResult;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyStuCardOrder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 学生卡: the card types to apply for, the application and the user's applications.
 */
public interface StuCardApiService {

    @POST("YC_APKP/stuCard/getEnableStuCards")
    Observable<BaseJson<ApplyEnableStuCardsResult>> getEnableStuCards(@Body RequestBody body);

    @POST("YC_APKP/stuCard/getApplyStuCardOrders")
    Observable<BaseJson<List<ApplyStuCardOrder>>> getApplyStuCardOrders(@Body RequestBody body);

    @POST("YC_APKP/stuCard/applyStuCard")
    Observable<BaseJson> applyStuCard(@Body RequestBody body);
}
