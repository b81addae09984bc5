/*
 * The view adds nothing to IView. The model's one call takes the order number and the entered code
 * together and answers with a status-only BaseJson, with no payload.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The UnionPay quick-pay code of an order (InputUnionPayVCActivity).
 */
public interface UnionPayVCContract {

    interface UnionPayView extends IView {
    }

    interface UnionPayModel extends IModel {

        /** Pays the order with the quick-pay code the bank sent. */
        Observable<BaseJson> tftFastPay(String orderNo, String verifyCode);
    }
}
