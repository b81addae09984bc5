/*
 * Declares the start screen's two requests, version information and splash adverts, each returned
 * wrapped in BaseJson. The view has one callback per outcome, so a caller must pick exactly one of
 * showBannerAdvert or onAdvertFailed for each advert request.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * The start screen: the version check, then the splash advert.
 */
public interface SplashContract {

    interface SplashView extends IView {

        /** The version check passed. */
        void showVersion(AppVersionInfo versionInfo);

        /** The splash adverts to show. */
        void showBannerAdvert(List<Banner> adverts);

        /** No advert to show: it failed, or there is none. */
        void onAdvertFailed();
    }

    interface SplashModel extends IModel {

        Observable<BaseJson<AppVersionInfo>> getAppVersionInfo();

        Observable<BaseJson<List<Banner>>> fetchBannerAdvert();
    }
}
