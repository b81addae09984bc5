/*
 * Loads banner adverts through BannerApi and app version info through CommonApiService. Each
 * result is returned as a Retrofit Observable that sends nothing until it is subscribed.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.SplashContract;
import com.talvatro.yc.mvp.model.api.service.BannerApi;
import com.talvatro.yc.mvp.model.api.service.CommonApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.BannersParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class SplashModel extends BaseModel implements SplashContract.SplashModel
{
    public SplashModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson<List<Banner>>> fetchBannerAdvert()
    {
        BannersParams bannersParams = new BannersParams();
        // Banner type "0" is requested, and the sign is the MD5 of that same string, so the two
        // literals must change together.
        bannersParams.setBannerType( "0" );
        bannersParams.setSign( Md5Util.encodeMd5( "0" ) );
        return mRepositoryManager.obtainRetrofitService( BannerApi.class ).getBanners( RequestBodyBuilder.getInstance().build( bannersParams ) );
    }

    @Override
    public Observable<BaseJson<AppVersionInfo>> getAppVersionInfo()
    {
        // build receives null because this request has no params; what the body then contains is
        // decided by RequestBodyBuilder.
        return mRepositoryManager.obtainRetrofitService( CommonApiService.class ).getAppVersionInfo( RequestBodyBuilder.getInstance().build( null ) );
    }
}
