/*
 * Declares a two-step SMS check. The model first requests a code for a phone number and business
 * type, then checks the entered code against the same phone and type, so both calls must use
 * matching values. The view is told when sending started and when the check passed.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The SMS code for the pay password (business "2") or for unbinding a card ("6"): sent to the
 * stored phone, then checked.
 */
public interface SetTpGetCodeContract {

    interface SetTpGetCodeView extends IView {

        /** A code is on its way: the resend countdown starts. */
        void onCodeRequestStarted();

        /** The code was right: the flow goes on. */
        void goToNextStep();
    }

    interface SetTpGetCodeModel extends IModel {

        Observable<BaseJson> getTpVerifyCode(String phoneNumber, String businessType);

        Observable<BaseJson> checkTpVerifyCode(String phoneNumber, String verifyCode, String businessType);
    }
}
