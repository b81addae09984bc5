/*
 * Handles the verification-code flows: sending a code, checking a code together with a new
 * password, and logging in with a phone and a code. The constructor gets the model and view, while
 * errorHandler and application are injected into fields, and onDestroy clears both fields. Each
 * request goes through RxUtils.applySchedulers and an ErrorHandleSubscriber. A successful code
 * login follows the same steps as password login: it writes the phone onto the User, notifies the
 * view, saves the User through UserManager and posts the login-success event.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.LoginVerifyCodeContract;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import org.simple.eventbus.EventBus;

public class LoginVerifyCodePresenter extends BasePresenter<LoginVerifyCodeContract.VerifyCodeModel, LoginVerifyCodeContract.VerifyCodeView> {

    /**
     * Field-injected, so it is set after the constructor runs. Each request method reads it when
     * it builds its subscriber, so the value in use is the one present when the request starts.
     */
    @Inject
    RxErrorHandler errorHandler;
    /**
     * Context passed to UserManager.saveUser after a code login.
     */
    @Inject
    Application application;

    @Inject
    public LoginVerifyCodePresenter(LoginVerifyCodeContract.VerifyCodeModel model, LoginVerifyCodeContract.VerifyCodeView rootView) {
        super(model, rootView);
    }

    /**
     * An empty phone or an empty code gives one combined "fill in everything" message. Only when
     * both are present is the phone checked against the exact mobile pattern, so the format
     * message never appears while either field is empty.
     */
    private boolean checkInput(String phone, String verifyCode) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
            if (mRootView != null) {
                mRootView.showMessage("请填写完整");
                return false;
            }
        } else if (!RegexUtils.isMobileExact(phone)) {
            if (mRootView != null) {
                mRootView.showMessage("请输入正确手机号码");
                return false;
            }
        }
        return true;
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(final String phone, String type) {
        mModel.sendVerifyCode(phone, type)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    public void handleResult(@NonNull BaseJson baseJson) {
                        // Success tells the view the code was sent. A failure flagged by
                        // isServiceError shows nothing here, and any other failure shows the
                        // server message.
                        if (baseJson.isSuccess()) {
                            mRootView.onCodeSent();
                        } else if (!baseJson.isServiceError()) {
                            mRootView.showMessage(baseJson.getMessage());
                        }
                    }
                });

    }

    /**
     * 重置密码
     */
    public void resetPasswordByCode(String phone, String verifyCode, String pwd) {
        mModel.checkVerifyCode(phone, verifyCode, pwd)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    // The isServiceError filtering is the same as in sendVerifyCode, so
                    // service-level failures add no message of their own.
                    public void handleResult(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            mRootView.onCodeVerified();
                        } else if (!baseJson.isServiceError()) {
                            mRootView.showMessage(baseJson.getMessage());
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, and then the injected references are released.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }

    /**
     * 验证码登录
     */
    public void loginByVerifyCode(final String phone, String verifyCode) {
        // The same phone and code checks guard this call as the ones described on checkInput.
        if (!checkInput(phone, verifyCode)) {
            return;
        }
        mModel.loginByVerifyCode(phone, verifyCode)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson user) {
                        handleResult(user);
                    }

                    public void handleResult(@NonNull BaseJson<User> user) {
                        Logger.d("thread:" + Thread.currentThread().getName());
                        // Unlike the code-sending paths, both a failure and a success without data
                        // show the server message through showErrorTip, with no isServiceError
                        // filter.
                        if (user.isSuccess()) {
                            if (user.hasData()) {
                                User user1 = user.getData();
                                // The phone the user entered overrides msisdn on the returned User
                                // before it is shown and stored.
                                user1.setMsisdn(phone);
                                mRootView.onLoginSuccess(user1);
                                //存储用户信息
                                UserManager.getInstance().saveUser(application, user1);
                                // The event carries an empty Message, the same tag used after
                                // password login.
                                EventBus.getDefault().post(new Message(), "event_tag_login_success");
                            } else {
                                mRootView.showErrorTip(user.getMessage());
                            }
                        } else {
                            mRootView.showErrorTip(user.getMessage());
                        }
                    }
                });
    }
}
