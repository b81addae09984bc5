/*
 * Sends a phone number and new password to the model and shows the outcome on the view. A loading
 * indicator is shown before the request and hidden when it ends. The request runs on the io
 * scheduler and is observed on the Android main thread, so view calls happen on the UI thread. A
 * rejected response that is not a service error shows the server's message, while thrown errors
 * show a fixed message.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.NewForgetPwdContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewForgetPwdPresenter extends BasePresenter<NewForgetPwdContract.ForgetPwdModel, NewForgetPwdContract.ForgetPwdView> {

    /**
     * These fields have no access modifier. Within this class only errorHandler is assigned, by
     * the constructor; onDestroy sets all four to null.
     */
    RxErrorHandler errorHandler;
    Application application;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    public NewForgetPwdPresenter(NewForgetPwdContract.ForgetPwdModel model, NewForgetPwdContract.ForgetPwdView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * 重置密码
     * @param phone 手机号
     * @param pwd 密码
     */
    public void resetPassword(String phone, String pwd) {
        // Loading is shown only when a view is attached; both callbacks below hide it again.
        if(mRootView!=null){
            mRootView.showLoading();
        }
        // subscribeOn and unsubscribeOn put the call and its disposal on io. observeOn moves
        // onNext and onError to the main thread, where the view may be touched.
        mModel.sendForgetPwdVerifyCode(phone, pwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        if (mRootView == null) {
                            return;
                        }
                        // A rejected response flagged as a service error shows no message.
                        // hideLoading still runs after these branches, so an attached view always
                        // has its indicator cleared.
                        if (json.isSuccess())
                        {
                            mRootView.onGetCodeSuccess();
                        }
                        else if (!json.isServiceError())
                        {
                            mRootView.showMessage(json.getMessage());
                        }
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Logged before the view check, so the error is recorded even after the
                        // view is detached.
                        Logger.d("---->>onError:" +t.getMessage());

                        if (mRootView!=null)
                        {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader=null;
        this.application=null;
    }
}
