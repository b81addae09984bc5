/*
 * Sends the forgotten-password code through one model call that takes the phone number and a code
 * string, and tells the view once it succeeds.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * A forgotten login password: the phone number gets a code, then the code screen follows.
 */
public interface NewForgetPwdContract {

    interface ForgetPwdView extends IView {

        void onGetCodeSuccess();
    }

    interface ForgetPwdModel extends IModel {

        Observable<BaseJson> sendForgetPwdVerifyCode(String msisdn, String code);
    }
}
