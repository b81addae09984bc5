/*
 * Binds the six refund-detail TextViews of a YCRefundOrderDetailActivity to views found under the
 * given root view, and clears them again on unbind. The constructor looks up each view by id. It
 * throws, with a message naming the field, if a view is missing or is not a TextView. unbind nulls
 * the same six fields and may run only once for each binding.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class YCRefundOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks this binding as cleared.
     */
    private YCRefundOrderDetailActivity target;

    @UiThread
    public YCRefundOrderDetailActivity_ViewBinding(YCRefundOrderDetailActivity target, View source) {
        this.target = target;

        target.mTvRefundSuccessOrderId = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_order_id, "field 'mTvRefundSuccessOrderId'", TextView.class);
        target.mTvRefundSuccessOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_order_time, "field 'mTvRefundSuccessOrderTime'", TextView.class);
        target.mTvRefundSuccessAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_amount, "field 'mTvRefundSuccessAmount'", TextView.class);
        target.mTvRefundSuccessPayment = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_payment, "field 'mTvRefundSuccessPayment'", TextView.class);
        target.mTvRefundSuccessArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_arrival_time, "field 'mTvRefundSuccessArrivalTime'", TextView.class);
        target.mTvRefundSuccessStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_status, "field 'mTvRefundSuccessStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YCRefundOrderDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets its views be released once the layout is gone; the
        // activity must not touch them after this.
        target.mTvRefundSuccessOrderId = null;
        target.mTvRefundSuccessOrderTime = null;
        target.mTvRefundSuccessAmount = null;
        target.mTvRefundSuccessPayment = null;
        target.mTvRefundSuccessArrivalTime = null;
        target.mTvRefundSuccessStatus = null;
    }
}
