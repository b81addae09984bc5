/*
 * Submits a password-recovery tip for a phone number. submitTip shows loading, sends msisdn and
 * tip through the model's sendVerifyCode, and on the main thread reports success or the server
 * message before hiding the loading state. Stream errors are handled by its own onError, which
 * hides loading and shows a fixed retry message. onDestroy releases the references it holds.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.ModifyLoginPwdTipContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ModifyLoginPwdTipPresenter extends BasePresenter<ModifyLoginPwdTipContract.ModifyLoginPwdTipModel, ModifyLoginPwdTipContract.ModifyLoginPwdTipView> {

    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    Application application;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * The constructor takes only the error handler, which backs the subscriber created in
     * submitTip.
     */
    public ModifyLoginPwdTipPresenter(ModifyLoginPwdTipContract.ModifyLoginPwdTipModel model, ModifyLoginPwdTipContract.ModifyLoginPwdTipView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * 提交找回密码提示
     */
    public void submitTip(String msisdn, String tip) {
        // Loading is shown before the request starts. Either handleResult or onError hides it
        // again.
        if (mRootView != null) {
            mRootView.showLoading();
        }
        // The tip text is passed as the second argument of sendVerifyCode, next to the phone
        // number.
        mModel.sendVerifyCode(msisdn, tip)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler){
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResult(baseJson);
                    }
                    public void handleResult(@NonNull BaseJson baseJson){
                        // Returns early when the view is gone, before any view call, hideLoading
                        // included.
                        if (mRootView == null) {
                            return;
                        }
                        if (baseJson.isSuccess()) {
                            mRootView.onVerifyCodeSent();
                        }else{
                            // Failures flagged by isServiceError show no message here, while
                            // others show the server text.
                            if(!baseJson.isServiceError()) {
                                mRootView.showMessage(baseJson.getMessage());
                            }
                        }
                        // Runs after both the success and failure branches, so loading is hidden
                        // for every response that reaches an attached view.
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
    public void onDestroy() {
        // Clears the held references after the base teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
