/*
 * Checks the entered pay password with one model call. The view either moves on to the new
 * password or shows one of two dialogs, chosen by the reply's status.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Checking the current pay password before it is changed or a card is unbound.
 */
public interface NewSetTpInputOldPwdContract {

    interface View extends IView {

        void goToNewPwd();

        /** A wrong password (status 1). */
        void showErrorDialog(String message);

        /** Status 2. */
        void showMessageDialog(String message);
    }

    interface NewSetTpInputOldPwdModel extends IModel {

        Observable<BaseJson> checkOldTradePwd(String tradePwd);
    }
}
