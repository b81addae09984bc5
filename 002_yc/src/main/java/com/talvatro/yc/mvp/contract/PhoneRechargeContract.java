/*
 * Drives the phone top-up through four model calls: getQcellcore for a number, the list of
 * amounts, creating an order from PhoneRechargeOrderParams, and paying it from
 * PayPhoneRechargeOrderParams. The view has one callback per step. A created order reaches the
 * view only as its id. The payment comes back either as the unwrapped result on success or as the
 * whole BaseJson when the server refuses it.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.PayPhoneRechargeResponse;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeBean;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeOrderResponse;
import com.talvatro.yc.mvp.model.entity.Qcellcore;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.PayPhoneRechargeOrderParams;
import com.talvatro.yc.mvp.model.pojo.request.PhoneRechargeOrderParams;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * 话费充值: where a number is registered, the amounts on offer, and the order paid from the
 * account with the pay password.
 */
public interface PhoneRechargeContract {

    interface PhoneRechargeView extends IView {
        void showLocation(Qcellcore phoneInfo);

        void showRechargeList(List<PhoneRechargeBean> list);

        /** The order is created; its id is paid next. */
        void onOrderCreated(String orderId);

        void onPaySuccess(PayPhoneRechargeResponse payPhoneRechargeResponse);

        /** A payment the server refused (a wrong or locked pay password, a short balance, ...). */
        void onPayResponse(BaseJson<PayPhoneRechargeResponse> response);

        void showMessage(String message);
    }

    interface PhoneRechargeModel extends IModel {
        Observable<BaseJson<List<PhoneRechargeBean>>> getPhoneRechargeAmounts();

        Observable<BaseJson<PayPhoneRechargeResponse>> payPhoneRecharge(PayPhoneRechargeOrderParams payPhoneRechargeOrderParams);

        /**
         * The reply is a PhoneRechargeOrderResponse, while onOrderCreated takes only a String id.
         */
        Observable<BaseJson<PhoneRechargeOrderResponse>> createPhoneRechargeOrder(PhoneRechargeOrderParams phoneRechargeOrderParams);

        Observable<BaseJson<Qcellcore>> getQcellcore(String phoneNumber);
    }
}
