/*
 * Binds the entity-recharge pay button, forwarding debounced clicks to goPay, and binds the key
 * radio group field. unbind clears both fields and the listener, and throws if it is called again.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.KeyRadioGroupV1;

public class EntityRechargeCAFragment_ViewBinding implements Unbinder {
    private EntityRechargeCAFragment target;

    private View goPayView;

    @UiThread
    public EntityRechargeCAFragment_ViewBinding(final EntityRechargeCAFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'goPay'");
        target.mBtnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'", Button.class);
        // Kept so unbind can remove the listener from the same view.
        goPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goPay();
            }
        });
        // A required lookup: a missing id or a view of another type makes binding throw.
        target.mKrg = Utils.findRequiredViewAsType(source, R.id.krg, "field 'mKrg'", KeyRadioGroupV1.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EntityRechargeCAFragment target = this.target;
        // target is nulled next, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnGoPay = null;
        target.mKrg = null;

        goPayView.setOnClickListener(null);
        goPayView = null;
    }
}
