/*
 * Pairs a model with a view for one unfinished order. The model, NewTFTQRJourneyDetailsContract,
 * has a single call that settles the order from DealUnfinishOrderParams. The view has two
 * callbacks, and both receive the raw BaseJson reply.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.DealUnfinishOrderParams;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 行程详情: one ride of the traffic QR code, and paying it when it is unpaid.
 */
public interface JourneyDetailsContract {

    interface NewTFTQRJourneyDetailsContract extends IModel {
        Observable<BaseJson> dealUnfinishOrder(DealUnfinishOrderParams params);
    }

    interface TFTQRJourneyDetailsView extends IView {
        void handlePayResult(BaseJson reqEntity);

        void onPaySuccess(BaseJson reqEntity);
    }
}
