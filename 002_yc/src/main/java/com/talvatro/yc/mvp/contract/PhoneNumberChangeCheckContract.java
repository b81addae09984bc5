/*
 * Lets the model resend a code for the new number with a serial number, check a typed code, and
 * update the stored phone number. The view only starts the resend countdown and exits to login.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The code sent to the new phone number; once it is right the number is changed.
 */
public interface PhoneNumberChangeCheckContract {

    interface PhoneNumberChangeCheckView extends IView {
        /** A code was sent: resending waits. */
        void startCountdown();

        /** The number is changed: the user logs in again. */
        void exitToLogin();
    }

    interface PhoneNumberChangeCheckModel extends IModel {

        Observable<BaseJson> updatePhoneNumber(String newPhoneNumber);

        Observable<BaseJson> getChangePhoneCode(String phoneNumber, String serialNumber);

        Observable<BaseJson> checkVerifyCode(String phoneNumber, String serialNumber, String verifyCode);
    }
}
