/*
 * Serves several password screens through one view and one model. The model changes or sets the
 * pay password, changes the login password and sends an SMS code. The view has one required
 * callback, onModifySuccess, while its three code-button methods have empty defaults.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Resetting the login password with an SMS code on one page, and changing or setting the pay
 * password.
 */
public interface ModifyPwdContract {

    interface ModifyPwdView extends IView {

        /** The resend button's countdown text (the SMS methods do nothing on a screen without a code). */
        default void setGetVcText(String text) {
        }

        default void disableVcButton() {
        }

        default void enableVcButton() {
        }

        void onModifySuccess();
    }

    interface ModifyPwdModel extends IModel {

        Observable<BaseJson> modifyTradePwd(String oldPwdMd532, String newPwd);

        Observable<BaseJson> modifyLoginPwd(String msisdn, String oldPwd, String newPwd);

        Observable<BaseJson> setTradePwd(String msisdn, String pwd);

        Observable<BaseJson> sendVerifyCode(String msisdn, String pwd);
    }
}
