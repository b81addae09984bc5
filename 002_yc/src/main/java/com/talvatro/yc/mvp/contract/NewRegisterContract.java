/*
 * Sends the registration code through one model call that takes the phone number and a code
 * string. goToVerifyCode is the view's only callback.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Registration: the phone number gets a registration code, then the code screen follows.
 */
public interface NewRegisterContract {

    interface View extends IView {

        void goToVerifyCode();
    }

    interface NewRegisterModel extends IModel {

        Observable<BaseJson> sendRegisterVerifyCode(String msisdn, String code);
    }
}
