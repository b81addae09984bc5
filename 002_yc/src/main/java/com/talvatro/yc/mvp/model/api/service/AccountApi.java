package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user's account services: feedback.
 */
public interface AccountApi {

    @POST("YC_APKP/feedBack/submitFeedback")
    Observable<BaseJson> submitFeedback(@Body RequestBody body);
}
