/*
 * Requests the login code with one model call that takes the phone number and a code string. The
 * view has a single success callback.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Login by SMS code: the code is requested here, typed on the code screen.
 */
public interface NewLoginByVCContract {

    interface LoginVcView extends IView {

        /** The code was sent to the phone. */
        void onGetCodeSuccess();
    }

    interface LoginVcModel extends IModel {

        Observable<BaseJson> sendLoginVerifyCode(String msisdn, String code);
    }
}
