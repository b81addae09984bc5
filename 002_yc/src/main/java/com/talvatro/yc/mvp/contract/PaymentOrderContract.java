/*
 * Declares an empty view and model with no methods beyond IView and IModel.
 */
package com.talvatro.yc.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * The order in which the pay channels are tried.
 */
public interface PaymentOrderContract {

    interface PaymentOrderView extends IView {
    }

    interface PaymentOrderModel extends IModel {
    }
}
