/*
 * Logs in with one model call that returns the User for a phone number and password. The view gets
 * onLoginSuccess with that User, showTip for a failure, and onComplete. showPassword receives a
 * password string, and both countdown callbacks are empty defaults, so this view need not
 * implement them.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Login by phone number and password.
 */
public interface NewLoginContract {

    interface LoginView extends IView {

        void onComplete();

        /** A failed login's reason, shown under the fields. */
        void showTip(String tip);

        void showPassword(String password);

        void onLoginSuccess(User user);

        /** No resend countdown runs on this screen: the presenter's timer callbacks show nothing. */
        default void onCountDownFinish() {
        }

        default void onCountDownTick(String text) {
        }
    }

    interface LoginModel extends IModel {

        Observable<BaseJson<User>> login(String msisdn, String password);
    }
}
