/*
 * Offers three model calls that store a new pay password, taking the old password, a code or an
 * order id beside the new one. One view callback is shared by all three.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Storing a new pay password: with an SMS code, with the old password, or with an order id.
 */
public interface NewSetTpContract {

    interface View extends IView {

        void onTpOperationSuccess();
    }

    interface NewSetTpModel extends IModel {

        Observable<BaseJson> modifyTradePwd(String oldPwd, String newPwd);

        Observable<BaseJson> setTradePwd(String pwd, String code);

        Observable<BaseJson> setTradePwdWithOldCode(String pwd, String orderId);
    }
}
