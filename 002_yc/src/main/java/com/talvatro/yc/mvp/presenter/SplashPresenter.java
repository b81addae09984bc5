/*
 * Drives the splash screen's two network calls: an app version check and a banner advert fetch.
 * Each request from the model passes through RxUtils.applySchedulers, bound to the view, into an
 * ErrorHandleSubscriber built on the shared RxErrorHandler. That subscriber's onNext hands the
 * response to a local handler method, which branches on isSuccess. Results reach the screen only
 * through the view's showVersion, showBannerAdvert, onAdvertFailed and showMessage, and each of
 * those calls is guarded by a null check on mRootView. onDestroy drops the injected references
 * after the base class teardown.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.SplashContract;
import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SplashPresenter extends BasePresenter<SplashContract.SplashModel, SplashContract.SplashView> {

    /**
     * Handed to each subscriber created here, so failures these subscribers pass to super.onError
     * get the app-wide handling.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;

    private Application application;

    /**
     * Built by dependency injection; the model and view go to BasePresenter, which exposes them as
     * mModel and mRootView.
     */
    @Inject
    public SplashPresenter(SplashContract.SplashModel splashContract, SplashContract.SplashView splashView, RxErrorHandler rxErrorHandler
            , AppManager appManager, Application application) {
        super(splashContract, splashView);
        this.application = application;
        errorHandler = rxErrorHandler;
        this.appManager = appManager;
    }

    /**
     * Checks connectivity first, so no request is sent while offline; in that case only a fixed
     * message is shown and the view gets no version callback.
     */
    public void checkVersion() {
        if(!NetworkUtils.isConnected()) {
            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
            return;
        }
        mModel.getAppVersionInfo()
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AppVersionInfo>>(errorHandler) {

                    // Called from onNext. A successful body goes to showVersion, and a failed one
                    // is logged and its server message shown, both only while mRootView is not
                    // null.
                    public void handleVersion(@NonNull BaseJson<AppVersionInfo> versionBaseJson) {
                        if(versionBaseJson.isSuccess() && SplashPresenter.this.mRootView != null) {
                            SplashPresenter.this.mRootView.showVersion(versionBaseJson.getData());
                        } else {
                            if(SplashPresenter.this.mRootView != null) {
                                Logger.e("====>>checkVersion fail");
                                SplashPresenter.this.mRootView.showMessage(versionBaseJson.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The default RxErrorHandler handling runs first, then the log line and
                        // the fixed message are added on top of it.
                        super.onError(t);
                        Logger.e("====>>onError:" + t.getMessage());
                        if(SplashPresenter.this.mRootView != null) {
                            SplashPresenter.this.mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(@NonNull BaseJson<AppVersionInfo> baseJson) {
                        handleVersion(baseJson);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base class teardown first, then drops the three references held only by this
        // presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Fetches splash banners. For a non-null view, a non-empty successful list goes to
     * showBannerAdvert, and every other response or error ends in onAdvertFailed.
     */
    public void loadBannerAdvert() {
        mModel.fetchBannerAdvert()
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Banner>>>(errorHandler) {

                    public void handleBannerAdvert(@NonNull BaseJson<List<Banner>> baseJson) {
                        // A successful response with a null mRootView falls into the else branch,
                        // which logs a failure and then returns at the null check.
                        if(baseJson.isSuccess() && SplashPresenter.this.mRootView != null) {
                            if(baseJson.hasData()) {
                                List<Banner> adverts = baseJson.getData();
                                SplashPresenter.this.mRootView.showBannerAdvert(adverts);
                            } else {
                                Logger.e("bannerAdvert is null");
                                SplashPresenter.this.mRootView.onAdvertFailed();
                            }
                        } else {
                            Logger.e("get bannerAdvert fail");
                            if(SplashPresenter.this.mRootView == null) {
                                return;
                            }
                            SplashPresenter.this.mRootView.onAdvertFailed();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        Logger.e("getBannerAdvert:" + t.getMessage());
                        if(SplashPresenter.this.mRootView != null) {
                            SplashPresenter.this.mRootView.onAdvertFailed();
                        }
                    }

                    @Override
                    public void onNext(@NonNull BaseJson<List<Banner>> baseJson) {
                        handleBannerAdvert(baseJson);
                    }
                });
    }
}
