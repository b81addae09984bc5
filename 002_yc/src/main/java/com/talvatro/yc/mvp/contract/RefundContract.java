/*
 * Declares the refund screen's two sides. The model sends RefundParams and gets back a Dealing
 * wrapped in BaseJson. The view gets either the unwrapped Dealing or, when the refund is refused,
 * the whole BaseJson, so it can read the status and message itself.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.RefundParams;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The refund of the account balance to a bank card (RefundActivity).
 */
public interface RefundContract {

    interface RefundView extends IView {
        /** The refund was applied for: its dealing. */
        void showDealing(Dealing dealing);

        /** The refund was refused: the server's status and message. */
        void handleRefundResult(BaseJson baseJson);
    }

    interface RefundModel extends IModel {
        Observable<BaseJson<Dealing>> refund(RefundParams refundParams);
    }
}
