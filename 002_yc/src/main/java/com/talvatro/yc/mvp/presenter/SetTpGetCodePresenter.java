/*
 * Requests and then checks a phone verification code, each call also sending the image code. Each
 * method shows loading and runs the model call on an IO thread. The result is delivered on the
 * main thread, where success moves the view on (onCodeRequestStarted or goToNextStep) and a plain
 * failure shows the server message. Loading is hidden on every path that reaches a live view.
 * Transport errors are handled here with a fixed retry message instead of going through the
 * injected errorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.SetTpGetCodeContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SetTpGetCodePresenter extends BasePresenter<SetTpGetCodeContract.SetTpGetCodeModel, SetTpGetCodeContract.SetTpGetCodeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public SetTpGetCodePresenter(SetTpGetCodeContract.SetTpGetCodeModel model, SetTpGetCodeContract.SetTpGetCodeView rootView) {
        super(model, rootView);
    }

    public void requestTpCode(String phone, String imageCode) {
        // Loading is shown before subscribing, so each outcome below has to call hideLoading to
        // end it.
        if (mRootView != null) {
            mRootView.showLoading();
        }
        mModel.getTpVerifyCode(phone, imageCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        // If the view has been detached, the response is dropped without touching
                        // the loading state.
                        if (mRootView == null) {
                            return;
                        }
                        if (json.isSuccess()) {
                            mRootView.onCodeRequestStarted();
                        } else if (!json.isServiceError()) {
                            // Reached only for a failed status not flagged by isServiceError;
                            // flagged failures show no message and fall through to hideLoading.
                            mRootView.showMessage(json.getMessage());
                        }
                        // Runs after either branch, so loading ends for success and failure alike.
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Overrides ErrorHandleSubscriber's onError without calling super, so the
                        // injected errorHandler never sees this failure; the user gets the fixed
                        // retry text instead.
                        Logger.d("---->>onError:" + t.getMessage());
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }

    public void verifyTpCode(String phone, String tpcode, String imageCode) {
        if (mRootView != null) {
            mRootView.showLoading();
        }
        // Same flow as requestTpCode, except the model also receives tpcode and success calls
        // goToNextStep.
        mModel.checkTpVerifyCode(phone, tpcode, imageCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        if (mRootView == null) {
                            return;
                        }
                        if (json.isSuccess()) {
                            mRootView.goToNextStep();
                        } else if (!json.isServiceError()) {
                            mRootView.showMessage(json.getMessage());
                        }
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        Logger.d("---->>onError:" + t.getMessage());
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the destroyed presenter no longer holds these injected
        // objects.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
