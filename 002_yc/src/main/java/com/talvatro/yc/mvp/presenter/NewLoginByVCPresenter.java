/*
 * Validates a phone number and asks the model to send a login verification code, reporting the
 * result on the view. The checks run in order: network connectivity, then empty input, then an
 * exact mobile match through RegexUtils. Each failing check shows a message and returns when a
 * view is attached. A number that passes shows loading and sends a request on the io scheduler,
 * observed on the main thread. Success calls onGetCodeSuccess, and any failure hides loading and
 * shows a message.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.mvp.contract.NewLoginByVCContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewLoginByVCPresenter extends BasePresenter<NewLoginByVCContract.LoginVcModel, NewLoginByVCContract.LoginVcView> {

    RxErrorHandler errorHandler;
    Application application;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    public NewLoginByVCPresenter(NewLoginByVCContract.LoginVcModel model, NewLoginByVCContract.LoginVcView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }


    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone) {
        // Connectivity is checked first, so no request is built while offline. The message shown
        // is the same fixed text used for thrown errors below.
        if (!NetworkUtils.isConnected() && mRootView!=null)
        {
            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
            return;
        }

        // The empty check comes before the regex check. Both show the same message, so blank and
        // malformed input look alike to the user.
        if (TextUtils.isEmpty(phone) && mRootView!=null)
        {
            mRootView.showMessage("请填写正确的手机号码");
            return;
        }

        if (!RegexUtils.isMobileExact(phone) && mRootView!=null)
        {
            mRootView.showMessage("请填写正确的手机号码");
            return;
        }

        if(mRootView!=null){
            mRootView.showLoading();
        }

        // The fixed second argument is passed to the model as is. The scheduling matches
        // resetPassword in NewForgetPwdPresenter.
        mModel.sendLoginVerifyCode(phone, "5")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        // A success that arrives after the view is detached falls into the else
                        // branch, where the inner check then skips every view call.
                        if (json.isSuccess()&&mRootView!=null) {
                            mRootView.hideLoading();
                            mRootView.onGetCodeSuccess();
                        } else {
                            if (mRootView!=null)
                            {
                                mRootView.hideLoading();
                                mRootView.showMessage(json.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // With no view attached the error is not even logged, unlike
                        // NewForgetPwdPresenter, which logs before checking the view.
                        if (mRootView!=null)
                        {
                            mRootView.hideLoading();
                            Logger.d("---->>onError:" + t.getMessage());
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }



    /**
     * After super.onDestroy(), releases the held references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader=null;
        this.application=null;
    }

}
