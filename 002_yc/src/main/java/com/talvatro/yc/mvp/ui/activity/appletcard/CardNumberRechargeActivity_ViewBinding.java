/*
 * Binds the three step-indicator TextViews of CardNumberRechargeActivity by id on construction,
 * throwing if any is missing or not a TextView, and nulls them in unbind. tv_pay_indicator feeds
 * mCCIndicator and tv_loading_indicator feeds mRechargeIndicator.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class CardNumberRechargeActivity_ViewBinding implements Unbinder {
    private CardNumberRechargeActivity target;

    @UiThread
    public CardNumberRechargeActivity_ViewBinding(CardNumberRechargeActivity target, View source) {
        this.target = target;

        target.mCAIndicator = Utils.findRequiredViewAsType(source, R.id.tv_ca_indicator, "field 'mCAIndicator'", TextView.class);
        target.mCCIndicator = Utils.findRequiredViewAsType(source, R.id.tv_pay_indicator, "field 'mCCIndicator'", TextView.class);
        target.mRechargeIndicator = Utils.findRequiredViewAsType(source, R.id.tv_loading_indicator, "field 'mRechargeIndicator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardNumberRechargeActivity target = this.target;
        // Only one unbind is allowed; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCAIndicator = null;
        target.mCCIndicator = null;
        target.mRechargeIndicator = null;
    }
}
