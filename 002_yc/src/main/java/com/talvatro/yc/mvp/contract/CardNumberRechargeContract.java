/*
 * Defines the card recharge screens as views over one VirtualCardModel, whose two calls each
 * create an Order. RechargeView and VirtualCardRechargeView receive that Order through
 * onOrderLoaded. EntityCardRechargeView and MyVirtualCardView add nothing to IView. Both model
 * calls take a pay type and a textPwd before the card details.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The cards' recharge orders: recharge by card number, the virtual (小程序电子卡) card, the entity
 * card and the card application share one model (CardModel).
 */
public interface CardNumberRechargeContract {

    /** Recharge by card number. */
    interface RechargeView extends IView {
        void onOrderLoaded(Order order);

        void showError(String message);
    }

    /** Recharge of the virtual card. */
    interface VirtualCardRechargeView extends IView {
        /**
         * Has no error callback of its own, unlike RechargeView.
         */
        void onOrderLoaded(Order order);
    }

    interface EntityCardRechargeView extends IView {
    }

    interface MyVirtualCardView extends IView {
    }

    interface VirtualCardModel extends IModel {
        /** An order of the amount (cardType) with this trading type (amount). */
        Observable<BaseJson<Order>> createCardOrder(int payType, String textPwd, int amount, int cardType);

        /** An order topping up the card by its number (the amount in virtualCardTypeId). */
        Observable<BaseJson<Order>> createTopUpOrder(int payType, String textPwd, String virtualCardNo, int virtualCardTypeId);
    }
}
