/*
 * Pairs a model that fetches a refund's Dealing, wrapped in BaseJson, by online order number with
 * a view whose showRefundDetail takes the bare Dealing, so whoever joins them must unwrap the
 * BaseJson first.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * A refund's progress (RefundDetailActivity).
 */
public interface RefundDetailContract {

    interface RefundDetailView extends IView {
        void showRefundDetail(Dealing refundDetail);
    }

    interface RefundDetailModel extends IModel {
        /** The refund dealing of this online order number. */
        Observable<BaseJson<Dealing>> getDealingDetail(String onLineTN);
    }
}
