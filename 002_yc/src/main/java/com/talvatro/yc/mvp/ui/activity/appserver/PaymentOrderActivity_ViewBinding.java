/*
 * Binds rv_payment_order to mRecyclerView when constructed and clears the field on unbind. The
 * lookup fails if the view is absent or is not a RecyclerView. unbind throws on a second call
 * because target is already null by then.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
    private PaymentOrderActivity target;

    @UiThread
    public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_payment_order,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
    }
}
