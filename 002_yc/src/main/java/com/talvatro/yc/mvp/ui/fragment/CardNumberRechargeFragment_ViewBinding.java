/*
 * Binds the order-result fragment's five text views and its button, and connects two debounced
 * click listeners. The button calls onViewClicked, and the whole source view calls haveALook.
 * unbind nulls every field, removes both listeners and throws on a second call.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class CardNumberRechargeFragment_ViewBinding implements Unbinder {
    private CardNumberRechargeFragment target;

    private View goNpsView;
    private View sourceView;

    @UiThread
    public CardNumberRechargeFragment_ViewBinding(final CardNumberRechargeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type.
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'mTvCreateOrderTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_go_nps, "field 'mBtnGoNps' and method 'onViewClicked'");
        target.mBtnGoNps = Utils.castView(view, R.id.btn_go_nps, "field 'mBtnGoNps'", Button.class);
        // Stored so unbind can remove this exact listener.
        goNpsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The root view itself receives the haveALook listener, which matches the id-less click
        // binding on that method.
        view = source;
        sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.haveALook();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CardNumberRechargeFragment target = this.target;
        // target is nulled next, so a repeated unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderNumber = null;
        target.mTvCardNumber = null;
        target.mTvAmount = null;
        target.mTvPayTime = null;
        target.mTvCreateOrderTime = null;
        target.mBtnGoNps = null;

        goNpsView.setOnClickListener(null);
        goNpsView = null;
        // The root listener is cleared too; otherwise taps on the root view would still call into
        // the unbound fragment.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
