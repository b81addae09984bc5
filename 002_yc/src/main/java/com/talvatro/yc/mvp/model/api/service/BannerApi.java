/*
 * One Retrofit POST for banners. The same endpoint serves every page, so what comes back depends
 * only on the type carried in the body's data.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Banners (adverts) of the app's pages; the body's data names the page (BannersParams.bannerType:
 * "0" the splash, "1" the home tab).
 */
public interface BannerApi {

    @POST("YC_APKP/appModule/getBanners")
    Observable<BaseJson<List<Banner>>> getBanners(@Body RequestBody body);
}
