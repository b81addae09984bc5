/*
 * Requests a code for the new phone number through one model call that takes the number and a
 * serial number. The call has the same signature as
 * PhoneNumberChangeCheckModel.getChangePhoneCode.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The new phone number, and a code sent to it.
 */
public interface PhoneNumberChangeContract {

    interface PhoneNumberChangeView extends IView {
        /** The code went to the new number. */
        void onCaptchaSent();
    }

    interface PhoneNumberChangeModel extends IModel {
        Observable<BaseJson> getChangePhoneCode(String phoneNumber, String serialNumber);
    }
}
