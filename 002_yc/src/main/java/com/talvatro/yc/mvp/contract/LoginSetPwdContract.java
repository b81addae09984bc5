/*
 * Defines two model calls and a view with four outcomes. One call sets a new login password from
 * the original one, and the other registers a user with a phone number, password, code and serial
 * number. Registration and the password update each have their own success callback, and
 * onRequestFailed carries no message.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Setting the login password after a checked code: registering a new user, or a new password for
 * a forgotten or changed one.
 */
public interface LoginSetPwdContract {

    interface SetLoginPwdView extends IView {

        /** Registered. */
        void onSetPwdSuccess();

        /** The server wants an invitation code before it registers the phone. */
        void onInvitationRequired();

        /** The new password is set. */
        void onPwdUpdated();

        void onRequestFailed();
    }

    interface SetLoginPwdModel extends IModel {

        Observable<BaseJson> setLoginPwd(String phoneNumber, String originLoginPwd, String newLoginPwd);

        Observable<BaseJson> registerUser(String msisdn, String loginPwd, String phoneNumber, String verifyCode, String serialNumber);
    }
}
