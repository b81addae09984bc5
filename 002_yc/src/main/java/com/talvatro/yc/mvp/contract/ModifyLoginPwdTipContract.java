/*
 * Holds one model call that sends a code of a given type to a phone number, and one view callback
 * for when the code has been sent.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Changing the login password: a code to the stored phone first.
 */
public interface ModifyLoginPwdTipContract {

    interface ModifyLoginPwdTipView extends IView {

        void onVerifyCodeSent();
    }

    interface ModifyLoginPwdTipModel extends IModel {

        Observable<BaseJson> sendVerifyCode(String msisdn, String verifyCodeType);
    }
}
