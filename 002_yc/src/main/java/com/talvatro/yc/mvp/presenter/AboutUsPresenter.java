/*
 * Fetches the app's version information through the model and routes the result to the view's
 * display or message methods. requestAppVersion sends the model call through the shared scheduler
 * transformer and into an error-handling subscriber built on the injected RxErrorHandler.
 * onDestroy drops that handler afterwards, so a request should start only while the presenter is
 * alive.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.AboutUsContract;
import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.Model, AboutUsContract.View> {

    RxErrorHandler errorHandler;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;
    Application application;

    public AboutUsPresenter(AboutUsContract.Model model, AboutUsContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }


    public void requestAppVersion() {
        // The response envelope is checked in three stages. A failed call shows an error, a
        // successful call without data shows a plain message, and only non-null data reaches
        // showAppVersion.
        mModel.getAppVersion()
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    public void onSuccess(@NonNull BaseJson<AppVersionInfo> json) {
                        if (json.isSuccess()) {
                            if (json.hasData()) {
                                AppVersionInfo response = json.getData();
                                if (response != null) {
                                    mRootView.showAppVersion(response);
                                } else {
                                    mRootView.showError(json.getMessage());
                                }
                            } else {
                                mRootView.showMessage(json.getMessage());
                            }
                        } else {
                            mRootView.showError(json.getMessage());
                        }
                    }

                    @Override

                    public void onNext(@NonNull Object o) {
                        // The subscriber is raw, so each emitted item arrives as Object and is
                        // cast to the version envelope before the checks in onSuccess.
                        onSuccess((BaseJson<AppVersionInfo>) o);
                    }
                });

    }

    @Override
    public void onDestroy() {
        // The references are cleared after the base teardown, so the destroyed presenter holds
        // none of them.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
