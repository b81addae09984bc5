/*
 * Defines three model calls on one phone number: sending a code of a given type, checking a code
 * against that type, and logging in with a code. Only the login returns a User, which reaches the
 * view through onLoginSuccess. showErrorTip is the only view callback that carries a message.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The code screen: resend a code, log in with it, or check it before a new password is set.
 */
public interface LoginVerifyCodeContract {

    interface VerifyCodeView extends IView {

        void showErrorTip(String message);

        /** A new code was sent. */
        void onCodeSent();

        /** The code is right for its business type. */
        void onCodeVerified();

        void onLoginSuccess(User user);
    }

    interface VerifyCodeModel extends IModel {

        Observable<BaseJson> sendVerifyCode(String msisdn, String verifyCodeType);

        Observable<BaseJson> checkVerifyCode(String msisdn, String verifyCode, String verifyCodeType);

        Observable<BaseJson<User>> loginByVerifyCode(String msisdn, String verifyCode);
    }
}
