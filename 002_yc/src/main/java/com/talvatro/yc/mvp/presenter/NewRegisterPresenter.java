/*
 * Sends a registration request for a card number and login password, then moves the registration
 * screen on or reports why it can't. register shows a loading state, runs the model request on an
 * IO thread and handles the reply on the Android main thread. The base presenter's view reference
 * is null-checked before each use, because it may be gone when the reply arrives. onDestroy runs
 * the base cleanup and then clears this presenter's own references.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.NewRegisterContract.NewRegisterModel;
import com.talvatro.yc.mvp.contract.NewRegisterContract.View;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewRegisterPresenter extends BasePresenter<NewRegisterModel, View>{

    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public NewRegisterPresenter(NewRegisterModel model, View rootView, RxErrorHandler errorHandler){
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void register(String cardNo, String loginPwd){
        if(mRootView != null){
            mRootView.showLoading();
        }
        // Subscribing on IO and observing on the main thread keeps the network call off the UI
        // thread, while every view call below runs on the UI thread.
        mModel.sendRegisterVerifyCode(cardNo, loginPwd).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        // Returning here also skips hideLoading, which is harmless because there
                        // is no view left to update.
                        if(mRootView == null)
                            return;
                        if(baseJson.isSuccess()){
                            mRootView.goToVerifyCode();
                        } else {
                            // Answers flagged as service errors show no message here, so only
                            // plain business failures reach the user. Either way the loading state
                            // is still cleared below.
                            if(!baseJson.isServiceError()){
                                mRootView.showMessage(baseJson.getMessage());
                            }
                        }
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.d("---->>onError:" + e.getMessage());
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
