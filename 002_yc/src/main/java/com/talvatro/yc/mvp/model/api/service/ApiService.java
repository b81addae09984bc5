/*
 * A single Retrofit POST under the bankCard path that returns the user's cards as a list of
 * BankCardInfo. AccountApi's getMyBankCards returns the same type from a different path.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The bank cards the payment flow offers as pay channels.
 */
public interface ApiService {

    @POST("YC_APKP/bankCard/getMyBankList")
    Observable<BaseJson<List<BankCardInfo>>> getMyBankList(@Body RequestBody body);
}
