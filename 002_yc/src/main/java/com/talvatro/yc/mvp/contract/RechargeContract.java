/*
 * Creates a recharge order through one of two model calls: one for the QR account and one for a
 * bus card by number. Both take a funds channel and an amount. A further call queries the payment
 * status by online TN and channel. The view shows each kind of order with its wayType or its own
 * error, plus a shared pay success.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.buscard.RequestRechargeResult;
import com.talvatro.yc.mvp.model.entity.payment.PaymentStatus;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 通用充值: the QR account (普通充值) or a bus card (补差充值), paid by Alipay or WeChat.
 */
public interface RechargeContract {

    interface CommonRechargeView extends IView {
        void showRechargeResult(RequestRechargeResult order, int wayType);

        void showError(String message);

        void showComplementResult(RequestRechargeResult order, int wayType);

        void showComplementError(String message);

        void showPaySuccess();
    }

    interface CommonRechargeModel extends IModel {
        Observable<BaseJson<RequestRechargeResult>> recharge(int fundsChannelId, int amount);

        Observable<BaseJson<RequestRechargeResult>> rechargeBusCard(int fundsChannelId, String cardNo, int amount);

        Observable<BaseJson<PaymentStatus>> queryPaymentStatus(String onlineTN, int fundsChannel);
    }
}
