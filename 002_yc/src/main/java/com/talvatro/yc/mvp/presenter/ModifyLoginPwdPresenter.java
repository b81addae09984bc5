/*
 * Drives the change-login-password screen in two steps. sendCode checks the phone and requests a
 * code of type "1". On success it starts a TimerCount that reports back to this presenter through
 * onTick and onFinish. modifyPassword checks the phone, the code, the password and its repeat,
 * then sends the phone, password and code to the model. Both requests subscribe on the io
 * scheduler and observe on the Android main thread, and server failures appear as view messages.
 * The timer is the one piece of shared state: each successful send creates a new one, and
 * onDestroy cancels it.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.app.constant.RechargeAmounts;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.TimerCount;
import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 修改登录密码
 * <p>
 */
public class ModifyLoginPwdPresenter extends BasePresenter<BasicInfoContract.ModifyLoginPwdModel, BasicInfoContract.ModifyLoginPwdView> implements TimerCount.TimerCountCallback {

    /**
     * Handed to each ErrorHandleSubscriber so stream errors are handled centrally and never reach
     * handleResult.
     */
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;
    /**
     * Null until the first successful send. It holds the latest countdown so onDestroy can cancel
     * it.
     */
    private TimerCount timerCount;

    public ModifyLoginPwdPresenter(BasicInfoContract.ModifyLoginPwdModel model, BasicInfoContract.ModifyLoginPwdView view, RxErrorHandler errorHandler,
                                   com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * An empty phone and a phone failing the exact mobile pattern each get their own message. Only
     * a phone that passes both checks returns true.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone) && mRootView != null) {
            mRootView.showMessage("请输入手机号码");
            return false;
        } else if (!RegexUtils.isMobileExact(phone) && mRootView != null) {
            mRootView.showMessage("请输入正确手机号码");
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: phone empty, phone pattern, code empty, code length exactly 6, password
     * empty, password at least 6 characters, special characters via TFTUtils, repeat empty, and
     * repeat equal to the password. The first failure shows its message and stops, so the code
     * "12345" fails at the length check with "请输入6位验证码" before any password is looked at.
     */
    private boolean checkModifyInput(String phone, String oldPwd, String newPwd, String verifyCode) {

        if (TextUtils.isEmpty(phone) && mRootView != null) {
            mRootView.showMessage("电话号码不能为空");
            return false;
        }else if (!RegexUtils.isMobileExact(phone) && mRootView != null) {
            mRootView.showMessage("请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(verifyCode) && mRootView != null) {
            mRootView.showMessage("请输入验证码");
            return false;
        }else if (verifyCode.length() != 6 && mRootView != null) {
            mRootView.showMessage("请输入6位验证码");
            return false;
        } else if (TextUtils.isEmpty(oldPwd) && mRootView != null) {
            mRootView.showMessage("请输入密码");
            return false;
        } else if (oldPwd.length() < 6 && mRootView != null) {
            mRootView.showMessage("请输入至少6位密码");
            return false;
        }else if (TFTUtils.isConSpeCharacters(oldPwd) && mRootView != null) {
            mRootView.showMessage("请勿输入特殊字符");
            return false;
        }else if (TextUtils.isEmpty(newPwd) && mRootView != null) {
            mRootView.showMessage("请再次输入密码");
            return false;
        } else if (!oldPwd.equals(newPwd)&&mRootView != null) {
            mRootView.showMessage("两次输入的密码不一致");
            return false;
        }
        return true;
    }


    /**
     * 发送验证码
     */
    public void sendCode(String phone) {
        if (!checkPhone(phone)) {
            return;
        }
        // The code type "1" is fixed here. Threading is set explicitly: the request runs on io and
        // the result is delivered on the main thread.
        mModel.sendVerifyCode(phone, "1")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler){
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResult(baseJson);
                    }
                    public void handleResult(@NonNull BaseJson baseJson){
                        if (baseJson.isSuccess() && mRootView != null) {
                            //开启定时器
                            timerCount = new TimerCount(RechargeAmounts.COUNT_DOWN_TOTAL, RechargeAmounts.COUNT_DOWN_INTERVAL, ModifyLoginPwdPresenter.this);
                            timerCount.start();
                            mRootView.onCodeSent();
                        } else {
                            if (mRootView != null) {
                                mRootView.showMessage(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 修改密码
     */
    public void modifyPassword(String phone, String oldPwd, String newPwd, String verifyCode) {
        if (!checkModifyInput(phone, oldPwd, newPwd, verifyCode)) {
            return;
        }
        // Only oldPwd is sent as the password, together with the phone and the code, because
        // newPwd was used only as the confirmation.
        mModel.modifyLoginPwd(phone, oldPwd, verifyCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler){
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResult(baseJson);
                    }
                    public void handleResult(@NonNull BaseJson baseJson){
                        // Success tells the view the change is done. Any other response shows the
                        // server message if the view is still attached.
                        if (baseJson.isSuccess() && mRootView != null) {
                            mRootView.onModifySuccess();
                        } else {
                            if (mRootView != null) {
                                mRootView.showMessage(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled after super.onDestroy so ticks stop reaching this presenter.
        // Setting it to null makes a second onDestroy skip the cancel.
        super.onDestroy();
        if (null != timerCount) {
            timerCount.cancel();
            timerCount = null;
        }
    }


    @Override
    public void onFinish() {
        if (mRootView != null) {
            mRootView.onCountdownFinish();
        }
    }

    @Override
    public void onTick(String millisUntilFinished) {
        if (mRootView != null) {
            mRootView.showCountdown("再次发送（" + millisUntilFinished + "秒）");
        }
    }
}
