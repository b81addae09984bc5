/*
 * Backs the login-password screen with two calls. checkLoginPassword sends phone, code and
 * password to the model's setLoginPwd and reports success through onPwdUpdated. setLoginPassword
 * sends both password entries, the phone, the code and the ApiClient client id to registerUser. It
 * reports onSetPwdSuccess, onInvitationRequired or the server message. Both use the shared RxUtils
 * scheduling, and network errors go to the injected errorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.LoginSetPwdContract;
import com.talvatro.yc.http.ApiClient;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SetLoginPwdPresenter extends BasePresenter<LoginSetPwdContract.SetLoginPwdModel, LoginSetPwdContract.SetLoginPwdView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public SetLoginPwdPresenter(LoginSetPwdContract.SetLoginPwdModel model, LoginSetPwdContract.SetLoginPwdView rootView) {
        super(model, rootView);
    }

    /**
     * 设置登陆密码初次判断
     * @param phone 手机号
     * @param password 密码
     * @param tempcode 验证码
     */
    public void checkLoginPassword(String phone, String password, String tempcode) {
        // The model takes the code before the password, the reverse of this method's parameter
        // order.
        mModel.setLoginPwd(phone, tempcode, password)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        // A failed status shows the server's message; if the view is gone, neither
                        // branch runs.
                        if (json.isSuccess() && mRootView != null) {
                            mRootView.onPwdUpdated();
                        } else if (mRootView != null) {
                            mRootView.showMessage(json.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置登陆密码
     * @param password1
     * @param password2
     * @param phone
     * @param tempcode
     */
    public void setLoginPassword(String password1, String password2, String phone, String tempcode) {
        // The client id is read from ApiClient at call time, using the context from ContextUtils,
        // and is sent with the registration.
        mModel.registerUser(password1, password2, phone, tempcode, ApiClient.getInstance().getClientId(ContextUtils.obtainContext()))
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        if (json.isSuccess()) {
                            mRootView.onSetPwdSuccess();
                        } else {
                            // Status 2 is the one failure that goes to onInvitationRequired; any
                            // other failing status shows json.getMessage().
                            if (json.getStatus() == 2) {
                                mRootView.onInvitationRequired();
                            } else {
                                mRootView.showMessage(json.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup so the destroyed presenter drops its injected helpers.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
