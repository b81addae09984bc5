/*
 * Defines the identity check as a single model call that takes a name and an ID number. The view
 * brackets the call with the loading dialog pair and ends in either an error message or the move
 * to the phone-number change.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The identity check (real name and ID number) before the phone number is changed.
 */
public interface AuthenticationContract {

    interface View extends IView {

        void showError(String message);

        /** The identity is confirmed: on to the new phone number. */
        void navigateToPhoneChange();

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    interface Model extends IModel {
        Observable<BaseJson> authenticate(String name, String idNo);
    }
}
