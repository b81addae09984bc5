/*
 * Runs password login for the login screen. login checks the phone and password, then subscribes
 * to the model's login stream. When the response succeeds and carries data, it writes the entered
 * phone onto the returned User, passes the User to the view, saves it through UserManager and
 * posts a login-success event on EventBus. Check failures and server messages go to the view, and
 * each view call here first checks that the view is still attached. As a TimerCount callback it
 * also turns countdown ticks into resend text for the view.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.app.utils.TimerCount;
import com.talvatro.yc.mvp.contract.NewLoginContract;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import org.simple.eventbus.EventBus;

/**
 * 登录
 * <p>
 */
public class LoginPresenter extends BasePresenter<NewLoginContract.LoginModel, NewLoginContract.LoginView> implements TimerCount.TimerCountCallback {

    /**
     * Passed to the ErrorHandleSubscriber in login, so errors raised by the stream itself go to
     * this handler and never reach handleResult.
     */
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    /**
     * Used as the context when the logged-in User is saved through UserManager.
     */
    private Application application;

    public LoginPresenter(NewLoginContract.LoginModel model, NewLoginContract.LoginView view, RxErrorHandler errorHandler,
                          com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }


    /**
     * Checks run in this order: view attached, phone non-empty, phone matching RegexUtils' exact
     * mobile pattern, password non-empty. The first failure shows its own message and returns
     * false, so an empty phone with an empty password reports only the phone. A detached view
     * returns false with no message, which also stops login.
     */
    private boolean checkInput(String phone, String password) {
        if (mRootView == null) {
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return false;
        } else if (!RegexUtils.isMobileExact(phone)) {
            mRootView.showMessage("请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            mRootView.showMessage("请输入密码");
            return false;
        }

        return true;
    }

    /**
     * 开始登录
     */
    public void login(String phone, String password) {
        if (!checkInput(phone, password)) {
            return;
        }
        // The stream is run through RxUtils.applySchedulers with the view and true, and its
        // success value arrives in onNext.
        mModel.login(phone, password)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson user) {
                        handleResult(user);
                    }

                    public void handleResult(@NonNull BaseJson<User> user) {
                        Logger.d("thread:" + Thread.currentThread().getName());
                        // A success response with an attached view but no data still shows the
                        // server message as a tip.
                        if (user.isSuccess() && mRootView != null) {
                            if (user.hasData()) {
                                User user1 = user.getData();
                                // The typed phone is written into msisdn before the User is shown
                                // and saved, so the stored user carries that number whatever the
                                // response held.
                                user1.setMsisdn(phone);
                                mRootView.onLoginSuccess(user1);
                                //存储用户信息
                                UserManager.getInstance().saveUser(application, user1);
                                // The posted Message is empty, so subscribers match on the tag
                                // string alone and get no user data from the event.
                                EventBus.getDefault().post(new Message(), "event_tag_login_success");
                            } else {
                                mRootView.showTip(user.getMessage());
                            }
                        } else {
                            // A failure that arrives after the view has gone is dropped without
                            // any output.
                            if (mRootView == null) {
                                return;
                            }
                            mRootView.showTip(user.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onFinish() {
        if (mRootView != null) {
            mRootView.onCountDownFinish();
        }
    }

    @Override
    public void onTick(String millisUntilFinished) {
        if (mRootView != null) {
            mRootView.onCountDownTick(millisUntilFinished + "秒后重发");
        }
    }
}
